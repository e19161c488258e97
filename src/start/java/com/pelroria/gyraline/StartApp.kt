/*
 * Launches the app through Robolectric as a launcher would. It follows each activity that the
 * shown one starts until an activity starts none, then prints the visible texts of that last
 * screen and renders it to a PNG. The three motion sensors are registered first, since
 * Robolectric's sensor manager has none. The main looper is drained after each activity, so
 * everything it posted has run, including starting the next activity.
 */
package com.pelroria.gyraline

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSensor
import java.io.File

/**
 * Not a test: starts the app under Robolectric, its host here, as a tap on its icon would on a
 * fresh install, with the phone's motion sensors added to Robolectric's sensor manager (the
 * stand-in for the device). Prints the texts on the screen and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val sensorManager = shadowOf(app.getSystemService(SensorManager::class.java))
        for (type in listOf(Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_GAME_ROTATION_VECTOR, Sensor.TYPE_GRAVITY)) {
            sensorManager.addSensor(ShadowSensor.newInstance(type))
        }
        // The launcher entry of the manifest, then each activity that the shown one starts.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        lateinit var activity: Activity
        // Each pass takes the activity through create, start and resume, runs its queued work, and
        // then takes the intent it started. When that intent is null the loop ends, and the last
        // activity built is the screen kept.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(app).nextStartedActivity
        }
        val screen = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}")
        printTexts(screen)
        // The bitmap matches the laid-out window. The NATIVE graphics mode makes draw put real
        // pixels into it.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }

    private fun printTexts(view: View) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped. Texts print depth first, in child order.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
