/*
 * Runs one of two UI actions chosen by kind, with target and payload cast to the types that kind
 * expects. Kind 24 flashes a pad on a TaikoView for a recorded tap. Kind 27 stops the instrument
 * panel's blinking and runs an optional callback. Any other kind does nothing.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;


import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import sound.recorder.widget.recording.InstrumentControlPanel;
import sound.recorder.widget.recording.database.RecordedTap;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.TaikoView;

public final class TaskRunner3 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            // The tap is dropped silently when the binding or view is missing or when the pad
            // index falls outside 0 to 7.
            case 24: {
                FragmentTaiko fragmentTaiko = (FragmentTaiko) target;
                RecordedTap tap = (RecordedTap) payload;
                FragmentTaikoBinding taikoBinding = fragmentTaiko.binding;
                if (taikoBinding != null) {
                    TaikoView taikoView = taikoBinding.taikoView;
                    if (taikoView != null) {
                        int padIndex = tap.getPadIndex();
                        if (0 <= padIndex && padIndex < 8) {
                            // The same uptime goes to both the view's array and the lane's pad.
                            // postInvalidateOnAnimation schedules the redraw for the next frame
                            // and may be called off the UI thread.
                            long now = SystemClock.uptimeMillis();
                            taikoView.lastHitTimes[padIndex] = now;
                            taikoView.padForLane(padIndex).lastHitTime = now;
                            taikoView.postInvalidateOnAnimation();
                        }
                    }
                }
                return;
            }
            case 27: {
                InstrumentControlPanel instrumentControlPanel = (InstrumentControlPanel) target;
                Function0 actionCallback = (Function0) payload;
                BlinkManager blinkManager = instrumentControlPanel.blinkManager;
                if (blinkManager != null) {
                    // Blinking ends, the stop button is hidden, the fragment is set inactive and
                    // the panel is redrawn, all before the callback runs, so the callback sees the
                    // stopped state.
                    blinkManager.stop();
                    View btnStop = instrumentControlPanel.btnStop;
                    if (btnStop != null) {
                        btnStop.setVisibility(View.GONE);
                        FragmentTaiko fragmentTaiko2 = instrumentControlPanel.fragment;
                        if (fragmentTaiko2 != null) {
                            fragmentTaiko2.setActive(false);
                        }

                        instrumentControlPanel.invalidate();
                        if (actionCallback != null) {
                            actionCallback.invoke();
                        }

                        return;
                    }

                    // A null btnStop or blinkManager means that late-initialized property was
                    // never set. Kotlin's uninitialized-property exception is then thrown, and
                    // nothing after it runs.
                    Intrinsics.throwUninitializedPropertyAccessException("btnStop");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("blinkManager");
                throw null;
            }
        }
    }

    public TaskRunner3(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
