/*
 * Wraps the pipeline source in a SourceWrapper, then runs on that same source a block built from
 * the scope, the wrapper and the four suspend callbacks.
 */
package unnamed

suspend fun concurrentPipelineJob(
    scope: CoroutineScope2,
    dataSource: PipelineSource,
    action: suspend () -> Any,
    check: suspend () -> Any,
    operation: suspend (left: Any, right: Any) -> Any?,
    transform: suspend () -> Any?
) {
    val stateContainer = SourceWrapper(dataSource)
    dataSource.runPipeline(pipelineBlock(
        scope = scope,
        stateContainer = stateContainer,
        action = action,
        check = check,
        operation = operation,
        transform = transform
    ))
}
