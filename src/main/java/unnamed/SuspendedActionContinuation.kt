/*
 * Wraps the action in an ActionCollector and collects the source, cast to Collector, into it.
 */
package unnamed

internal suspend fun suspendedAction(action: Action2, source: Source) {
    val collector = ActionCollector(action)
    (source as Collector).collect(collector)
}
