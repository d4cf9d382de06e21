/*
 * Runs the task through the runner; the finish hook fires even on failure.
 */
package unnamed

class GuardedBlock(val task: GuardedTask, val runner: TaskRunner) {
    suspend fun run() {
        try {
            task.onStart?.invoke()
            runner.run(task)
        } finally {
            task.onFinish?.invoke()
        }
    }
}
