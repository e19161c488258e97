/*
 * Runs a two-round yaw drift check on the game rotation vector sensor and shows whether the device
 * passed. Sensor events flow through TestDeviceSensorEventListener into updateRotationData, which
 * moves a balance dot, stores the current yaw and tracks the largest yaw swing since the round
 * began. The start/record button is enabled only while the phone lies level, the 2-second wait has
 * ended and, during a round, the swing has passed 10 degrees. Each press goes to StartStopTest,
 * which records the yaw gap between a round's start and finish; after two readings it averages
 * them, saves a completion flag to shared preferences and switches the screen to result mode. A
 * looping muted ExoPlayer shows an instruction video and is rebuilt on each resume from the
 * position saved on pause.
 */
package com.pelroria.gyraline.ui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import com.google.android.datatransport.runtime.logging.Logging
import com.pelroria.gyraline.GyralineFragment
import com.pelroria.gyraline.GyralineViewModel
import com.pelroria.gyraline.R
import com.pelroria.gyraline.databinding.FragmentTestDeviceBinding
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class TestDeviceFragment : GyralineFragment() {
    private var _binding: FragmentTestDeviceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which sets _binding to null; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!
    private val gyralineViewModel: GyralineViewModel by activityViewModels()

    private lateinit var sensorManager: SensorManager
    private lateinit var testDeviceSensorEventListener: TestDeviceSensorEventListener

    /**
     * Degrees of yaw the device must swing away from the round's starting yaw before a reading can
     * be recorded.
     */
    private val validTestYawDiff = 10f
    /**
     * Pass threshold in degrees for the average of the recorded readings.
     */
    private val passFailAverageYawDrift = 0.05f
    /**
     * Number of readings gathered before the result is shown.
     */
    private val testToDo : Int = 2
    private var currentYaw: Float = 0f
    /**
     * Yaw captured when a round begins; each reading is measured against it.
     */
    private var initialReading: Float = 0f;
    /**
     * Largest absolute yaw difference from initialReading seen in the current round; reset to 0
     * whenever a round begins.
     */
    private var maxYawDiff: Float = 0f;
    /**
     * True during the 2-second wait after a round begins, which keeps the button disabled.
     */
    private var timerRunning: Boolean = false;
    private var testStarted: Boolean = false;
    /**
     * Once true, updateRotationData ignores sensor data, so the result screen stays fixed.
     */
    private var testCompleted: Boolean = false
    private var timer = Timer()
    private var testReadings : MutableList<Float> = ArrayList(0);

    // Player vars
    private var player: ExoPlayer? = null
    /**
     * Playback state saved by releasePlayer and restored by initializePlayer, so the video
     * continues where it stopped after a pause.
     */
    private var mediaItemIndex = 0
    private var playbackPosition = 0L
    private var playWhenReady = true

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTestDeviceBinding.inflate(inflater, container, false)
        val root: View = binding.root
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        testDeviceSensorEventListener = TestDeviceSensorEventListener()

        // The readings list is empty here, so this shows test 1.
        setTestText(testReadings.size+1)
        enableDisableTestMode(true);

        binding.startStopTest.setOnClickListener {
            StartStopTest()
        }

        binding.close.setOnClickListener {
            findNavController().popBackStack()
        }

        // Because enableDisableTestMode clears the readings, the label restarts at test 1.
        binding.retest.setOnClickListener {
            enableDisableTestMode(true);
            setTestText(testReadings.size+1)
        }

        // Use correct balance ring based on phone mode
        binding?.let {
            it.balanceRing.setBackgroundResource(when (nightModeEnabled()) {
                false -> R.drawable.balance_ring_invalid
                else -> R.drawable.balance_ring_invalid_dark
            })
        }

        // Starts sensor updates here so the balance dot moves before the first resume.
        testDeviceSensorEventListener.start()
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
        testDeviceSensorEventListener.stop();
    }


    override fun onResume() {
        super.onResume()
        testDeviceSensorEventListener.start();
        // onPause cancelled a running 2-second wait, so it starts again.
        if (timerRunning) startOrResetTimer()
        if (player == null) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the pending wait; timerRunning stays true so onResume can start it again.
        timer.cancel()
        testDeviceSensorEventListener.stop();
        releasePlayer();
    }

    private fun initializePlayer() {
        player = ExoPlayer.Builder(requireContext())
                .build()
                .also { exoPlayer ->
                    binding.videoView.player = exoPlayer
                    val mediaItem = loadRawVideo(R.raw.video_1);
                    // Restores the index and position saved by releasePlayer; on first use both
                    // are 0.
                    exoPlayer.setMediaItems(listOf(mediaItem), mediaItemIndex, playbackPosition)
                    exoPlayer.playWhenReady = playWhenReady
                    exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
                    exoPlayer.volume = 0f;
                    exoPlayer.prepare()
                }
    }

    private fun loadRawVideo(videoResourceId: Int) : MediaItem {
        // Builds an android.resource URI from the package name and the raw resource id.
        return MediaItem.fromUri("android.resource://" +
                "${requireActivity().packageName}" + "/" + videoResourceId)
    }

    private fun releasePlayer() {
        player?.run {
            // Saves position, item index and play state before release so the next
            // initializePlayer resumes from here.
            playbackPosition = this.currentPosition
            mediaItemIndex = this.currentMediaItemIndex
            this@TestDeviceFragment.playWhenReady = this.playWhenReady
            release()
        }
        player = null
    }

    /**
     * The first press of a round captures the starting yaw; each later press stores the absolute
     * boundAngle result of the gap between that start and the current yaw, then begins the next
     * round from the current yaw.
     */
    private fun StartStopTest() {
        if (testReadings.size < testToDo) {
            if (!testStarted) {
                testStarted = true;

                // reset for test
                maxYawDiff = 0f;
                initialReading = currentYaw
                // While the wait runs, updateRotationData keeps the button disabled.
                startOrResetTimer()
            } else if (testReadings.size < testToDo) {
                // The next round starts from this same yaw, so each reading begins where the
                // previous one ended.
                val testYawDifference = abs(boundAngle(initialReading - currentYaw))
                testReadings.add(testYawDifference)

                // reset for test
                maxYawDiff = 0f;
                initialReading = currentYaw
                startOrResetTimer()
            } else {
                val testYawDifference = abs(boundAngle(initialReading - currentYaw))
                testReadings.add(testYawDifference)

                testStarted = false;
            }
        }

        // Fewer than two readings prompts the next round; two shows the result.
        if (testReadings.size < testToDo) {
            setTestText(testReadings.size+1)
        } else {
            completeInitTest()
            testCompleted = true

            // For example, readings 0.02 and 0.07 average 0.045 and pass, while 0.04 and 0.08
            // average 0.06 and fail.
            val testPassed = testReadings.average() <= passFailAverageYawDrift
            binding?.deviceTestSubtitle?.setText(if (testPassed) {"Test Passed"} else {"Test Failed"})
            binding.goodImage.visibility = if (testPassed) { VISIBLE } else { GONE }
            binding.badImage.visibility = if (testPassed) { GONE } else { VISIBLE }
            binding?.deviceTestText?.setText(if (testPassed) {R.string.device_test_passed} else {R.string.device_test_failed})
            // The result was computed above, before this call clears the readings; it also sets
            // testCompleted, which stops sensor handling.
            enableDisableTestMode(false)
        }
    }

    /**
     * Before a round starts, shows video_1 with a START TEST button; during a round, shows video_2
     * with RECORD TEST n and a text that differs for test 1.
     */
    private fun setTestText(test : Int) {
        if (!testStarted) {
            binding.deviceTestSubtitle.setText("Test " + test)
            binding.videoView.player?.setMediaItem(loadRawVideo(R.raw.video_1));
            binding?.deviceTestText?.setText(R.string.device_test_ready_test)
            binding.startStopTest.setText("START TEST");
        } else {
            binding.deviceTestSubtitle.setText("Test " + test)
            binding.videoView.player?.setMediaItem(loadRawVideo(R.raw.video_2));
            val text: String = if (test < 2) {
                getString(R.string.device_test_do_test_1)
            } else {
                // From test 2 on, the test number is formatted into the device_test_do_test_2
                // string.
                String.format(getString(R.string.device_test_do_test_2), test);
            }
            binding?.deviceTestText?.setText(text)

            binding.startStopTest.setText("RECORD TEST " + test);
        }
    }

    /**
     * true enters test mode and false enters result mode; both clear the readings, and false sets
     * testStarted and testCompleted so no sensor or button logic runs until retest.
     */
    private fun enableDisableTestMode(enable : Boolean) {
        testReadings.clear()
        testStarted = !enable
        testCompleted = !enable

        // Close and retest appear only in result mode.
        binding.close.visibility = if (!enable) { VISIBLE } else { GONE }
        binding.retest.visibility = if (!enable) { VISIBLE } else { GONE }
        if (enable) {
            binding.goodImage.visibility = GONE
            binding.badImage.visibility = GONE
        }

        binding.balanceRing.visibility = if (enable) {VISIBLE} else {GONE}
        binding.balanceDot.visibility = if (enable) {VISIBLE} else {GONE}
        binding.startStopTest.visibility = if (enable) { VISIBLE } else {GONE}
        binding.videoView.visibility = if (enable) { VISIBLE } else {GONE}
    }

    /**
     * Class responsible for reading data from the game rotation vector sensor
     */
    inner class TestDeviceSensorEventListener : SensorEventListener {
        private val mRotationMatrix = FloatArray(9) { 0f }
        /**
         * The !! makes construction throw if the device has no game rotation vector sensor.
         */
        private val rotationSensor: Sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)!!

        fun start() {
            // Register this class as a listener for the rotation sensor
            val sensorDelay = 1000
            sensorManager.registerListener(
                    this,
                    rotationSensor,
                    sensorDelay
            )
        }

        fun stop() {
            // Unregister all event listeners
            sensorManager.unregisterListener(this)
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_GAME_ROTATION_VECTOR -> {
                    // Converts the rotation vector into the 3x3 rotation matrix that
                    // updateRotationData reads.
                    SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values)
                    Logging.i("asdf", mRotationMatrix.joinToString(), null)

                    // Pass on rotation data so that it can be
                    // converted into user visible readings
                    updateRotationData(mRotationMatrix)
                }
            }
        }

    }

    /**
     * Turns each rotation matrix into degrees, moves the balance dot, sets the button's enabled
     * state and updates the yaw that StartStopTest reads.
     */
    private fun updateRotationData(rotationMatrix: FloatArray) {
        if (testCompleted) { return }
        val orientationAnglesRad = FloatArray(3) { 0f }
        SensorManager.getOrientation(rotationMatrix, orientationAnglesRad)

        // In degrees
        val orientationAngles = (0..2).map { ((180 * orientationAnglesRad[it])/Math.PI).toFloat() }

        /*
         * Index 0 - yaw or azimuth (around z-axis)
         * Index 1 - pitch (around x-axis)
         * Index 2 - roll (around y-axis)
         */
        val (yaw, pitch, roll) = orientationAngles

        binding.balanceDot.translationY = maxTranslation(pitch);
        binding.balanceDot.translationX = maxTranslation(roll);

        currentYaw = yaw;

        // The button stays disabled during a round until this swing exceeds validTestYawDiff.
        if (testStarted) {
            val absValInitFinalReading = abs(boundAngle(initialReading - yaw));
            if (absValInitFinalReading > maxYawDiff)
                maxYawDiff = absValInitFinalReading;
        }

        // Level means the absolute pitch and roll add up to less than 2 degrees; pitch 1.2 and
        // roll -0.5 give 1.7, which is valid.
        val validOrientation = abs(pitch) + abs(roll) < 2f;
        binding?.let {
            it.balanceRing.setBackgroundResource(when (validOrientation) {
                true -> R.drawable.balance_ring
                else -> when (nightModeEnabled()) {
                    false -> R.drawable.balance_ring_invalid
                    else -> R.drawable.balance_ring_invalid_dark
                }
            })
        }
        // Usable only when level, after the 2-second wait, and either before a round starts or
        // once the yaw has swung more than 10 degrees.
        binding?.startStopTest?.isEnabled = validOrientation && !(timerRunning) && (!testStarted || maxYawDiff > validTestYawDiff)
    }

    /**
     * Maps a tilt angle to a dot offset of 10 pixels per degree, held at plus or minus 250 beyond
     * 25 degrees; 12 gives 120 and -40 gives -250.
     */
    private fun maxTranslation(rotation: Float) : Float {
        return if (abs(rotation) > 25f) {
            return Math.copySign(250f, rotation);
        } else {
            return rotation*10;
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so a new one is built. Its task runs off the main
     * thread, so the flag is cleared on the UI thread after 2000 ms.
     */
    private fun startOrResetTimer() {
        timer.cancel();
        timerRunning = true;
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    timerRunning = false
                }
            }
        }, 2000)
    }

    /**
     * Re-enables bottom navigation and stores 1 under the init_device_test key; commit writes
     * synchronously.
     */
    private fun completeInitTest() {
        enableBottomNavigationButtons(true)

        val sharedPref = requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE)
        with (sharedPref.edit()) {
            putInt(getString(R.string.init_device_test), 1);
            commit();
        }
    }
}
