/*
 * Serves as one Function2 whose behavior is chosen by an integer kind fixed at construction, with
 * the stored target cast to whatever that kind expects. invoke sends kinds 11, 12 and 25 to
 * Compose rendering: the home screen built from a fragment, the home screen from ready-made
 * actions, and a section label. Kind 13 shows a toast reporting a save result, and kind 16
 * forwards audio samples to a consumer. Any other kind throws IllegalArgumentException. The casts
 * are unchecked, so pairing a kind with the wrong target or argument types fails with
 * ClassCastException.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.RectF;
import android.view.textclassifier.TextClassification;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;


import taiko.virtual.instrument.HomeFragment;
import taiko.virtual.instrument.R;

public final class Dispatcher implements Function2 {
    public final int kind;
    
    public final Object target;


    public Dispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 11:
                // For this kind p2 carries the Compose changed flags that decide whether the body
                // may be skipped.
                return renderHomeScreen((HomeFragment) this.target, (Composer) p1, (Integer) p2);
            case 12: {
                HomeActions actions = (HomeActions) this.target;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Unboxing p2 above throws if it is null, yet the value itself is not used; the
                // call passes changed flags of 1.
                HomeScreen.render(actions, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 13:
                return showSaveToast((Context) this.target, (Boolean) p1, (String) p2);

            case 16:
                // Unboxing p2 into the int count throws NullPointerException when p2 is null.
                forwardSamples((SampleConsumer) this.target, (short[]) p1, (Integer) p2);
                return Unit.INSTANCE;
            case 25: {
                String label = (String) this.target;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                StudioScreenKt.SectionLabel(label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default:
                // The other kinds were library internals; they are in Dispatcher.lib.java.
                throw new IllegalArgumentException("Unknown Dispatcher kind " + this.kind);
        }
    }

    /**
     * The kind is taken from the third argument, not the second.
     */
    public Dispatcher(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    private static Object renderHomeScreen(HomeFragment homeFragment, Composer composer, int changed) {
        Composer.Companion companion = Composer.Companion;
        Composer impl = composer;
        // Skips the body only when the low two flag bits equal 2 and the composer reports it may
        // skip; otherwise all three actions are resolved and the screen is rendered.
        if ((changed & 3) != 2 || !impl.getSkipping()) {
            boolean traceFlag = ComposerKt.isTraceInProgress();
            // Each action is read from the next remembered slot and rebuilt only when homeFragment
            // changed or the slot is empty. The three slots are read in a fixed order, so
            // reordering them would pair cached values with the wrong action.
            boolean changedFirst = impl.changed(homeFragment);
            Object primary = impl.rememberedValue();
            if (changedFirst || primary == companion.getEmpty()) {
                primary = new HomePrimaryAction(homeFragment);
                impl.updateRememberedValue(primary);
            }
            // The remembered value is cast through FunctionReference to Function0, so a slot
            // holding any other type fails here.
            Function0 primaryAction = (Function0) (FunctionReference) primary;
            boolean changedSecond = impl.changed(homeFragment);
            Object secondary = impl.rememberedValue();
            if (changedSecond || secondary == companion.getEmpty()) {
                secondary = new HomeSecondaryAction(homeFragment);
                impl.updateRememberedValue(secondary);
            }
            Function0 secondaryAction = (Function0) (FunctionReference) secondary;
            boolean changedThird = impl.changed(homeFragment);
            Object tertiary = impl.rememberedValue();
            if (changedThird || tertiary == companion.getEmpty()) {
                tertiary = new OpenSettingAction(homeFragment);
                impl.updateRememberedValue(tertiary);
            }
            Function0 tertiaryAction = (Function0) (FunctionReference) tertiary;
            // Passes 0 as the changed flags, so HomeScreen.render decides on its own whether the
            // new HomeActions differ.
            HomeScreen.render(new HomeActions(primaryAction, secondaryAction, tertiaryAction), impl, 0);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static Unit showSaveToast(Context context, boolean z, String str) {
        String message;
        // On success the message comes from the record_saved string resource; on failure it is
        // "Error saving: " followed by str.
        if (z) {
            message = context.getString(R.string.record_saved);
        } else {
            message = LogUtil.concat("Error saving: ", str);
        }
        message.getClass();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    private static void forwardSamples(SampleConsumer consumer, short[] samples, int count) {
        // Throws NullPointerException on null samples before the consumer sees them; note the
        // consumer takes count first, then the array.
        samples.getClass();
        consumer.onSamples(count, samples);
    }
}
