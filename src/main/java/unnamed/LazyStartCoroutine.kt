/*
 * Runs a block against a connection, either directly or inside a deferred or immediate
 * transaction.
 */
package unnamed

class LazyStartCoroutine<R>(
    val startMode: Boolean,
    val lazy: Boolean,
    val scope: Database,
    val block: (Any?) -> R,
) {
    suspend fun run(transactor: Transactor): R {
        // Without start mode, the block gets the raw connection and no transaction is opened.
        if (!startMode) {
            return block((transactor as TransactorConnection).connection)
        }
        val type = if (lazy) TransactionType.DEFERRED else TransactionType.IMMEDIATE
        // Writes outside an open transaction sync the change tracker first.
        if (!lazy && !transactor.inTransaction()) {
            scope.changeTracker.sync()
        }
        val result = transactor.withTransaction(type) { block(this) }
        // Deferred runs skip the refresh; immediate ones request it only once no transaction is
        // still open.
        if (lazy) {
            return result
        }
        if (!transactor.inTransaction()) {
            scope.changeTracker.requestRefresh()
        }
        return result
    }
}
