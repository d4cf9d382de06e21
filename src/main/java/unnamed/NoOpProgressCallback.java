package unnamed;

// Callback that ignores the buffer it receives.
public final class NoOpProgressCallback implements Callback {
    public static final NoOpProgressCallback INSTANCE = new NoOpProgressCallback();

    @Override
    public final Object invoke(Object it) {
        // The cast still throws if the argument is not an AudioBuffer.
        float[] samples = ((AudioBuffer) it).samples;
        return UnitValue.INSTANCE;
    }
}
