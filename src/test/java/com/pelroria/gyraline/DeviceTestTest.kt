/*
 * Runs the device test that appears when the device-tested flag is cleared. The button starts a
 * test and then records two headings. Each record needs the 2-second timer to have run out, the
 * phone level, and a turn of more than 10° away and back since the last one. Drift is the
 * heading's change since the previous record, and the average of the two drifts decides the
 * result. Bottom navigation stays disabled until a pass is stored.
 */
package com.pelroria.gyraline

import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceTestTest {
    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        activity = Phone.launch(deviceTested = false)
    }

    private val button get() = activity.findViewById<Button>(R.id.start_stop_test)
    private val subtitle get() = activity.findViewById<TextView>(R.id.device_test_subtitle).text.toString()
    private val destination get() = activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id
    private val navEnabled get() = activity.findViewById<BottomNavigationView>(R.id.nav_view).menu.let { m ->
        (0 until m.size()).map { m.getItem(it).isEnabled }.distinct().single()
    }

    /** Presses the enabled button, then lets its 2-second timer run out. */
    private fun press() {
        assertTrue(button.isEnabled)
        button.performClick()
        waitTimer()
    }

    private fun waitTimer() {
        // The sleep runs in real time, half a second past the timer, and only then does the
        // looper's queued work run.
        Thread.sleep(2500)
        Phone.idle()
    }

    @Test
    fun smallDriftPassesStoresTheFlagAndCloseReturnsToParallel() {
        assertEquals(R.id.navigation_test_device, destination)
        assertFalse(navEnabled)
        Phone.turn(0f)
        press()                                      // START TEST
        Phone.turn(12f); Phone.turn(0.03f); press()  // RECORD TEST 1: 0.03° drift
        Phone.turn(12f); Phone.turn(0.09f); press()  // RECORD TEST 2: 0.06° drift, average 0.045°
        // A pass stores the flag a later launch reads; Close then opens the parallel screen with
        // navigation enabled.
        assertEquals("Test Passed", subtitle)
        assertEquals(1, Phone.prefs().getInt(Phone.app.getString(R.string.init_device_test), 0))

        activity.findViewById<Button>(R.id.close).performClick()
        Phone.idle()
        assertEquals(R.id.navigation_parallel, destination)
        assertTrue(navEnabled)
    }

    @Test
    fun recordWaitsForTimerLevelAndTurnAwayAndDriftOverEdgeFails() {
        Phone.turn(0f)
        button.performClick()                        // START TEST
        Phone.turn(12f)
        assertFalse(button.isEnabled)                // the 2-second timer runs
        waitTimer()
        // The heading would count, but 3° of pitch leaves the phone not level.
        Phone.turn(0.06f, pitch = 3f)
        assertFalse(button.isEnabled)                // not level
        Phone.turn(0.06f)
        press()                                      // RECORD TEST 1: 0.06° drift
        Phone.turn(9f); Phone.turn(0.12f)
        assertFalse(button.isEnabled)                // not turned over 10° away
        // Both records drift 0.06° from the last one, so the average of 0.06° fails where 0.045°
        // passed; the limit lies between the two.
        Phone.turn(11f); Phone.turn(0.12f); press()  // RECORD TEST 2: 0.06° drift
        assertEquals("Test Failed", subtitle)
    }

    @Test
    fun leavingWithinTheTwoSecondsAndComingBackStillEnablesTheButton() {
        Phone.turn(0f)
        button.performClick()                        // START TEST
        Phone.controller.pause().resume()            // away and back before the timer ran out
        waitTimer()
        Phone.turn(12f); Phone.turn(0.03f)
        // Pausing and resuming within the two seconds leaves the timer running, so after the wait
        // and a valid turn the button is on.
        assertTrue(button.isEnabled)
    }
}
