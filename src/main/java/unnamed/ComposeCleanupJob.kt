/*
 * Disposes a composition in the owner's context, then unlinks the owner from the view.
 */
package unnamed

import android.view.View
import taiko.virtual.instrument.R

suspend fun composeCleanupJob(owner: ComposeOwner, view: View) {
    try {
        TimedRunner.runIn(owner.context, disposeComposition())
    } finally {
        // The identity check leaves the tag alone if another owner has replaced it.
        if (CompositionContexts.find(view) === owner) view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
    }
}
