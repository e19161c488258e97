/*
 * Checks MainActivity's shell. Without the terms flag, it finishes and starts AcceptTermsActivity.
 * With the flag, the bottom navigation shows three tabs, and messages sent through
 * GyralineViewModel appear as a snackbar.
 */
package com.pelroria.gyraline

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @Test
    fun withoutAcceptedTermsMainOpensTheTerms() {
        val activity = Phone.launch(termsAccepted = false)
        assertTrue(activity.isFinishing)
        assertEquals(AcceptTermsActivity::class.java.name,
            shadowOf(Phone.app).nextStartedActivity.component?.className)
    }

    @Test
    fun bottomNavigationHasThreeItemsAndMessagesShowAsSnackbar() {
        val activity = Phone.launch()
        val menu = activity.findViewById<BottomNavigationView>(R.id.nav_view).menu
        assertEquals(listOf("Parallel", "Alignment", "Camber"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })

        // snackbar_text is an id in the Material library's resources, hence MaterialR. The lookup
        // is a lambda so that it searches the window again after the message.
        val snackbarText = { activity.window.decorView.findViewById<TextView>(MaterialR.id.snackbar_text) }
        assertNull(snackbarText())
        ViewModelProvider(activity)[GyralineViewModel::class.java].sendMessage("Base locked")
        // The snackbar shows only after the looper runs the work the message posted.
        Phone.idle()
        assertEquals("Base locked", snackbarText().text.toString())
    }
}
