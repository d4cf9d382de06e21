/*
 * Singleton EvalResult with no result item that reports isEnabled as true and is neither pending
 * nor failed; AssignabilityCheck passes it straight through.
 */
package unnamed;

public final class EmptyOption extends EvalResult {

    public static final EmptyOption INSTANCE = new EmptyOption();
    public static final boolean ENABLED;

    static {
        ENABLED = true;
    }

    /**
     * Private, so INSTANCE is the only object and identity comparison against it is enough.
     */
    private EmptyOption() {
        super(null);
    }

    @Override
    public final boolean isEnabled() {
        return ENABLED;
    }

    @Override
    public final boolean isPending() {
        return false;
    }

    @Override
    public final boolean isFailed() {
        return false;
    }

    @Override
    public final Item getResult() {
        return null;
    }
}
