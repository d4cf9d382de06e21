// Library cases cut from CaseSupplier.java, left out of the build (plain text): Compose state lambdas (0, 1, 8 requireNotNull of a state value; 6 invoke; 7 wrap); no app code constructs these indices.
// ---- lines 64-83 of CaseSupplier.java (first commit) ----
            case 8: {
                // The state value is cast without a check, so a value of another type throws
                // ClassCastException here instead of reaching the null report.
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
                // A new wrapper is built on every call, so callers get a different instance each
                // time, even for the same stored callback.
                return new ArgumentCallbackWrapper(l);
            }

            /**
             * The cast is unchecked: a state that does not hold an ActionCallback throws
             * ClassCastException before get runs.
             */
            case 6:
                // State must hold an ActionCallback; its result is returned in place of
                // UnitResult.
                return ((CallbackResult) ((ActionCallback) this.state.getValue()).get());
// ---- lines 101-117 of CaseSupplier.java (first commit) ----
            case 1: {
                // Same cast and null report as index 8. Indices 0, 1 and 8 return identical
                // results for the same state.
                StateEntry entry = (StateEntry) this.state.getValue();
                if (entry == null) {
                    Requirements.failWith("Required value was null.");
                    Fatal.abort();
                }
                return entry;
            }

            case 0: {
                // Third copy of that read. All three indices must change together to keep behaving
                // alike.
                StateEntry entry = (StateEntry) this.state.getValue();
                if (entry == null) {
                    Requirements.failWith("Required value was null.");
                    Fatal.abort();
                }
                return entry;
            }
