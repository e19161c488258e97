/*
 * Drives the camber screen with gravity readings. The readout shows the negated average of the
 * captured angles. Locking freezes the shown value while readings are still captured. Setting the
 * capture window clears earlier readings and keeps only the latest ones.
 */
package com.pelroria.gyraline

import android.hardware.Sensor
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.pelroria.gyraline.ui.camber.CamberFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class CamberTest {
    private lateinit var view: View

    /** The phone held at a camber of [deg] degrees: gravity tilted out of the x/y plane. */
    private fun tilt(vararg deg: Double) = deg.forEach {
        val r = Math.toRadians(it)
        // At 0° gravity lies along y; a camber of deg turns it toward z while keeping its length
        // at 9.81, so 90° gives about (0, 0, 9.81).
        Phone.send(Sensor.TYPE_GRAVITY, floatArrayOf(0f, (9.81 * cos(r)).toFloat(), (9.81 * sin(r)).toFloat()))
    }
    private fun readout() = view.findViewById<TextView>(R.id.text_camber).text.toString()

    @Before
    fun behindCheck() {
        val fragment = CamberFragment()
        assertEquals(listOf(R.id.navigation_upgrade), launchBehindCheck(fragment).visited)
        view = fragment.requireView()
    }

    @Test
    fun gravityGivesTheAveragedCamber() {
        tilt(1.0, 3.0)
        // The average of 1 and 3 is 2, shown negated.
        assertEquals("-2.00°", readout())
    }

    @Test
    fun lockFreezesTheReadoutUntilUnlock() {
        val lock = view.findViewById<Button>(R.id.lock_button)
        tilt(2.0)
        lock.performClick()
        assertEquals("Unlock", lock.text.toString())
        tilt(8.0)
        assertEquals("-2.00°", readout())
        lock.performClick()
        tilt(2.0) // the reading taken while locked counts: (2 + 8 + 2) / 3
        assertEquals("-4.00°", readout())
    }

    @Test
    fun newWindowClearsTheReadingsAndKeepsTheLastN() {
        tilt(10.0)
        // Setting the window drops the 10° reading taken before it, so the next reading of 1
        // stands alone.
        view.findViewById<Slider>(R.id.camberCaptureRate).value = 2f
        tilt(1.0)
        assertEquals("-1.00°", readout())
        // With a window of 2, the readings 1, 3 and 5 keep only 3 and 5, whose average is 4.
        tilt(3.0, 5.0)
        assertEquals("-4.00°", readout())
    }
}
