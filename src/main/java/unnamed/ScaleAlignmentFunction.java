/*
 * Adapts ScaleAligner.align to a two-argument function over a placement scope and a Float.
 */
package unnamed;

public final class ScaleAlignmentFunction implements Function2 {
    public final int mode;
    public final Anchor[] anchors;

    public ScaleAlignmentFunction(Anchor[] anchors, int mode) {
        this.mode = mode;
        this.anchors = anchors;
    }

    @Override
    public final Object invoke(Object receiver, Object p2) {
        int mode = this.mode;
        Anchor[] anchors = this.anchors;
        Placement.Scope receiverS = (Placement.Scope) receiver;
        float constraints = (Float) p2;

        float result;
        // Mode 0 passes false to the aligner; any other mode passes true.
        switch (mode) {
            case 0: result = ScaleAligner.align(receiverS, false, anchors, constraints); break;
            default: result = ScaleAligner.align(receiverS, true, anchors, constraints); break;
        }

        return Float.valueOf(result);
    }
}
