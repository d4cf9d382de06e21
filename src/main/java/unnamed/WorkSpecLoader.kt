/*
 * Converts the change's position with Position.of and passes it, with the scope, to the press
 * handler.
 */
package unnamed

class WorkSpecLoader(
    private val store: PressHandler,
    private val request: PressScope,
    private val item: PointerChange
) {
    suspend operator fun invoke() {
        val w = Position.of(this.item.position)
        this.store.handle(this.request, w)
    }
}
