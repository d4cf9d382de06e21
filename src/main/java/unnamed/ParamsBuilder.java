/*
 * Mutable builder for Params: fields start at -1 with null data, can be copied from an existing
 * Params, and build passes them to the Params constructor.
 */
package unnamed;

public final class ParamsBuilder {
    public ParamsBuilder(Params params, byte[] NULL) {
        width = params.width;
        height = params.height;
        depth = params.depth;
        data = params.data;
        extra = params.extra;
        count = params.count;
    }

    public int width = -1;
    public int height = -1;
    public int depth = -1;
    public byte[] data;

    public int extra = -1;
    public int count = -1;

    public ParamsBuilder() {
    }

    public final Params build() {
        return new Params(width, height, depth, data, extra, count, null);
    }
}
