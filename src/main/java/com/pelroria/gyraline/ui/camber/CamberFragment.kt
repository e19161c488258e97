/*
 * Shows a live camber reading and a pitch balance line from device motion sensors, and sends users
 * without a pro purchase to the upgrade screen. An inner listener receives gravity and game
 * rotation vector events. Gravity samples become tilt angles that feed a moving average shown as
 * text. Rotation samples become a matrix that tilts the balance line. The listener starts in
 * onCreateView and onResume and stops in onPause and onDestroyView.
 */
package com.pelroria.gyraline.ui.camber

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.pelroria.gyraline.GyralineFragment
import com.pelroria.gyraline.GyralineViewModel
import com.pelroria.gyraline.R
import com.pelroria.gyraline.databinding.FragmentCamberBinding
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

class CamberFragment : GyralineFragment() {
    private var _binding: FragmentCamberBinding? = null
    private lateinit var camberSensorEventListener: CamberSensorEventListener
    private lateinit var sensorManager: SensorManager
    private val gyralineViewModel: GyralineViewModel by activityViewModels()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * When true, readings keep accumulating but the camber text stops updating.
     */
    private var locked: Boolean = false
    /**
     * Holds the most recent gravity tilt angles in degrees, oldest first, and never more than
     * movingAverageWindowSize entries.
     */
    private val camberReadings = mutableListOf<Float>()
    private var movingAverageWindowSize: Int = 25

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A false value sets the alignment page as the post-purchase return target and opens the
        // upgrade screen.
        gyralineViewModel.isProPurchased.observe(viewLifecycleOwner) { proPurchased ->
            // this callback gets run if the subscription status changes
            if (!proPurchased) {
                // take the user to the alignment page when they start the subscription
                gyralineViewModel.returnToAfterBuy = R.id.navigation_alignment
                findNavController().navigate(R.id.navigation_upgrade)
            }
        }

        _binding = FragmentCamberBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // This must be assigned before the listener is built, because the inner listener reads
        // sensorManager in its property initializers.
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        camberSensorEventListener = CamberSensorEventListener()
        binding.lockButton.setOnClickListener {
            locked = !locked
            binding.lockButton.setText(if (locked) R.string.unlock else R.string.lock)
        }

        // The slider value becomes the averaging window, and clearing the list stops samples kept
        // under the old window from being averaged in.
        binding.camberCaptureRate.addOnChangeListener{ slider, value, fromUser ->
            movingAverageWindowSize = value.toInt()
            // reset the readings so everything is a clean slate
            camberReadings.clear()
        }

        binding.helpButton.setOnClickListener {
            openHelpDialog(R.layout.help_camber)
        }

        // set the gradients for the various views
        setViewBackground(binding.alignmentView, BACKGROUNDS.DEFAULT)
        setViewBackground(binding.sliderView, BACKGROUNDS.DEFAULT)

        camberSensorEventListener.start()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = gyralineViewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        camberSensorEventListener.stop()
    }

    override fun onResume() {
        super.onResume()
        camberSensorEventListener.start()
    }

    override fun onPause() {
        super.onPause()
        camberSensorEventListener.stop()
    }

    // degrees either direction the pitch line can be horizontal
    private val maxPitchDeviation = 3.5f

    private fun updatePitch(rotationMatrix: FloatArray) {
        var orientation = FloatArray(3)
        val orientationValues = SensorManager.getOrientation(rotationMatrix, orientation)
        val pitchDeg = (orientationValues[1] * 180 / PI).toFloat()
        var pitch = pitchDeg
        // Pitch is clamped to ±3.5° and scaled by 10, so the line rotates at most 35°. For
        // example, 5° clamps to 3.5° and gives a rotation of -35, while -1.2° gives 12.
        if (abs(pitchDeg) > maxPitchDeviation)
            pitch = Math.copySign(maxPitchDeviation, pitchDeg)
        binding.balanceLine.rotation = -pitch*10
    }

    private fun updateCamber(camber: Float) {
        camberReadings.add(camber)
        // Dropping the oldest entry once the list exceeds the window keeps its size at most the
        // window. For example, with a window of 25, the 26th reading evicts the first.
        if (camberReadings.size > movingAverageWindowSize)
            camberReadings.removeFirst()
        if (!locked) {
            // The average is negated for display with two decimals, and the list is never empty
            // here because a reading was just added.
            binding.textCamber.text = String.format("%.2f°", -camberReadings.average())
        }
    }

    inner class CamberSensorEventListener : SensorEventListener {
        /**
         * The !! makes construction throw if the device reports no such sensor.
         */
        private val rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)!!
        private val gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)!!
        private val mRotationMatrix = FloatArray(16)

        init {
            // These seed values are overwritten before they are read, because
            // getRotationMatrixFromVector fills all 16 entries before updatePitch uses the matrix.
            mRotationMatrix[0] = 1f
            mRotationMatrix[4] = 1f
            mRotationMatrix[8] = 1f
            mRotationMatrix[12] = 1f
        }

        fun start() {
            // enable our sensor when the activity is resumed, ask for
            // 1 millisecond updates.
            sensorManager.registerListener(this, rotationSensor, 1000)
            // Gravity samples are requested every 100000 microseconds, which is less often than
            // rotation samples.
            sensorManager.registerListener(this, gravitySensor, 100000)
        }

        fun stop() {
            // make sure to turn our sensor off when the activity is paused
            sensorManager.unregisterListener(this)
        }

        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_GRAVITY) {
                // tilt of the z axis against the x/y plane
                val angle = atan2(event.values[2], sqrt(event.values[0]*event.values[0] + event.values[1]*event.values[1]))
                val angleDeg = angle * 180 / PI
                updateCamber(angleDeg.toFloat())
            }
            if (event.sensor.type == Sensor.TYPE_GAME_ROTATION_VECTOR) {
                SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values)
                updatePitch(mRotationMatrix)
            }
        }  // onSensorChanged

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) { }
    }


}
