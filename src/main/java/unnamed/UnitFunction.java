/*
 * Stateless singleton callback that ignores both arguments and returns Unit.
 */
package unnamed;

public final class UnitFunction implements Callback {
    public static final UnitFunction INSTANCE = new UnitFunction();

    private UnitFunction() {
    }

    @Override
    public final Object invoke(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
