/*
 * Rebuilds a ParcelPayload from a parcel written as a header followed by tagged fields. The loop
 * reads each field header, picks a reader by field id, and stops when it reaches the end position
 * returned by header validation. Fields that are absent keep their defaults. Unknown ids are
 * skipped, so the extra fields do not break reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * Re-creates {@link ParcelPayload} instances from a {@link Parcel}.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int start = ParcelUtil2.validateObjectHeader(in);

    ParcelFileDescriptor fileDescriptor = null;
    // Defaults used when the corresponding field is missing from the parcel.
    boolean dBA = false;
    boolean dBAEPresent = false;
    boolean hasDigitalMediaServerEndPoint = false;
    long timelyShutdownTime = 0;

    while (in.dataPosition() < start) {
      int readInt = in.readInt();
      // The char cast keeps the low 16 bits as the field id. The full header int is still passed
      // to each reader.
      switch ((char) readInt) {
        case 2:
          fileDescriptor = (ParcelFileDescriptor) ParcelUtil2.readParcelable(in, readInt, ParcelFileDescriptor.CREATOR);
          continue;
        case 3:
          dBA = ParcelUtil2.readBoolean(readInt, in);
          continue;
        case 4:
          dBAEPresent = ParcelUtil2.readBoolean(readInt, in);
          continue;
        case 5:
          timelyShutdownTime = ParcelUtil2.readLong(readInt, in);
          continue;
        case 6:
          hasDigitalMediaServerEndPoint = ParcelUtil2.readBoolean(readInt, in);
          continue;
        default:
          ParcelUtil2.skipUnknownField(readInt, in);
      }
    }

    // Called only after the loop has consumed every field up to the end position.
    ParcelUtil2.finishObjectHeader(start, in);

    return new ParcelPayload(
        fileDescriptor, dBA, dBAEPresent, timelyShutdownTime, hasDigitalMediaServerEndPoint);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ParcelPayload[size];
  }
}
