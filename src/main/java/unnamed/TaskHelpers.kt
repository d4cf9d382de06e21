/*
 * Shares three task factories and two helpers. One helper attaches a TaskConfig built from the
 * policy, executor and flags. The other runs a body at default priority and transforms its float.
 */
package unnamed

internal object TaskHelpers {
    val primaryFactory = PrimaryTaskFactory()
    val secondaryFactory = SecondaryTaskFactory()
    val tertiaryFactory = TertiaryTaskFactory()
    
    fun withConfig(
        builder: TaskBuilder,
        retryPolicy: RetryPolicy,
        taskExecutor: TaskExecutor,
        enableCaching: Boolean,
        enableLogging: Boolean
    ): TaskBuilder = builder.attach(
                TaskConfig(
                    retryPolicy,
                    taskExecutor,
                    null,
                    enableCaching,
                    enableLogging,
                    null,
                    null,
                    null
                )
            )
    suspend fun awaitResult(scope: TaskScope, value: Long): PackedOffset {
        var result = 0f
        scope.runWithPriority(InputSource.Default) {
            // The previous result, 0 on the first run, is passed in and replaced by what awaitBody
            // returns.
            result = scope.awaitBody(value, result)
        }
        return scope.transform(result)
    }
    
}
