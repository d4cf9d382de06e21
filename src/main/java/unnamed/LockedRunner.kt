/*
 * Runs execute between mutex.b() and mutex.e(null) when jobHolder.O() is an ik2 both before and
 * after mutex.b(), then calls jobHolder.W(Unit).
 */
package unnamed

abstract class LockedRunner {
    val mutex: sw3 = tw3.a()
    val jobHolder: ok0 = jf8.b()

    abstract suspend fun execute()

    suspend fun runLocked() {
        if (jobHolder.O() !is ik2) return
        mutex.b()
        try {
            if (jobHolder.O() !is ik2) return
            execute()
            jobHolder.W(Unit)
        } finally {
            mutex.e(null)
        }
    }
}
