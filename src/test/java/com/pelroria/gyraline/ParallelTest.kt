/*
 * Checks the parallel screen on a launched app. Locking a base and then turning reads toe. Pitch
 * over 1° shows the not-level label. Turning more than 135° from the base latches an overturn
 * warning that only Start Over clears.
 */
package com.pelroria.gyraline

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParallelTest {
    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        activity = Phone.launch()
    }

    private val readout get() = activity.findViewById<TextView>(R.id.angleReadout)
    private fun visibility(id: Int) = activity.findViewById<View>(id).visibility

    /**
     * The yaw is sent before the click, so a heading exists when the base locks, and again after
     * it, so the screen updates against the locked base.
     */
    private fun lockBaseAt(yaw: Float) {
        Phone.turn(yaw)
        activity.findViewById<View>(R.id.lock_base).performClick()
        Phone.turn(yaw)
    }

    @Test
    fun lockBaseThenTurnReadsToe() {
        lockBaseAt(30f)
        Phone.turn(31.5f)
        assertEquals(View.VISIBLE, readout.visibility)
        // Base 30, heading 31.5: toe is 30 - 31.5 = -1.50.
        assertEquals("-1.50° Toe", readout.text.toString())
    }

    @Test
    fun tiltOverOneDegreeShowsNotLevel() {
        Phone.turn(0f, pitch = 0.9f)
        assertEquals(View.GONE, visibility(R.id.notLevelLabel))
        Phone.turn(0f, pitch = 1.1f)
        assertEquals(View.VISIBLE, visibility(R.id.notLevelLabel))
    }

    @Test
    fun past135DegreesOverturnsUntilStartOver() {
        lockBaseAt(0f)
        Phone.turn(134.9f)
        assertEquals("-134.90° Toe", readout.text.toString())
        assertEquals(View.GONE, visibility(R.id.overturnLabel))
        Phone.turn(135.1f)
        assertEquals(View.VISIBLE, visibility(R.id.overturnLabel))
        Phone.turn(1f)
        // Back at 1° the readout stays hidden, because the overturn holds until Start Over.
        assertEquals(View.GONE, readout.visibility)

        activity.findViewById<View>(R.id.start_over).performClick()
        assertEquals(View.GONE, visibility(R.id.overturnLabel))
        lockBaseAt(0f)
        Phone.turn(1.5f)
        assertEquals("-1.50° Toe", readout.text.toString())
    }
}
