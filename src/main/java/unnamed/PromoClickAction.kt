/*
 * Promotes one saved take from its list row. invoke reads the app id and the sender name from the
 * "recordingWidget" preferences and disables the tile. It then fetches the device's messaging
 * token and runs RecordingDraftUploader in RecordingViews.scope. The uploader's success callback
 * rebinds the tile as promoted, and the tile is enabled again after upload() returns.
 */
package unnamed

import android.content.Context
import android.widget.FrameLayout
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import sound.recorder.widget.recording.RecordingViews

/**
 * "Promote" tile of a list row (RecordingViews.bindPromoButton): the take in [holder] is sent for
 * review as a Firestore draft (RecordingDraftUploader) under the app's id, with the app's name as
 * sender and this device's messaging token. Once stored, the tile shows "Active".
 */
class PromoClickAction(
    @JvmField val context: Context,
    @JvmField val palette: ColorPalette,
    @JvmField val holder: Ref.ObjectRef<*>,
    @JvmField val frame: FrameLayout,
) : Function0<Unit> {

    override fun invoke() {
        val entity = holder.element as RecordingEntity
        val prefs = context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE)
        // Falls back to the package name; senderName in turn falls back to this id, so both are
        // always non-null.
        val appId = prefs.getString("applicationId", null) ?: context.packageName
        val senderName = prefs.getString("appName", null) ?: appId
        // The device info sent along reads the app's version from here.
        RecordingViews.screenState = PremiumManager.Companion.getStatus(context)
        // Stays disabled while the token is fetched and the draft is uploaded, and is enabled
        // again only after upload() returns.
        frame.isEnabled = false
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result.orEmpty() else ""
            RecordingViews.scope.launch {
                RecordingDraftUploader(entity, senderName, token, appId, context) {
                    RecordingViews.bindPromoButton(frame, context, palette, holder, true)
                }.upload()
                frame.isEnabled = true
            }
        }
    }
}
