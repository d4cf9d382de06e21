/*
 * Wraps one of two zero-argument actions as a Kotlin Function0, picked by an integer kind fixed at
 * construction together with its untyped input. Kind 1 treats the input as a CoroutineContext and
 * reports whether its job is no longer active. Kind 2 treats it as a MusicSegmentTracker, has it
 * capture a segment and returns Unit. Any other kind, and any throwable raised inside, leaves
 * invoke as the same throwable object, checked exceptions included.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.JobKt;

import sound.recorder.widget.recording.MusicSegmentTracker;
import taiko.virtual.instrument.R;

public final class MultiTask implements Function0 {
    public final int kind;
    public final Object input;

    public MultiTask(Object input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 1:
                    return task1((CoroutineContext) this.input);
                case 2:
                    task2((MusicSegmentTracker) this.input);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalArgumentException("MultiTask kind " + kind);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from Callable.call) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unwrapped; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    private static boolean task1(CoroutineContext config) {
        // Inverts the library check, so the result is true only when isActive reports false for
        // this context.
        return !JobKt.isActive(config);
    }

    private static void task2(MusicSegmentTracker tracker) {
        tracker.captureSegment();
    }


}
