/*
 * Wraps a single suspending flush of the given target as a job.
 */
package unnamed

class FlushJob(val target: FlushTarget) {
    suspend fun run() {
        target.flush()
    }
}
