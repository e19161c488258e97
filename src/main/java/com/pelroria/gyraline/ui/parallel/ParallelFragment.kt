package com.pelroria.gyraline.ui.parallel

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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.pelroria.gyraline.GyralineFragment
import com.pelroria.gyraline.GyralineViewModel
import com.pelroria.gyraline.R
import com.pelroria.gyraline.databinding.FragmentParallelBinding
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.withSign

class ParallelFragment : GyralineFragment() {

    /**
     * START_CAPTURE and RESET last only until the next sensor event, which turns them into ACTIVE.
     * OVERTURN unregisters the listener, so it persists until startOver is tapped or the screen
     * resumes.
     */
    enum class MODES { OFF, START_CAPTURE, ACTIVE, RESET, OVERTURN }

    private var _binding: FragmentParallelBinding? = null
    private val binding: FragmentParallelBinding
        get() = _binding!!

    private val gyralineViewModel: GyralineViewModel by activityViewModels()

    private lateinit var sensorManager: SensorManager
    private lateinit var alignmentSensorEventListener: AlignmentSensorEventListener

    private var timer: Timer = Timer()
    private var angleOffset = 0F
    private var mode = MODES.OFF
    private var pitchMax = 1f       // Max degrees of pitch before the not-level warning shows
    private val maxDeviation = 2.5f     // The alignment line rotation is capped at this deviation

    private val refreshAngleLimit = 135f

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        @Suppress("UNUSED_VARIABLE") val parallelViewModel = ViewModelProvider(this).get(ParallelViewModel::class.java)
        _binding = FragmentParallelBinding.inflate(inflater, container, false)
        val root: View = binding.root

        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as  SensorManager
        alignmentSensorEventListener = AlignmentSensorEventListener()

        // The capture itself happens on the next sensor event, not here. A tap in OVERTURN changes
        // nothing.
        binding.lockBase.setOnClickListener {
            if (mode == MODES.OFF) mode = MODES.START_CAPTURE
            if (mode == MODES.ACTIVE) {
                mode = MODES.RESET
                resetView()
            }
        }

        binding.startOver.setOnClickListener {
            mode = MODES.OFF
            resetView()
            // Needed after an overturn, which unregistered the listener.
            alignmentSensorEventListener.start()
            overturnToggle(false)
        }

        binding.helpButton.setOnClickListener { openHelpDialog(R.layout.help_parallel)}

        binding.testDeviceButton.setOnClickListener {
            findNavController().navigate(R.id.navigation_test_device)
        }

        mode = MODES.OFF
        resetView()  // Set the resting views
        alignmentSensorEventListener.start() // Register the alignmentListener
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.viewModel = gyralineViewModel
        binding?.lifecycleOwner = viewLifecycleOwner
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        alignmentSensorEventListener.stop()
    }

    override fun onResume() {
        super.onResume()
        // Check if user has initialized the device
        val sharedPref = requireActivity().getSharedPreferences(
            getString(R.string.preference_file_key), Context.MODE_PRIVATE
        )
        val isDeviceInit = sharedPref.getInt(
            getString(R.string.init_device_test), 0
        )

        // A missing key reads as 0, so any value other than 1 counts as not initialized.
        if (isDeviceInit != 1) {
            // Go to the device test step
            enableBottomNavigationButtons(false)
            findNavController().navigate(R.id.navigation_test_device)
        }

        // Every resume discards a captured base and starts again from OFF.
        mode = MODES.OFF
        resetView()  // Set the resting views
        alignmentSensorEventListener.start() // Register the alignmentListener
        overturnToggle(false)
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending refresh prompt from firing while paused.
        timer.cancel()
        alignmentSensorEventListener.stop()
    }

    // Resets all views to default
    private fun resetView() {
        angleOffset = 0F
        binding.refreshLabel.visibility =View.GONE
        binding.overturnLabel.visibility = View.GONE
        binding.angleReadout.visibility = View.GONE
        binding.invalidBaseLabel.visibility = View.GONE
        binding.notLevelLabel.visibility = View.GONE
        binding.lockBase.setText(R.string.lock_base)
        setViewBackground(binding.alignmentView, BACKGROUNDS.DEFAULT)
    }

    // Toggles between visual states: overturn, and alignment active
    private fun overturnToggle(enable:Boolean) {
        timer.cancel()
        binding.overturnLabel.visibility = if (enable) View.VISIBLE else View.GONE
        binding.alignmentLine.visibility = if (!enable) View.VISIBLE else View.GONE
        binding.balanceLine.visibility = if (!enable) View.VISIBLE else View.GONE
        binding.helpButton.visibility = if (enable) View.GONE else View.VISIBLE
        setViewBackground(binding.alignmentView, if (enable) BACKGROUNDS.YELLOW else BACKGROUNDS.DEFAULT)
    }

    // Timer that pops up the refresh label after 25 seconds
    private fun startOrResetTimer() {
        timer.cancel()
        // A cancelled Timer rejects further schedule calls, so a fresh one is needed each time.
        // Cancelling first drops any pending refresh prompt, restarting the 25 s count.
        timer = Timer()
        timer.schedule(object: TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, and views may only be touched on the
                // UI thread.
                activity?.runOnUiThread {
                    binding.refreshLabel.visibility = View.VISIBLE
                    setViewBackground(binding.alignmentView, BACKGROUNDS.RED)
                }
            }
        }, 25000)
    }

    // Updates the alignmentLine rotation on the basis of the rotationMatrix
    private fun updateAlignment(rotationMatrix: FloatArray) {
        val orientation = FloatArray(3)
        SensorManager.getOrientation(rotationMatrix, orientation)

        // Get the device pitch from the radians measured
        val pitch = (orientation[1]*180.0f/Math.PI).toFloat()
        // Get the absolute angle of the turntable
        val currentAngle = (orientation[0]*180.0f/Math.PI).toFloat()

        // Show warning label if pitch is greater than pitchMax
        binding.notLevelLabel.visibility = if (abs(pitch) > pitchMax) View.VISIBLE else View.GONE

        // Modify the balanceLine translationY accordingly
        binding.balanceLine.translationY = 10 * pitch

        // If in capture mode, saves the current angle offset, toggles visibility of views
        if (mode == MODES.START_CAPTURE || mode == MODES.RESET) {
            mode = MODES.ACTIVE
            angleOffset = currentAngle
            binding.angleReadout.visibility = View.VISIBLE
            // Checked once at capture against a fixed 1°, independent of later pitchMax changes.
            binding.invalidBaseLabel.visibility = if (abs(pitch) > 1) View.VISIBLE else View.GONE
            binding.lockBase.setText(R.string.refresh_base)
            startOrResetTimer()
        }

        // If captured, rotates alignmentLine, displays angle reading, etc.
        if (mode == MODES.ACTIVE) {
            // normalize the angle around the offset
            val adjAngle = boundAngle(currentAngle - angleOffset)
            // Two decimals in the default locale, e.g. 1.234 shows as "1.23° Toe".
            binding.angleReadout.text = String.format("%.2f° Toe", adjAngle)

            // if angle is above refreshAngleLimit, go into overturn
            if (abs(adjAngle) > refreshAngleLimit) {
                // The rest of this method still runs for this event, but overturnToggle has
                // already hidden alignmentLine.
                mode = MODES.OVERTURN
                resetView()
                overturnToggle(true)
                alignmentSensorEventListener.stop()
            }
            // Maxes the alignmentLine at maxDeviation (per measurement) but still shows difference
            val adjMaxAngle = if (abs(adjAngle)>maxDeviation) maxDeviation.withSign(adjAngle) else adjAngle

            // Rotate the alignmentLine appropriately
            binding.alignmentLine.rotation = 15 * adjMaxAngle

        } else {
            // Default queiscent state with zero line
            binding.alignmentLine.rotation = 0f
        }

    }

    // Listener fires events based on sensor
    inner class AlignmentSensorEventListener : SensorEventListener {
        /**
         * Length 16 makes getRotationMatrixFromVector fill a 4x4 matrix, which getOrientation also
         * accepts.
         */
        private val mRotationMatrix = FloatArray(16)
        private val inclinationMatrix = FloatArray(9)
        /**
         * TYPE_GAME_ROTATION_VECTOR ignores the magnetometer, so its azimuth has no fixed
         * reference. This is why the angle is measured against a captured angleOffset. The !!
         * throws during onCreateView if the device lacks this sensor.
         */
        private val rotationSensor: Sensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_GAME_ROTATION_VECTOR)!!

        init {
            mRotationMatrix[0] = 1f
            mRotationMatrix[4] = 1f
            mRotationMatrix[8] = 1f
            mRotationMatrix[12] = 1f
        }

        fun start() {
            // Sampling period in microseconds
            sensorManager.registerListener(this, rotationSensor, 1000)
        }
        fun stop() {
            sensorManager.unregisterListener(this)
        }

        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_GAME_ROTATION_VECTOR) {
                // Calculate the Roll/Pitch orientation
                SensorManager.getRotationMatrixFromVector(
                        mRotationMatrix, event.values
                )
                updateAlignment(mRotationMatrix)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            // do nothing
        }
    }
}
