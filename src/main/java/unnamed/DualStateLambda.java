/*
 * Runs one of two studio actions, chosen by kind, when invoked with no argument: it either
 * replaces the current pattern with a copy whose masks are all zero and persists it, or sets the
 * playing flag to false. Both paths then set the shared dialog state to a panel and return Unit,
 * and any other kind throws.
 */
package unnamed;

import java.util.ArrayList;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Studio actions on two values. kind 8 (first: the PatternStore) clears every cell of the current
 * pattern, which then counts as modified and is saved, and closes the dialog. kind 9 (first: the
 * playing state) stops playback and opens the export sheet.
 */
public final class DualStateLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final MutableState dialog;

    public DualStateLambda(int kind, Object first, MutableState dialog) {
        this.kind = kind;
        this.first = first;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 8: {
                PatternStore store = (PatternStore) this.first;
                Pattern2 current = store.getCurrentPattern();
                // The new list has the same length as the old masks, so the cleared pattern keeps
                // its step count: a pattern with 16 masks becomes 16 zeros.
                ArrayList<Integer> masks = new ArrayList<>(current.masks.size());
                for (int step = 0; step < current.masks.size(); step++) {
                    masks.add(0);
                }
                // 0x1ef keeps every field but the masks.
                store.setCurrentPattern(Pattern2.copy(current, null, null, 0, 0, masks, null, false, 0x1ef));
                store.setDirty(true);
                store.saveCurrent();
                this.dialog.setValue(DefaultPanel.INSTANCE);
                return Unit.INSTANCE;
            }
            case 9:
                ((MutableState) this.first).setValue(Boolean.FALSE);
                this.dialog.setValue(ExportPanel.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown DualStateLambda kind " + this.kind);
        }
    }
}
