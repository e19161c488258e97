/*
 * Opens the help dialog from the launched app and taps its video button. It checks that the next
 * activity started is a view intent for the parallel help video's address.
 */
package com.pelroria.gyraline

import android.content.Intent
import android.net.Uri
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    @Test
    fun parallelHelpVideoButtonOpensTheVideo() {
        val activity = Phone.launch()
        activity.findViewById<View>(R.id.helpButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.videoButton).performClick()
        val intent = shadowOf(Phone.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(GyralineFragment.URL_PARALLEL_VIDEO), intent.data)
    }
}
