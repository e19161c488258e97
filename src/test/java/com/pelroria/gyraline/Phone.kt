/*
 * A shared helper for the tests. It registers the motion sensors with Robolectric's sensor manager
 * and seeds the preference flags before launching MainActivity. It also turns yaw and pitch into
 * rotation quaternions sent as sensor events. The main looper is drained after each event, so the
 * screen has reacted before a test reads it.
 */
package com.pelroria.gyraline

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

/**
 * The phone for the tests: Robolectric's sensor manager stands in for its motion sensors.
 */
object Phone {
    val app get() = RuntimeEnvironment.getApplication()
    private val sensorManager get() = app.getSystemService(SensorManager::class.java)
    /** The last launched activity's lifecycle, to pause and resume it. */
    lateinit var controller: ActivityController<MainActivity>

    fun addSensors() {
        // Robolectric's sensor manager starts with no sensors, so without these getDefaultSensor
        // would return null, both here and in the app.
        for (type in listOf(Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_GAME_ROTATION_VECTOR, Sensor.TYPE_GRAVITY)) {
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(type))
        }
    }

    /** Adds the sensors, stores the given flags and starts the app at MainActivity. */
    fun launch(termsAccepted: Boolean = true, deviceTested: Boolean = true): MainActivity {
        addSensors()
        // commit writes synchronously, so the flags are in place before the activity reads them.
        prefs().edit()
            .putInt(app.getString(R.string.preference_tos), if (termsAccepted) 1 else 0)
            .putInt(app.getString(R.string.init_device_test), if (deviceTested) 1 else 0)
            .commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // idle runs what the activity posted during setup, such as navigation, before the activity
        // is returned.
        return controller.get().also { idle() }
    }

    fun prefs() = app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Holds the phone turned [yaw] degrees about the vertical and tilted [pitch] degrees. */
    fun turn(yaw: Float, pitch: Float = 0f, type: Int = Sensor.TYPE_GAME_ROTATION_VECTOR) {
        // The angles are halved because a quaternion holds half the rotation angle: a yaw of 90
        // gives a = 45°, so the values are (0, 0, 0.707, 0.707).
        val a = Math.toRadians(yaw / 2.0)
        val b = Math.toRadians(pitch / 2.0)
        // The unit quaternion of a turn about z followed by a tilt about x: x, y, z, w.
        send(type, floatArrayOf((cos(a) * sin(b)).toFloat(), (sin(a) * sin(b)).toFloat(),
            (sin(a) * cos(b)).toFloat(), (cos(a) * cos(b)).toFloat()))
    }

    fun send(type: Int, values: FloatArray) {
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(sensorManager.getDefaultSensor(type), values).build())
        idle()
    }
}
