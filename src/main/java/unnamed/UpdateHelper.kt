/*
 * Holds the update check's shared state for one AdActivity, along with the steps that reset it.
 * lastCheckAt and started are changed under lock, because UpdateStartTask stamps lastCheckAt from
 * its coroutine; the job, the dialog and resumePending are plain fields. checkForUpdate only logs
 * and answers false, so the flow members do no more than clear flags: finishFlow and
 * resumePendingUpdate clear resumePending, handleFailure clears started, and release drops the job
 * and dialog references.
 */
package unnamed

import android.util.Log
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Job

/**
 * Drives the in-app update check across AdActivity's lifecycle: the first start launches one
 * check (UpdateStartTask), later resumes check again at most every 30 s (UpdateCheckTask), and
 * onDestroy cancels the job, closes the dialog and lets go of everything.
 *
 * The Play in-app update service (com.google.android.play:app-update) is not part of this build,
 * so the check is self-contained: it has no service to ask and reports that no update is
 * available; no update flow, dialog or install listener is ever started.
 */
class UpdateHelper(@JvmField val activity: AdActivity, @JvmField val updateType: Int) {
    /** Guards lastCheckAt and started. */
    @JvmField val lock = Any()
    /**
     * Wall-clock ms of the last check's start, from System.currentTimeMillis; it stays 0 until
     * UpdateStartTask sets it.
     */
    @JvmField var lastCheckAt = 0L
    @JvmField var started = false
    /**
     * Job of the first check; release only clears this reference.
     */
    @JvmField var startJob: Job? = null
    @JvmField var dialog: AlertDialog? = null
    /** Set while a started update flow waits to be resumed on the next onResume. */
    @JvmField var resumePending = false

    /** True when an update was found and its flow started; never here, see the class comment. */
    suspend fun checkForUpdate(): Boolean {
        Log.d("Update", "No update service available; no update")
        return false
    }

    fun resumePendingUpdate() {
        resumePending = false
    }

    /** Called with the update flow's result: the flow is over and nothing waits to be resumed. */
    fun finishFlow() {
        resumePending = false
    }

    /** A cancelled or failed update: later resumes may check again (see AdActivity.onResume). */
    fun handleFailure() {
        synchronized(lock) { started = false }
    }

    /** Removes the install-state listener; none is registered without the update service. */
    fun unregister() {
    }

    /**
     * lastCheckAt and started are left unchanged, so a helper that is used again keeps its last
     * check time.
     */
    fun release() {
        startJob = null
        dialog = null
        resumePending = false
    }

    companion object {
        const val STATIC_FLAGS = 0
    }
}
