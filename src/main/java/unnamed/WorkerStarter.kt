/*
 * Starts a worker and awaits the result of its future. For expedited work on SDK levels below 31,
 * it first runs ForegroundSetupTask on the task scheduler's executor.
 */
package unnamed

import android.os.Build

import androidx.work.ListenableWorker
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

class WorkerStarter(
    private val worker: WorkerRunner,
    private val workParams: ListenableWorker,
    private val taskExecutor: ForegroundNotifier
) {
    suspend operator fun invoke(): Any? {
        val spec = worker.spec

        if (spec.expedited && Build.VERSION.SDK_INT < 31) {
            val dispatcher = (worker.taskScheduler as DefaultTaskExecutor).executor.asCoroutineDispatcher()
            // withContext suspends until the setup finishes, so startWork is called only after it.
            withContext(dispatcher) {
                ForegroundSetupTask(workParams, spec, taskExecutor, worker.context)()
            }
        }

        WorkLogger.get().debug(WorkerExecution.TAG, "Starting work for ${worker.spec.workerClassName}")
        val future = workParams.startWork()
        return WorkerExecution.awaitResult(future, workParams)
    }
}
