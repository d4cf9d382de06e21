/*
 * Implements Function0, so it can be passed wherever a no-argument action is expected. Each invoke
 * shows the same short toast from the context's string resource.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import taiko.virtual.instrument.R

/**
 * "Active" tile of a list row (RecordingViews.bindPromoButton): the take was already sent for
 * review, which a toast says. [kind] only tells the callers apart.
 */
class CheckedClickAction(
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        Toast.makeText(context, context.getString(R.string.list_already_promoted), Toast.LENGTH_SHORT).show()
    }
}
