/*
 * Launches a refresh on the owner's holder, then clears both of the owner's animating flags. When
 * the holder is not running, it first snaps to the refresh value and cancels pending work. A
 * cancellation exception ends the refresh silently.
 */
package unnamed

import java.util.concurrent.CancellationException

class StateRefreshCoroutine(
    private val owner: AnimationOwner,
    private val source: MotionSpec,
    private val refreshNanos: Long,
) {
    suspend fun invokeSuspend(): Unit {
        try {
            val holder = this.owner.holder
            val isLoading = holder.runningState.value as Boolean
            var zs = this.source
            if (isLoading) {
                // While running, a finite spec is kept as it is, and any other spec is replaced by
                // MotionSpecs.DEFAULT.
                zs = if (zs is FiniteMotionSpec) zs else MotionSpecs.DEFAULT
            }
            if (!(holder.runningState.value as Boolean)) {
                holder.snapTo(PackedLong.box(this.refreshNanos))
                this.owner.scopeProvider.cancelPending()
            }
            val prevE = this.owner.holder.currentValue() as PackedLong
            val c = prevE.value
            // The new target combines the holder's current packed value with refreshNanos, and the
            // same number is passed to the read block.
            val elapsed = PackedLong.combine(c, this.refreshNanos)
            val later = PackedLong.box(elapsed)
            val refreshCtx = ReadBlock(this.owner, elapsed)
            this.owner.holder.launchRefresh(later, zs, block = refreshCtx)
            this.owner.animatingState.setValue(false)
            this.owner.animating = false
        } catch (e: CancellationException) {
            // A cancelled refresh ends quietly.
        }
    }
}
