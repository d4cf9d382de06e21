/*
 * Uploads a recording as a draft document to the Firestore collection named by the app id. The
 * recording's events are serialized on the IO dispatcher and embedded in a JSON string. That
 * string is stored as json_note beside sender, token, language, device and timestamp fields.
 * Success runs an editor task built from the context, recording and callback, and failure goes to
 * a separate handler.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import sound.recorder.widget.recording.RecordingViews

class RecordingDraftUploader(
    private val recordingInfo: RecordingEntity,
    private val senderName: String,
    private val firebaseToken: String,
    private val appId: String,
    private val context: Context,
    private val callback: Function0<*>
) {
    suspend fun upload() {
        val eventsJson = withContext(Dispatchers.IO) {
            RecordingEventsSerializer(recordingInfo).serialize()
        }

        // Strings are escaped with JSONObject.quote, while numbers and booleans go in raw, and a
        // null audio path becomes an empty string. eventsJson is inserted as it is, so it must
        // already be valid JSON.
        val json = """
                    {
                      "id": ${recordingInfo.id},
                      "name": ${JSONObject.quote(recordingInfo.name)},
                      "category": ${JSONObject.quote(recordingInfo.setName)},
                      "events": $eventsJson,
                      "audio_path": ${JSONObject.quote(recordingInfo.audioPath ?: "")},
                      "created_at": ${recordingInfo.createdAt},
                      "duration_ms": ${recordingInfo.durationMs},
                      "is_earphone": ${recordingInfo.isEarphoneRecording}
                    }
                """.trimIndent()

        val draftData = hashMapOf(
            "sender_name" to senderName,
            "firebase_token" to firebaseToken,
            "json_note" to json,
            "record_name" to recordingInfo.name,
            "category" to recordingInfo.setName,
            "language" to RecordingViews.preferredLanguages(),
            "appId" to appId,
            "status" to "DRAFT",
            "is_free" to true,
            "deviceInfo" to deviceInfo(),
            "submitted_at" to System.currentTimeMillis()
        )

        FirebaseFirestore.getInstance().collection(appId).add(draftData)
            .addOnSuccessListener(MultiCallbackHandler(EditorTask(12, context, recordingInfo, callback), 0))
            .addOnFailureListener(RecordingDraftUploaderFailure(context, 1))
    }

    /**
     * Joins manufacturer and model, then the OS release, app version code and SDK level; the
     * version code prints as null when screenState is null.
     */
    private fun deviceInfo(): String {
        return "${Build.MANUFACTURER} ${Build.MODEL} , ${"OS" + Build.VERSION.RELEASE}, ${"VC" + RecordingViews.screenState?.versionCode}, ${"SDK" + Build.VERSION.SDK_INT}"
    }
}
