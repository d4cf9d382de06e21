/*
 * Pairs key parameters with an optional id requirement and an output prefix derived from the
 * parameters' variant. create is the only way to build one, since the constructor is private. It
 * checks that a TINK variant carries an id and a NO_PREFIX variant carries none, then computes the
 * prefix bytes. The getters return the stored values.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class PrefixedKey extends KeyBase {
    public final PrefixedKeyParameters parameters;
    public final ByteSequence outputPrefix;
    public final Integer idRequirement;

    private PrefixedKey(PrefixedKeyParameters parameters, ByteSequence outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    public static PrefixedKey create(PrefixedKeyParameters parameters, Integer idRequirement) throws GeneralSecurityException {
        ByteSequence prefix;
        PrefixVariant variant = parameters.variant;
        // The TINK prefix is five bytes: a 0x01 marker, then the id big-endian. For example, id
        // 258 gives 01 00 00 01 02.
        if (variant == PrefixVariant.TINK) {
            if (idRequirement == null) {
                // If raise returns instead of throwing, create returns null and no key is
                // produced.
                Failures.raise("For given Variant TINK the value of idRequirement must be non-null");
                return null;
            }
            prefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement.intValue()).array());
        } else if (variant == PrefixVariant.NO_PREFIX) {
            if (idRequirement != null) {
                Failures.raise("For given Variant NO_PREFIX the value of idRequirement must be null");
                return null;
            }
            // NO_PREFIX keys get an empty prefix, so their output carries no id tag.
            prefix = ByteSequence.copyFrom(new byte[0]);
        } else {
            // Any other variant fails with a checked exception that includes the variant's label.
            throw new GeneralSecurityException("Unknown Variant: ".concat(variant.label));
        }
        return new PrefixedKey(parameters, prefix, idRequirement);
    }

    @Override
    public final KeyParametersBase getParameters() {
        return this.parameters;
    }

    @Override
    public final Integer getIdRequirement() {
        return this.idRequirement;
    }

    @Override
    public final ByteSequence getOutputPrefix() {
        return this.outputPrefix;
    }
}
