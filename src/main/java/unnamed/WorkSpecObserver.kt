/*
 * Reports one press to the tracker. It waits for a down and calls onPressStart, then keeps
 * awaiting events while that same pointer id is present and pressed, and calls onPressEnd.
 */
package unnamed

class WorkSpecObserver(private val tracker: PressTracker) {

    suspend operator fun invoke(scope: PointerScope) {

        val pointerScope = scope
        val firstWork = DownGestures.awaitDown(pointerScope, 2) as PointerChange

        val workId = firstWork.position

        tracker.onPressStart()

        var waitingObject: Any? =
            PointerEvents.await(pointerScope)

        while (true) {

            var foundMatch = false

            for (work in (waitingObject as PointerEventData).changes) {
                if (PointerIds.equal(work.id, firstWork.id) && work.pressed) {
                    foundMatch = true
                    break
                }
            }

            // The press ends when the first pointer is absent or released, even if other pointers
            // remain down.
            if (!foundMatch) {
                break
            }

            waitingObject =
                PointerEvents.await(pointerScope)
        }

        tracker.onPressEnd()
    }
}
