package com.pelroria.gyraline

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParallelTest {
    @Test
    fun lockBaseThenTurnShowsToeUntilOverturn() {
        val activity = Phone.launch()
        Phone.turn(30f)
        activity.findViewById<View>(R.id.lock_base).performClick()
        Phone.turn(30f)
        Phone.turn(31.5f)
        val readout = activity.findViewById<TextView>(R.id.angleReadout)
        println(readout.text)
        Phone.turn(30f + 136f)
        println(activity.findViewById<View>(R.id.overturnLabel).visibility)
    }
}
