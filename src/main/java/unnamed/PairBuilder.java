/*
 * Creates a DescriptorPair from two Descriptors and a value, always passing an empty string as the
 * second argument.
 */
package unnamed;

public final class PairBuilder {
    public final DescriptorPair pair;

    public static PairBuilder of(Descriptor mapEntry, Descriptor mapEntry2, DescriptorValue subList) {
        return new PairBuilder(mapEntry, "", mapEntry2, subList);
    }

    private PairBuilder(Descriptor mapEntry, Object name2, Descriptor mapEntry2, Object subList1) {
        this.pair = new DescriptorPair(mapEntry, "", mapEntry2, subList1);
    }
}
