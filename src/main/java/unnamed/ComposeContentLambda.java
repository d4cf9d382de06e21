/*
 * Supplies composable bodies through one Function3 whose invoke takes a layout scope, the Composer
 * and a changed-flags int, then branches on caseIndex. Case 1, the only body present, runs in a
 * ColumnScope. It draws the title as full-width styled text, then builds an end-aligned row,
 * spaced 8 apart, that holds a cancel button and a confirm button. Any other caseIndex throws
 * IllegalArgumentException.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Arrays;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import taiko.virtual.instrument.R;

/**
 * Composable bodies share one class (the library ones are in ComposeContentLambda.lib.java). caseIndex picks the body, and first to fourth hold its
 * captured values, cast differently in each case.
 */
public final class ComposeContentLambda implements Function3 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * For case 1 the arguments must be the title, the cancel Function0, the confirm label and the
     * confirm Function0, in that order, or invoke fails with ClassCastException.
     */
    public ComposeContentLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.caseIndex;
        int defaultFlags = 2;
        Object obj4 = this.fourth;
        Object obj5 = this.third;
        Object obj6 = this.second;
        Object obj7 = this.first;
        boolean defaultSkip = false;
        switch (i) {
            case 1: {
                String title = (String) obj7;
                Function0 onCancel = (Function0) obj6;
                String confirm = (String) obj5;
                Function0 onConfirm = (Function0) obj4;
                ColumnScope scope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = (Integer) obj3;
                scope.getClass();
                // The composer is asked whether the scope changed only if the caller left the
                // scope bits (mask 6) unset; it adds 4 if the scope changed and 2 if not.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(scope) ? 4 : defaultFlags;
                }
                // Example: incoming flags 16 with an unchanged scope become 18, and 18 & 0x13 is
                // 18, so shouldRun is false and the body is skipped if the composer is skipping.
                // With a changed scope the flags become 20, 20 & 0x13 is 16, and the body runs.
                boolean shouldRun = (changedFlags & 0x13) != 18 ? true : defaultSkip;
                Composer composerImpl = composer;
                if (shouldRun || !composerImpl.getSkipping()) {
                    boolean traceKey = ComposerKt.isTraceInProgress();
                    long textColor = StudioScreenKt.ColorText;
                    Modifier.Companion emptyModifier = Modifier.Companion;
                    StudioScreenKt.StyledText(title, textColor, 14, false, SizeKt.fillMaxWidth(emptyModifier, 1.0F), false, composerImpl, 25008, 40);
                    Arrangement arrangements = Arrangement.INSTANCE;
                    Alignment.Horizontal horizontal = Alignment.Companion.getEnd();
                    arrangements.getClass();
                    Arrangement.HorizontalOrVertical spacing = ComposeFromJava.spacedBy(8.0F);
                    Alignment.Companion.getClass();
                    Modifier rowModifier = scope.align(emptyModifier, Alignment.Companion.getEnd());
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, Alignment.Companion.getTop(), composerImpl, 6);
                    // The int hash is widened unsigned, so the upper 32 bits are zero and the fold
                    // returns the same int: -1 becomes 4294967295, shifting by 32 gives 0, and the
                    // cast yields -1 again.
                    long keyHash = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0));
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    if (!(composerImpl.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    // Every startReusableNode needs the endNode after the buttons, and between
                    // them the setters and buttons target this row. The row is created from the
                    // ComposeUiNode constructor while inserting and reused otherwise.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeFromJava.set(composerImpl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeFromJava.set(composerImpl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Integer boxedHash = hash;
                    ComposeFromJava.set(composerImpl, boxedHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
                    ComposeFromJava.set(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
                    // The cancel label is resolved from the studio_cancel resource on each
                    // composition, whereas the confirm label is the captured text.
                    StudioScreenKt.ActionButton(StringResources_androidKt.stringResource(R.string.studio_cancel, composerImpl, 0), false, false, onCancel, composerImpl, 0, 6);
                    StudioScreenKt.ActionButton(confirm, false, true, onConfirm, composerImpl, 384, 2);
                    composerImpl.endNode();
                } else {
                    // Skipping emits nothing and keeps this group's previous output.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("Unknown ComposeContentLambda case " + i);
        }
    }
}
