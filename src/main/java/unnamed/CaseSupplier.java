package unnamed;

/**
 * One callback class for many actions: caseIndex picks the action and state is the value it reads
 * or writes. Each index expects state to hold a specific type, so a mismatched pair fails with
 * ClassCastException.
 */
public final class CaseSupplier implements ActionCallback {
    public final int caseIndex;
    public final MutableValue state;

    public CaseSupplier(int i, MutableValue state) {
        super();
        this.caseIndex = i;
        this.state = state;
    }

    @Override
    public final Object get() {
        switch (this.caseIndex) {
            // Any index without its own case, and also 9 through 12 and 17, resets state to
            // DefaultPanel.
            default:
                this.state.setValue(DefaultPanel.INSTANCE);
                return UnitResult.INSTANCE;

            case 17:
                this.state.setValue(DefaultPanel.INSTANCE);
                return UnitResult.INSTANCE;

            case 16:
                // Flips a Boolean; a null state throws NullPointerException on unboxing.
                this.state.setValue(!(Boolean) this.state.getValue());
                return UnitResult.INSTANCE;

            case 15:
                this.state.setValue(MenuPanel.INSTANCE);
                return UnitResult.INSTANCE;

            case 14:
                this.state.setValue(GridPanel.INSTANCE);
                return UnitResult.INSTANCE;

            case 13:
                this.state.setValue(ListPanel.INSTANCE);
                return UnitResult.INSTANCE;

            case 12:
                this.state.setValue(DefaultPanel.INSTANCE);
                return UnitResult.INSTANCE;

            case 11:
                this.state.setValue(DefaultPanel.INSTANCE);
                return UnitResult.INSTANCE;

            case 10:
                this.state.setValue(DefaultPanel.INSTANCE);
                return UnitResult.INSTANCE;

            case 9:
                this.state.setValue(DefaultPanel.INSTANCE);
                return UnitResult.INSTANCE;

            case 8: {
                StateEntry entry = (StateEntry) this.state.getValue();
                // Indices 0, 1 and 8 return the stored entry; null is reported through
                // Requirements.failWith and Fatal.abort.
                if (entry == null) {
                    Requirements.failWith("Required value was null.");
                    Fatal.abort();
                }
                return entry;
            }

            case 7: {
                ArgumentCallback l = (ArgumentCallback) this.state.getValue();
                return new ArgumentCallbackWrapper(l);
            }

            case 6:
                // State must hold an ActionCallback; its result is returned in place of
                // UnitResult.
                return ((CallbackResult) ((ActionCallback) this.state.getValue()).get());

            case 5:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;

            case 4:
                this.state.setValue(ShareParams.MIDI);
                return UnitResult.INSTANCE;

            case 3:
                this.state.setValue(ShareParams.MP3);
                return UnitResult.INSTANCE;

            case 2:
                this.state.setValue(ShareParams.AUDIO);
                return UnitResult.INSTANCE;

            case 1: {
                StateEntry entry = (StateEntry) this.state.getValue();
                if (entry == null) {
                    Requirements.failWith("Required value was null.");
                    Fatal.abort();
                }
                return entry;
            }

            case 0: {
                StateEntry entry = (StateEntry) this.state.getValue();
                if (entry == null) {
                    Requirements.failWith("Required value was null.");
                    Fatal.abort();
                }
                return entry;
            }
        }
    }
}
