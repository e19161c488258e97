/*
 * Checks the alignment screen. An unpaid user who taps the tab is routed to the upgrade screen,
 * with the tab kept as the return point. With the fragment started alone, the tests then check how
 * two locked bases set a midpoint that toe is read against, how relocking one base shifts the
 * other, and the overturn and one-base deviation warnings. Each lock helper clicks its button and
 * then sends the yaw.
 */
package com.pelroria.gyraline

import android.hardware.Sensor
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelroria.gyraline.ui.alignment.AlignmentFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlignmentTest {
    private lateinit var view: View

    /**
     * Sends on the rotation vector sensor, not on Phone.turn's default game rotation vector,
     * because this screen's headings are read from that sensor.
     */
    private fun turn(yaw: Float) = Phone.turn(yaw, type = Sensor.TYPE_ROTATION_VECTOR)
    private fun lock(button: Int, yaw: Float) { view.findViewById<View>(button).performClick(); turn(yaw) }
    private fun readout() = view.findViewById<TextView>(R.id.angleReadout).text.toString()
    private fun shown(id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE

    private fun behindCheck() {
        val fragment = AlignmentFragment()
        // The only visit recorded is the upgrade screen: the purchase check tried to leave, but
        // RecordingNav kept the fragment in place for the checks that follow.
        assertEquals(listOf(R.id.navigation_upgrade), launchBehindCheck(fragment).visited)
        view = fragment.requireView()
    }

    @Test
    fun unpaidUserTappingAlignmentIsSentToUpgrade() {
        val activity = Phone.launch()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_alignment
        // The tab change only settles after the looper runs. returnToAfterBuy then holds the
        // alignment tab, so a later purchase can come back to it.
        Phone.idle()
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_main)
        assertEquals(R.id.navigation_upgrade, nav.currentDestination?.id)
        val model = ViewModelProvider(activity)[GyralineViewModel::class.java]
        assertEquals(R.id.navigation_alignment, model.returnToAfterBuy)
    }

    @Test
    fun twoBasesGiveToeFromTheirMidpoint() {
        behindCheck()
        lock(R.id.lock_left_base, 10f)
        lock(R.id.lock_right_base, 14f)
        // Bases 10 and 14 give a midpoint of 12. Toe is midpoint minus heading, so a heading of
        // 13.5 reads 12 - 13.5 = -1.50.
        turn(12f)
        assertEquals("0.00° Toe", readout())
        turn(13.5f)
        assertEquals("-1.50° Toe", readout())

        view.findViewById<View>(R.id.start_over).performClick()
        lock(R.id.lock_left_base, 179f)
        lock(R.id.lock_right_base, 181f) // either side of ±180: the midpoint is 180
        // A heading of 180.5 lies half a degree past the 180 midpoint, across the ±180 boundary,
        // hence -0.50.
        turn(180.5f)
        assertEquals("-0.50° Toe", readout())
    }

    @Test
    fun refreshShiftsTheOtherBaseAndOverturnStopsIt() {
        behindCheck()
        lock(R.id.lock_left_base, 10f)
        lock(R.id.lock_right_base, 14f)
        lock(R.id.lock_left_base, 11f) // right follows to 15: midpoint 13
        turn(13f)
        assertEquals("0.00° Toe", readout())
        // A heading of 149 is 136° past the midpoint of 13, beyond the 135° limit. The readout is
        // hidden while the warning shows.
        turn(13f + 136f)
        assertEquals(true, shown(R.id.overturnLabel))
        assertEquals(false, shown(R.id.angleReadout))
    }

    @Test
    fun oneBaseWarnsBeyond50Degrees() {
        behindCheck()
        lock(R.id.lock_left_base, 10f)
        // With only the left base at 10, a heading of 61 is 51° off and raises the warning; 59 is
        // 49° off and clears it.
        turn(61f)
        assertEquals(true, shown(R.id.maxAngleDeviationLabel))
        turn(59f)
        assertEquals(false, shown(R.id.maxAngleDeviationLabel))
    }
}
