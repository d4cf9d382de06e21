/*
 * Parcelable result holding a list and an optional message. writeToParcel writes them as fields 1
 * and 2 between beginHeader and finishHeader, and the second call needs the position returned by
 * the first. getStatus returns one of two constant Status values, chosen by whether message is
 * non-null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class StatusResponse extends ParcelableBase implements HasStatus {
    public static final Parcelable.Creator<StatusResponse> CREATOR = new StatusResponseCreator();

    public final List entries;
    public final String message;

    public StatusResponse(List entries, String message) {
        this.entries = entries;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeList(parcel, 1, this.entries);
        ParcelWriter.writeString(parcel, 2, this.message);
        ParcelWriter.finishHeader(header, parcel);
    }

    @Override
    public final Status getStatus() {
        String message = this.message;
        return message != null ? Status.J : Status.M;
    }

}
