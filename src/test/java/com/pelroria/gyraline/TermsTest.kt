/*
 * Checks AcceptTermsActivity on its own, with no stored flags. Start does nothing until the box is
 * checked. Then it stores the terms flag, finishes and starts MainActivity, which now stays open.
 * The terms link opens a sheet holding the terms text.
 */
package com.pelroria.gyraline

import android.view.View
import android.widget.CheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TermsTest {
    private val tosKey get() = Phone.app.getString(R.string.preference_tos)

    @Test
    fun startNeedsTheBoxThenStoresTermsAndOpensMainForGood() {
        val terms = Robolectric.buildActivity(AcceptTermsActivity::class.java).setup().get()
        terms.findViewById<View>(R.id.startButton).performClick()
        assertFalse(Phone.prefs().contains(tosKey))
        assertNull(shadowOf(Phone.app).nextStartedActivity)
        assertFalse(terms.isFinishing)

        // performClick toggles the box to checked, as a tap would.
        terms.findViewById<CheckBox>(R.id.termsCheckBox).performClick()
        terms.findViewById<View>(R.id.startButton).performClick()
        assertEquals(1, Phone.prefs().getInt(tosKey, 0))
        assertTrue(terms.isFinishing)
        val started = shadowOf(Phone.app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)

        // The next launch goes straight in.
        Phone.addSensors()
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        assertFalse(main.isFinishing)
        // Nothing started and not finishing show that the stored flag let it skip the terms.
        assertNull(shadowOf(Phone.app).nextStartedActivity)
    }

    @Test
    fun termsLinkOpensTheTermsSheet() {
        val terms = Robolectric.buildActivity(AcceptTermsActivity::class.java).setup().get()
        terms.findViewById<View>(R.id.termsTextLink).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertNotNull(sheet.findViewById(R.id.tosBodyText))
    }
}
