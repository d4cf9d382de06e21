/*
 * Runs an input block carrying the stored delay in the owner's scope, tagged as user input.
 */
package unnamed

class UserInputCoroutine(private val owner: InputOwner, private val delayMs: Long) {
    suspend fun invokeSuspend(): Unit {
        owner.scope.runInput(
            InputSource.UserInput,
            InputBlock(delayMs, null)
        )
    }
}
