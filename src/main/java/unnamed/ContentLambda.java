package unnamed;

import android.widget.Toast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import taiko.virtual.instrument.GameActivity;
import taiko.virtual.instrument.StudioFragment;

/**
 * Captures the ActionButton arguments so the composable can be called again with the same values.
 * Built by StudioFragment with kind 7, it is instead the studio's content: StudioScreen over store.
 */
public final class ContentLambda implements Function2 {

    public final String label;

    public final boolean enabled;

    public final boolean selected;

    public final Function0 onClick;

    public final int flags;

    public final int modifierFlags;

    /** 7 for the studio content; 0 for an ActionButton replay. */
    public int kind;

    public PatternStore store;

    public StudioFragment fragment;

    public ComposeView view;

    public ContentLambda(int kind, PatternStore store, StudioFragment fragment, ComposeView view) {
        this(null, false, false, null, 0, 0);
        this.kind = kind;
        this.store = store;
        this.fragment = fragment;
        this.view = view;
    }

    public ContentLambda(String label, boolean enabled, boolean selected, Function0 onClick, int flags, int modifierFlags) {
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (this.kind == 7) {
            return studioContent(composer, (Integer) changedArg);
        }
        ((Integer) changedArg).getClass();
        // The low bit is forced on before updateChangedFlags. The stored flags are used, not the
        // argument.
        StudioScreenKt.ActionButton(this.label, this.enabled, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.modifierFlags);
        return Unit.INSTANCE;
    }

    /**
     * The studio screen. Back goes through the activity's back dispatcher; an export start gives
     * the held GameActivity a chance to show an interstitial; messages from the export sheet show
     * as toasts. The three callbacks are remembered, so StudioScreen sees the same instances.
     */
    private Object studioContent(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            Object empty = Composer.Companion.getEmpty();
            Object exportStarted = composer.rememberedValue();
            if (exportStarted == empty) {
                exportStarted = (Function0) () -> {
                    GameActivity activity = ActivityHolder.activity;
                    if (activity != null) {
                        activity.showInterstitial(false, () -> Unit.INSTANCE);
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(exportStarted);
            }
            Object message = composer.rememberedValue();
            if (message == empty) {
                final ComposeView composeView = this.view;
                message = (Function1) text -> {
                    Toast.makeText(composeView.getContext(), String.valueOf(text), Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(message);
            }
            Object onBack = composer.rememberedValue();
            if (onBack == empty) {
                final StudioFragment studio = this.fragment;
                onBack = (Function0) () -> {
                    studio.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onBack);
            }
            StudioScreenKt.StudioScreen(this.store, (Function0) exportStarted, (Function1) message, (Function0) onBack, composer,
                    PatternStore.changedFlags);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
