/*
 * Reports a failed online upload of a promoted recording with a short toast built from the
 * list_promote_failed string. The exception's message passes through String.valueOf as the format
 * argument, so a null message appears as the text "null" and does not throw.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import taiko.virtual.instrument.R;

/**
 * A promoted recording could not be stored online (RecordingDraftUploader): the error is shown.
 * kind only tells the callers apart.
 */
public final class RecordingDraftUploaderFailure implements OnFailureListener {
    public final Context context;
    public final int kind;

    public RecordingDraftUploaderFailure(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(context, context.getString(R.string.list_promote_failed, String.valueOf(e.getMessage())), Toast.LENGTH_SHORT).show();
    }
}
