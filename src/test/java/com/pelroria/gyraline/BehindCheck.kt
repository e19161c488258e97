/*
 * Runs a single fragment outside MainActivity's navigation graph, so a test can see where the
 * fragment tries to navigate without it actually leaving.
 */
package com.pelroria.gyraline

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import org.robolectric.Robolectric

/** Records the destinations the fragment navigates to, instead of going there. */
class RecordingNav(context: Context) : NavHostController(context) {
    val visited = mutableListOf<Int>()
    /**
     * Only this overload is recorded. The id is listed, and the controller's own back stack is
     * never changed.
     */
    override fun navigate(resId: Int) { visited += resId }
}

/**
 * Starts [fragment] on its own in a bare activity (the app's theme), with the sensors and a
 * [RecordingNav]; the purchase check runs as is. (FragmentScenario can't be used: the build links
 * no R for fragment-testing-manifest, whose EmptyFragmentActivity needs R.style.)
 */
fun launchBehindCheck(fragment: Fragment): RecordingNav {
    Phone.addSensors()
    val nav = RecordingNav(Phone.app)
    // The controller is set as soon as the fragment has a view, so findNavController from the
    // fragment reaches this recorder.
    fragment.viewLifecycleOwnerLiveData.observeForever {
        if (it != null) Navigation.setViewNavController(fragment.requireView(), nav)
    }
    Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    // commitNow has already created the view; idling runs whatever the fragment posted to the main
    // looper.
    Phone.idle()
    return nav
}
