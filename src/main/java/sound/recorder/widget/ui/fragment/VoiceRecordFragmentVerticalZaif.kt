/*
 * Drives a vertical recording screen: it inflates its binding, runs VerticalRecordCollector in the
 * view lifecycle scope, and exposes showReadyUi, showRecordingUi and showPlayButton to swap the
 * visible buttons. A main-thread Handler reposts blinkTask to flash the record indicator until
 * stopBlinking removes it. Saving, recording, playback and volume are handed to a RecordViewModel
 * owned by the activity, with volume read from the "volume" preference only while resumed. Picker
 * results and the info dialog both end in navigateToSongList, which ignores rapid repeats and
 * absent actions.
 */
package sound.recorder.widget.ui.fragment

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import base.BaseRecordFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import databinding.FragmentVoiceRecordVerticalBinding
import unnamed.DialogHelper
import events.NavigationEvents
import androidx.activity.result.contract.ActivityResultContracts
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.FunctionAdapter
import kotlin.math.ln
import listener.RecordListener
import state.VerticalRecordCollector
import taiko.virtual.instrument.R
import viewmodel.RecordViewModel

class VoiceRecordFragmentVerticalZaif : BaseRecordFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener, RecordListener {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every show method uses !!, so calling one
     * without a view throws.
     */
    private var binding: FragmentVoiceRecordVerticalBinding? = null

    // ViewModel dùng chung với Activity
    val viewModel: RecordViewModel by ViewModelLazy(
        RecordViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    private val timestampFormat = SimpleDateFormat("yyyy.MM.dd_HH.mm.ss", Locale.US)

    private var playbackRate = 1.0f
    private var pitchRate = 1.0f
    private var lastClickTime = 0L

    /**
     * Created during construction, which the activity-result API requires; a null uri means the
     * user cancelled and is ignored.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) navigateToSongList()
    }

    // Hiệu ứng nhấp nháy
    private var isBlinking = false
    private lateinit var blinkHandler: Handler
    /**
     * Toggles the indicator between VISIBLE and INVISIBLE every 500 ms, giving a 1 s flash cycle;
     * from GONE the first toggle shows it. It returns without reposting when isBlinking is cleared
     * or the binding is gone.
     */
    private val blinkTask = object : Runnable {
        override fun run() {
            if (!isBlinking) return
            val b = binding ?: return
            b.recordIndicator.visibility =
                if (b.recordIndicator.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            blinkHandler.postDelayed(this, 500)
        }
    }

    private val importLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) showInfoDialog()
    }

    override fun onDestroy() {
        viewModel.stopRecording()
        viewModel.stopPlayback()
        super.onDestroy()
    }

    override fun onDestroyView() {
        stopBlinking()
        blinkHandler.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Registered on resume and removed on pause, so preference edits made while paused never
        // reach onSharedPreferenceChanged.
        sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        blinkHandler = Handler(Looper.getMainLooper())
        // The collector is cancelled when the view's lifecycle ends; blinkHandler is assigned
        // beforehand since showRecordingUi and stopBlinking post to it.
        viewLifecycleOwner.lifecycleScope.launch(block = VerticalRecordCollector(this, null))
    }

    override fun onRecordingSaved(filePath: String, name: String?, shouldNotify: Boolean) {
        // Prevents requireActivity from throwing when the save callback arrives after detachment.
        if (!isAdded) return

        viewModel.saveRecording(requireActivity(), saveMode, filePath, saveOptions, name, shouldNotify)
    }

    fun navigateToSongList() {
        if (!isAdded) return
        val currentTime = System.currentTimeMillis()
        // Calls under 600 ms apart are ignored: the first always passes because lastClickTime
        // starts at 0, then a repeat after 300 ms is dropped and one after 600 ms proceeds.
        if (currentTime - lastClickTime < 600) return
        lastClickTime = currentTime
        val navController = NavHostFragment.findNavController(this)
        // navigate throws for an action unknown to the current destination, so this check makes
        // the call a no-op, with no NavigationEvents notification, once the screen has changed.
        if (navController.currentDestination?.getAction(R.id.action_widget_to_list_song) != null) {
            navController.navigate(R.id.action_widget_to_list_song)
            NavigationEvents.onNavigated()
        }
    }

    override fun onRecordStopped() {
        viewModel.finishRecording()
    }

    fun showPlayButton() {
        binding!!.recordButton.setImageResource(R.drawable.play_white)
        binding!!.recordButton.visibility = View.VISIBLE
        binding!!.pauseButton.visibility = View.GONE
        stopBlinking()
    }

    fun showRecordingUi() {
        binding!!.recordButton.visibility = View.GONE
        binding!!.pauseButton.visibility = View.VISIBLE
        binding!!.doneButton.visibility = View.VISIBLE
        binding!!.cancelButton.visibility = View.VISIBLE
        // Prevents a second blinkTask from being queued, which would double the flashing rate.
        if (isBlinking) return
        isBlinking = true
        blinkHandler.post(blinkTask)
    }

    fun showReadyUi() {
        binding!!.recordButton.setImageResource(R.drawable.record)
        binding!!.recordButton.visibility = View.VISIBLE
        binding!!.pauseButton.visibility = View.GONE
        binding!!.doneButton.visibility = View.GONE
        binding!!.cancelButton.visibility = View.GONE
        stopBlinking()
    }

    fun showInfoDialog() {
        if (!isAdded) return
        DialogHelper.INSTANCE.showDialog(
            requireContext(),
            getString(R.string.information),
            getString(R.string.title_recording_dialog)
        )
            {
                navigateToSongList()
            }
    }

    fun stopBlinking() {
        isBlinking = false
        blinkHandler.removeCallbacksAndMessages(null)
        // Leaves the indicator GONE rather than INVISIBLE, so it stays hidden and frees its layout
        // space regardless of blink phase.
        binding?.recordIndicator?.visibility = View.GONE
    }


    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key == "volume" && preferences != null) {
            // Chuyển âm lượng 0..100 sang thang logarit
            val f =
                (1 - ln((100 - preferences.getInt(key, 100)).coerceAtLeast(1).toDouble()) / ln(100.toDouble())).toFloat()
            viewModel.setVolume(f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        binding = FragmentVoiceRecordVerticalBinding.inflate(inflater, group)
        return binding!!.root
    }

    /**
     * Adapts a lambda to a LiveData Observer and bases equals and hashCode on that lambda, so
     * separate wrappers around the same function instance are treated as one observer.
     */
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
        FunctionAdapter {
        override fun onChanged(value: T) {
            function(value)
        }

        /**
         * Accepts any Observer implementing FunctionAdapter, comparing only the delegates.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }
}
