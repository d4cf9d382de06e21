/*
 * Tracks one pointer from a down until every pointer is released. It waits for a down, records its
 * id and position in the shared PointerState, then updates that state from each later event.
 */
package unnamed

import java.util.ArrayList

class ListSyncer(private val state: PointerState) {

    suspend operator fun invoke(scope: PointerScope): Any? {

        val localState = state
        val pointerScope = scope

        val key =
            DownGestures.awaitDown(
                pointerScope,
                2
            ) as PointerChange

        localState.pointerId = key.id
        localState.position = key.position

        while (true) {

            val event =
                PointerEvents.await(pointerScope) as PointerEventData

            val enabledWorks =
                ArrayList<PointerChange>(event.changes.size)

            for (w in event.changes) {
                if (w.pressed) {
                    enabledWorks.add(w)
                }
            }

            // The tracked pointer is preferred; if it lifted while another stays down, the first
            // pressed change is taken instead and its id becomes the tracked one.
            var next =
                enabledWorks.firstOrNull {
                    PointerIds.equal(
                        it.id,
                        localState.pointerId
                    )
                }

            if (next == null) {
                next =
                    CollectionHelpers.firstOrNull(
                        enabledWorks
                    ) as PointerChange?
            }

            if (next != null) {
                localState.pointerId = next.id
                localState.position = next.position
            }

            // With nothing pressed, pointerId is reset to -1 and position keeps the last pressed
            // position.
            if (enabledWorks.isEmpty()) {
                localState.pointerId = -1L
                return Unit
            }
        }
    }
}
