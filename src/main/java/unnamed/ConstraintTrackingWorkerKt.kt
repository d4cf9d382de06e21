package unnamed

import android.util.Log
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Log tag for awaitResult, which logs every emitted state, not only the unmet ones.
 */
val TAG = WorkLogger.prefixedTag("ConstraintTrkngWrkr")

/**
 * Waits until the constraints tracked for [spec] are reported as unmet and returns the reason.
 */
suspend fun ConstraintTracker.awaitResult(spec: WorkEntry): Int =
    track(spec)
        .onEach { Log.d(TAG, "Constraints changed for $spec") }
        .filterIsInstance<ConstraintState.Unmet>()
        .first()
        .reason
