/*
 * Parcelable creator that rebuilds an x08 from a field-tagged parcel, keeping only field 1, read
 * as a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int validate = t85.s(parcel);
        Bundle tag = null;
        while (parcel.dataPosition() < validate) {
            int value0 = parcel.readInt();
            // The char cast keeps the low 16 bits of each header as the field id; any other id is
            // skipped by t85.r, and t85.l then checks the read ended at validate.
            switch ((char) value0) {
                case 1:
                    tag = t85.a(value0, parcel);
                    break;
                default:
                    t85.r(value0, parcel);
            }
        }
        t85.l(validate, parcel);
        return new x08(tag);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new x08[size];
    }
}
