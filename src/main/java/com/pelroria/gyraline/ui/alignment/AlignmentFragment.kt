/*
 * Turns rotation-vector sensor readings into a toe angle measured between two captured base
 * directions. The lock buttons only set a mode. The next sensor event, handled in updateAlignment,
 * stores the current azimuth for that side. Once both sides are set, the RESET step takes their
 * midpoint as zero and switches to ACTIVE within the same call. ACTIVE shows the offset angle,
 * tilts the alignment line, and stops the sensor if the device turns too far. Start over, onResume
 * and view creation all clear the captures and restart the listener.
 */
package com.pelroria.gyraline.ui.alignment

import android.annotation.SuppressLint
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
import com.pelroria.gyraline.databinding.FragmentAlignmentBinding
import java.util.Timer
import java.util.TimerTask
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

@SuppressLint("SetTextI18n")
class AlignmentFragment : GyralineFragment() {
    /**
     * Mode is read and changed on every sensor event; CAPTURE_LEFT, CAPTURE_RIGHT and RESET last
     * only until the next event processes them.
     */
    enum class MODES {
        OFF, CAPTURE_LEFT, CAPTURE_RIGHT, ACTIVE, RESET, OVERTURN
    }

    private var _binding: FragmentAlignmentBinding? = null
    private val gyralineViewModel: GyralineViewModel by activityViewModels()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private lateinit var sensorManager: SensorManager

    // Rotation vector sensor.
    private lateinit var alignmentSensorEventListener: AlignmentSensorEventListener
    private var timer = Timer()
    private var mode = MODES.OFF
    private var angleOffset : Float = 0.0f
    /**
     * Float.MAX_VALUE marks a side that has not been captured yet; every "is set" check compares
     * against it, and resetView restores it.
     */
    private var angleOffsetLeft : Float= Float.MAX_VALUE
    private var angleOffsetRight : Float = Float.MAX_VALUE
    /**
     * Pitch limit in degrees; beyond it the not-level label shows and captures are flagged.
     */
    private var pitchMax = 1.0f
    /**
     * Clamp in degrees for the alignment line only; the readout text is not clamped.
     */
    private val maxDeviation = 2.5f
    /**
     * Offset in degrees beyond which ACTIVE treats the device as overturned and ends the session.
     */
    private val refreshAngleLimit = 135f
    /**
     * In OFF mode, the azimuth distance in degrees from a captured base that turns the view red.
     */
    private val maxAngleDeviation = 50f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without the pro purchase the screen redirects to the upgrade page, first recording this
        // destination so the app can return here after buying.
        gyralineViewModel.isProPurchased.observe(viewLifecycleOwner) { isProPurchased ->
            if (!isProPurchased) {
                gyralineViewModel.returnToAfterBuy = R.id.navigation_alignment
                findNavController().navigate(R.id.navigation_upgrade)
            }
        }
        val alignmentViewModel =
            ViewModelProvider(this)[AlignmentViewModel::class.java]

        _binding = FragmentAlignmentBinding.inflate(inflater, container, false)
        val root: View = binding.root

        sensorManager = (context?.getSystemService(Context.SENSOR_SERVICE)) as SensorManager
        alignmentSensorEventListener = AlignmentSensorEventListener()

        // The buttons only change the mode; the capture itself happens on the next sensor event.
        binding.lockLeftBase.setOnClickListener {
            mode = MODES.CAPTURE_LEFT
        }

        binding.lockRightBase.setOnClickListener {
            mode = MODES.CAPTURE_RIGHT
        }

        binding.startOver.setOnClickListener {
            mode = MODES.OFF
            resetView()
            alignmentSensorEventListener.start()
            overturnToggle(false)
        }

        binding.helpButton.setOnClickListener {
            openHelpDialog(R.layout.help_alignment)
        }

        // Each new view starts fresh, so captures from an earlier view are discarded.
        mode = MODES.OFF
        resetView()
        alignmentSensorEventListener.start()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = gyralineViewModel
        binding.lifecycleOwner = viewLifecycleOwner;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        alignmentSensorEventListener.stop()
    }

    /**
     * Resuming discards captures and any overturn state, so the user must lock both bases again.
     */
    override fun onResume() {
        super.onResume()
        mode = MODES.OFF
        resetView()
        alignmentSensorEventListener.start()
        overturnToggle(false)
    }

    override fun onPause() {
        super.onPause()
        // A cancelled Timer cannot be scheduled again; startOrResetTimer creates a new one.
        timer.cancel()
        alignmentSensorEventListener.stop()
    }

    private fun resetView() {
        angleOffset = 0.0f
        angleOffsetLeft = Float.MAX_VALUE
        angleOffsetRight = Float.MAX_VALUE
        binding.refreshLabel.visibility = View.GONE
        binding.overturnLabel.visibility = View.GONE
        binding.angleReadout.visibility = View.GONE
        binding.invalidBaseLabel.visibility = View.GONE
        binding.notLevelLabel.visibility = View.GONE
        binding.startOverLabel.visibility = View.GONE
        binding.maxAngleDeviationLabel.visibility = View.GONE
        binding.lockLeftBase.text = getString(R.string.lock_left_base)
        binding.lockRightBase.text = getString(R.string.lock_right_base)
        setViewBackground(binding.alignmentView, BACKGROUNDS.DEFAULT)
    }

    /**
     * Swaps between the overturn warning and the normal lines. It also cancels the refresh timer,
     * so the red refresh warning cannot appear while overturned or after starting over.
     */
    private fun overturnToggle(toTurn: Boolean) {
        timer.cancel()
        binding.overturnLabel.visibility = if (toTurn) View.VISIBLE else View.GONE
        binding.alignmentLine.visibility = if (!toTurn) View.VISIBLE else View.GONE
        binding.balanceLine.visibility = if (!toTurn) View.VISIBLE else View.GONE
        binding.helpButton.visibility = if (toTurn) View.GONE else View.VISIBLE
        setViewBackground(binding.alignmentView, if (toTurn) BACKGROUNDS.YELLOW else BACKGROUNDS.DEFAULT )
    }

    /**
     * Called on every RESET, so refreshing either base restarts the 25-second countdown. The task
     * runs on the Timer thread and posts its view changes to the UI thread.
     */
    private fun startOrResetTimer() {
        timer.cancel()
        timer = Timer()
        timer.schedule(object: TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    binding.refreshLabel.visibility = View.VISIBLE
                    setViewBackground(binding.alignmentView, BACKGROUNDS.RED)
                }
            }
        }, 25000)
    }

    private fun updateAlignment(rotationMatrix: FloatArray) {
        var azimuth : Float //degrees
        var pitch : Float

        val orientation = FloatArray(3)

        SensorManager.getOrientation(rotationMatrix, orientation)

        // getOrientation gives radians; both values are converted to degrees, so pitchMax and the
        // limits above are in degrees.
        pitch = (orientation[1] * 180 / PI).toFloat()
        azimuth = (orientation[0] * 180 / PI).toFloat()

        binding.notLevelLabel.visibility = if (abs(pitch) > pitchMax) View.VISIBLE else View.GONE

        // For example, a pitch of 0.5 degrees moves the balance line by 5 units.
        binding.balanceLine.translationY = pitch * 10

        if (mode == MODES.OFF) {
            // With only one base set, min picks that base because the other is still MAX_VALUE;
            // with neither set, the check is skipped.
            val minOffset = min(angleOffsetLeft, angleOffsetRight)
            if (minOffset != Float.MAX_VALUE && abs(boundAngle(azimuth - minOffset)) > maxAngleDeviation) {
                binding.maxAngleDeviationLabel.visibility=View.VISIBLE
                setViewBackground(binding.alignmentView, BACKGROUNDS.RED)
            }
            else {
                binding.maxAngleDeviationLabel.visibility=View.GONE
                setViewBackground(binding.alignmentView, BACKGROUNDS.DEFAULT)
            }
        }

        if (mode == MODES.CAPTURE_LEFT) {
            val leftIsSet = angleOffsetLeft != Float.MAX_VALUE
            val rightIsSet =  angleOffsetRight != Float.MAX_VALUE

            // Since we allow us to refresh the left base lock we need to adjust the offset for the right
            // The right would have been wrong if we used amplitude of the deviation from the old base lock
            // The following formula fixes that
            if (leftIsSet && rightIsSet) {
                // For example, with L=10 and R=14, a new left of 12 moves R to 16. Both bases
                // shift by 2 and the midpoint becomes 14.
                angleOffsetRight += (azimuth - angleOffsetLeft)
            }
            angleOffsetLeft = azimuth

            binding.lockLeftBase.text = getString(R.string.refresh_left_base)
            // RESET is handled further down in this same call, so the zero point updates
            // immediately.
            mode = if (rightIsSet) MODES.RESET else MODES.OFF

            val isNotLevel = abs(pitch) > pitchMax
            // A not-level first capture asks the user to start over, while a not-level refresh
            // marks the base invalid. The azimuth is stored either way.
            binding.startOverLabel.visibility = if (!leftIsSet && isNotLevel) View.VISIBLE else View.GONE
            binding.invalidBaseLabel.visibility = if (leftIsSet && isNotLevel) View.VISIBLE else View.GONE
        }

        if (mode == MODES.CAPTURE_RIGHT) {
            val leftIsSet = angleOffsetLeft != Float.MAX_VALUE
            val rightIsSet =  angleOffsetRight != Float.MAX_VALUE

            // Since we allow us to refresh the right base lock we need to adjust the offset for the left
            // The left would have been wrong if we used amplitude of the deviation from the old base lock
            if (leftIsSet && rightIsSet) {
                // Mirror of the left case: with L=10 and R=14, a new right of 13 moves L to 9.
                angleOffsetLeft += (azimuth - angleOffsetRight)
            }
            angleOffsetRight = azimuth

            binding.lockRightBase.text = getString(R.string.refresh_right_base)
            mode = if (leftIsSet) MODES.RESET else MODES.OFF

            val isNotLevel = abs(pitch) > pitchMax
            binding.startOverLabel.visibility = if (!rightIsSet && isNotLevel) View.VISIBLE else View.GONE
            binding.invalidBaseLabel.visibility = if (rightIsSet && isNotLevel) View.VISIBLE else View.GONE
        }

        if (mode == MODES.RESET) {
            mode = MODES.ACTIVE
            // The zero point is the midpoint of the two bases, e.g. L=10, R=14 gives 12, and
            // L=-179, R=179 gives -180 rather than 0.
            angleOffset = angleOffsetLeft + boundAngle(angleOffsetRight - angleOffsetLeft) /2.0f
            binding.angleReadout.visibility = View.VISIBLE
            setViewBackground(binding.alignmentView, BACKGROUNDS.DEFAULT)
            startOrResetTimer()
        }

        if (mode == MODES.ACTIVE) {
            // The reading is taken relative to the midpoint and passed through boundAngle.
            azimuth = boundAngle(azimuth - angleOffset)

            binding.angleReadout.text = String.format("%.2f°", azimuth) + " Toe"

            // Past 135 degrees the session ends. Captures are cleared and the sensor stops until
            // Start over or onResume restarts it.
            if (abs(azimuth) > refreshAngleLimit) {
                mode = MODES.OVERTURN
                resetView()
                overturnToggle(true)
                alignmentSensorEventListener.stop()
            }

            val amplitude = abs(azimuth)
            if (amplitude > maxDeviation) {
                azimuth = maxDeviation * azimuth.sign
            }

            // For example, 1.2 degrees rotates the line by 18 degrees, while 4 degrees is clamped
            // to 2.5 and gives 37.5, the largest possible tilt.
            binding.alignmentLine.rotation = azimuth * 15
        }
        else {
            // In every other mode the line stays level.
            binding.alignmentLine.rotation = 0f
        }
    }

    /**
     * Reuses one matrix buffer for every event and passes it straight to updateAlignment.
     */
    inner class AlignmentSensorEventListener : SensorEventListener {
        private val rotationSensor: Sensor
        private val mRotationMatrix = FloatArray(16)

        init {
            rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

            // Initial values of the rotation matrix
            mRotationMatrix[0] = 1f;
            mRotationMatrix[4] = 1f;
            mRotationMatrix[8] = 1f;
            mRotationMatrix[12] = 1f;
        }

        fun start() {
            // Sampling period in microseconds
            sensorManager.registerListener(this, rotationSensor, 1000)
        }

        /**
         * Unregisters this listener from every sensor it was registered for.
         */
        fun stop() {
            sensorManager.unregisterListener(this)
        }

        override fun onSensorChanged(event: SensorEvent) {
            // Only rotation-vector events are used, matching the sensor registered in start.
            if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                // Convert the rotation-vector to a 4x4 matrix.
                SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values)

                updateAlignment(mRotationMatrix)
            }
        }

        // Do nothing.
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
}
