package unnamed

class ContinuationRunner(private val target: TargetHolder, private val block: Function2<Any?, Any?, Any?>) {
    /**
     * This is meant to end only by an exception or cancellation coming out of run.
     */
    suspend operator fun invoke(): Any? {
        TargetRunner.run(target, block)
        // run is not expected to return normally
        Unreachable.fail()
        return null
    }
}
