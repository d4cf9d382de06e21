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
    private val callback: ActionCallback
) {
    suspend fun upload() {
        // Serialization runs on the IO dispatcher. The rest of upload continues on the caller's
        // context.
        val eventsJson = withContext(Dispatchers.IO) {
            RecordingEventsSerializer(recordingInfo).serialize()
        }

        // Text fields pass through JSONObject.quote so quotes in names keep the JSON valid. A null
        // audioPath becomes an empty string. The numbers, the boolean and eventsJson are inserted
        // unquoted.
        val json = """
                    {
                      "id": ${recordingInfo.id},
                      "name": ${JSONObject.quote(recordingInfo.name)},
                      "category": ${JSONObject.quote(recordingInfo.category)},
                      "events": $eventsJson,
                      "audio_path": ${JSONObject.quote(recordingInfo.audioPath ?: "")},
                      "created_at": ${recordingInfo.createdAt},
                      "duration_ms": ${recordingInfo.durationMs},
                      "is_earphone": ${recordingInfo.isEarphone}
                    }
                """.trimIndent()

        // submitted_at is the wall-clock time in milliseconds when upload runs.
        val draftData = hashMapOf(
            "sender_name" to senderName,
            "firebase_token" to firebaseToken,
            "json_note" to json,
            "record_name" to recordingInfo.name,
            "category" to recordingInfo.category,
            "language" to RecordingViews.languages(),
            "appId" to appId,
            "status" to "DRAFT",
            "is_free" to true,
            "deviceInfo" to deviceInfo(),
            "submitted_at" to System.currentTimeMillis()
        )

        FirebaseFirestore.getInstance().b(appId).f(draftData)
            .d(RecordingDraftUploaderSuccess(UploadResultHandler(12, context, recordingInfo, callback), 0))
            .o(RecordingDraftUploaderFailure(context, 1))
    }

    /**
     * The format is "<manufacturer> <model> , OS<release>, VC<versionCode>, SDK<level>". A null
     * versionInfo prints "VCnull".
     */
    private fun deviceInfo(): String {
        return "${Build.MANUFACTURER} ${Build.MODEL} , ${"OS" + Build.VERSION.RELEASE}, ${"VC" + RecordingViews.versionInfo?.versionCode}, ${"SDK" + Build.VERSION.SDK_INT}"
    }
}
