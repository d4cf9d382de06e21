package unnamed;

public final class FixedSizeProvider implements IndexedProvider {

    public final OffsetVector offset;

    public FixedSizeProvider(float horizontal, float vertical) {
        // mask 4 leaves the third argument at its default value
        this.offset = new OffsetVector(horizontal, vertical, 0.0F, 4, null);
    }

    /**
     * Every index gets the same shared offset instance, whatever the index.
     */
    @Override
    public OffsetSource get(int index) {
        return offset;
    }
}
