/*
 * Leaves all amounts untouched before a child scrolls or flings. Afterwards, while active, it
 * casts source to ScrollLogic and hands it the leftover amount. A fling returns the part of the
 * velocity that was not used. A scroll returns the converted result of dispatchDelta.
 */
package unnamed

/**
 * Hands the scroll and fling amounts left over from nested scrolling to [source] while [active].
 */
class ClockDelegate(
    val source: ScrollableSource,
    @JvmField
    var active: Boolean
) : NestedScrollHandler {

    override suspend fun afterFling(
        consumed: PxVelocity,
        available: PxVelocity,
    ): PxVelocity {
        if (!active) return PxVelocity.Zero
        val logic = source as ScrollLogic
        // With fling disabled nothing is used, so the whole available velocity is returned.
        val used = if (logic.flingDisabled) PxVelocity.Zero else logic.fling(available)
        return available - used
    }

    override suspend fun beforeFling(
        available: PxVelocity
    ): PxVelocity {
        return PxVelocity.Zero
    }

    override fun afterScroll(type: Int, consumed: PxOffset, available: PxOffset): PxOffset {
        if (!active) return PxOffset.Zero
        val logic = source as ScrollLogic
        // While the scroll state is already scrolling, none of the leftover is taken.
        if (logic.scrollState.isScrolling()) return PxOffset.Zero
        return logic.toPxOffset(
            logic.applyDirection(
                logic.scrollState.dispatchDelta(logic.applyDirection(logic.toAxisDelta(available)))
            )
        )
    }

    override fun beforeScroll(type: Int, available: PxOffset): PxOffset {
        return PxOffset.Zero
    }
}
