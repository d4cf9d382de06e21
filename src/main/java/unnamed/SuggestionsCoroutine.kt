/*
 * Passes the stored text and suggestion limit, with the given classifier, to the owner's suggest
 * call.
 */
package unnamed

import android.view.textclassifier.TextClassifier

class SuggestionsCoroutine(
    private val owner: SuggestionProvider,
    private val text: CharSequence,
    private val maxSuggestions: Long,
) {
    suspend fun invokeSuspend(classifier: TextClassifier): Unit {
        owner.suggest(text, maxSuggestions, classifier)
    }
}
