package sound.recorder.widget.recording;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import unnamed.RecordingEntity;
import unnamed.RecordingTrimmer;
import unnamed.RecordingUiState;
import unnamed.TrimRangeBar;

/**
 * "Trim" of the trim dialog (TrimApplyClickListener): keeps the range the bar shows
 * (RecordingTrimmer.applyTrim cuts taps, music and audio and stores the take), then closes the
 * dialog and tells the list (uiState) the result.
 */
public final class TrimRecordingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final RecordingEntity entity;
    public final TrimRangeBar scheduler;
    public final AlertDialog dialog;
    public final RecordingUiState uiState;
    private int label;

    public TrimRecordingTask(Context context, RecordingEntity entity, TrimRangeBar scheduler, AlertDialog dialog, RecordingUiState uiState, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.entity = entity;
        this.scheduler = scheduler;
        this.dialog = dialog;
        this.uiState = uiState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TrimRecordingTask(context, entity, scheduler, dialog, uiState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrimRecordingTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object trimmed;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                trimmed = RecordingTrimmer.applyTrim(context, entity, scheduler.getStartMs(), scheduler.getEndMs(), this);
                if (trimmed == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                trimmed = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        dialog.dismiss();
        uiState.onTrimmed((RecordingEntity) trimmed);
        return Unit.INSTANCE;
    }
}
