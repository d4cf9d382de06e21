/*
 * Writes a value picked by a fixed case index into a shared Compose MutableState each time it is
 * invoked as a no-argument callback. The index given at construction selects one of several panel
 * objects, an export format, FALSE, or a flip of a Boolean already in the state. Indexes with no
 * case of their own, along with 9 to 12 and 17, fall back to DefaultPanel. Each call returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CaseSupplier implements Function0 {
    /**
     * Fixed at construction, so a given instance performs the same update on every call.
     */
    public final int caseIndex;
    public final MutableState state;

    public CaseSupplier(int i, MutableState state) {
        super();
        this.caseIndex = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Catches every index without its own case, such as 0, 1, 6, 7, 8 or anything above
            // 17.
            default:
                this.state.setValue(DefaultPanel.INSTANCE);
                return Unit.INSTANCE;

            case 17:
                this.state.setValue(DefaultPanel.INSTANCE);
                return Unit.INSTANCE;

            case 16:
                // Case 16 expects the state to hold a Boolean: any other value fails the cast, and
                // a null value fails on unboxing.
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;

            case 15:
                this.state.setValue(ClearConfirmPanel.INSTANCE);
                return Unit.INSTANCE;

            case 14:
                this.state.setValue(SaveNamePanel.INSTANCE);
                return Unit.INSTANCE;

            case 13:
                this.state.setValue(ListPanel.INSTANCE);
                return Unit.INSTANCE;

            case 12:
                this.state.setValue(DefaultPanel.INSTANCE);
                return Unit.INSTANCE;

            case 11:
                this.state.setValue(DefaultPanel.INSTANCE);
                return Unit.INSTANCE;

            case 10:
                this.state.setValue(DefaultPanel.INSTANCE);
                return Unit.INSTANCE;

            case 9:
                this.state.setValue(DefaultPanel.INSTANCE);
                return Unit.INSTANCE;


            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 4:
                this.state.setValue(StudioExportFormat.MIDI);
                return Unit.INSTANCE;

            case 3:
                this.state.setValue(StudioExportFormat.MP3);
                return Unit.INSTANCE;

            case 2:
                this.state.setValue(StudioExportFormat.AUDIO);
                return Unit.INSTANCE;

        }
    }
}
