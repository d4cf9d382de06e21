/*
 * A suspend block for the horizontal widget. It binds the widget's four buttons to RecordViewModel
 * and then collects the view model's state, calling the matching fragment method for each value.
 * The listener is set before collection starts and cleared in the finally, so ending the coroutine
 * also releases the fragment.
 */
package state

import android.view.View
import androidx.core.view.ViewCompat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif
import taiko.virtual.instrument.R
import viewmodel.RecordViewModel

/**
 * Runs for the horizontal widget's view: the widget becomes the view model's listener, its buttons
 * drive the recording, and each recording state is shown until the view goes away.
 */
class HorizontalRecordCollector(
    private val fragment: VoiceRecordFragmentHorizontalZaif,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // requireView throws when the fragment has no view, so this block must start while the
        // view exists.
        val view = fragment.requireView()
        viewModel.listener = fragment
        // Record starts a take, or resumes a paused one (it then shows the play icon).
        ViewCompat.requireViewById<View>(view, R.id.recordButton).setOnClickListener {
            if (viewModel.state.value == RecordViewModel.State.PAUSED) {
                viewModel.resumeRecording()
            } else {
                viewModel.startRecording(fragment.requireContext())
            }
        }
        // Pause, done and cancel pass straight to the view model, which decides what each one
        // keeps.
        ViewCompat.requireViewById<View>(view, R.id.pauseButton).setOnClickListener { viewModel.pauseRecording() }
        ViewCompat.requireViewById<View>(view, R.id.doneButton).setOnClickListener { viewModel.doneRecording() }
        ViewCompat.requireViewById<View>(view, R.id.cancelButton).setOnClickListener { viewModel.stopRecording() }
        // The finally runs however collection ends, including cancellation. The identity check
        // leaves alone a listener that another widget set after this one.
        try {
            // The block stays suspended here for as long as collection lasts.
            viewModel.state.collect { state ->
                when (state) {
                    RecordViewModel.State.READY -> fragment.showReadyUi()
                    RecordViewModel.State.RECORDING -> fragment.showRecordingUi()
                    RecordViewModel.State.PAUSED -> fragment.showPlayButton()
                }
            }
        } finally {
            // The view model outlives the view, so it lets go of the widget.
            if (viewModel.listener === fragment) viewModel.listener = null
        }
    }
}
