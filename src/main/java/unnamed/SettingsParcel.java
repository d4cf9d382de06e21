/*
 * Immutable settings value that writes itself into a Parcel as one framed safe-parcelable object
 * of five numbered fields. CREATOR is the Parcelable hook used to rebuild it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcel extends SafeParcelableBase {
   public static final Parcelable.Creator<SettingsParcel> CREATOR = new SettingsParcelCreator();
   public final boolean enabled;
   public final String label;
   public final int priority;
   public final int mode;
   public final long timestampMillis;

   public SettingsParcel(boolean enabled, String label, int priority, int modeValue, long delay) {
      this.enabled = enabled;
      this.label = label;
      // Priority and mode are stored as their helper's code minus one; for example, a code of 3 is
      // stored as 2.
      this.priority = PriorityCodes.toCode(priority) - 1;
      this.mode = TimedRunner.toCode(modeValue) - 1;
      this.timestampMillis = delay;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginObject returns the frame's start position, which finishObject needs to close the
      // frame, so every field write must fall between the two calls.
      int start = ParcelWriter.beginObject(20293, parcel);
      ParcelWriter.writeHeader(parcel, 1, 4);
      parcel.writeInt(this.enabled ? 1 : 0);
      // The string field writes its own header, unlike the fixed-size fields, which are each given
      // an id and a byte size (4 or 8) first.
      ParcelWriter.writeString(parcel, 2, this.label);
      ParcelWriter.writeHeader(parcel, 3, 4);
      parcel.writeInt(this.priority);
      ParcelWriter.writeHeader(parcel, 4, 4);
      parcel.writeInt(this.mode);
      ParcelWriter.writeHeader(parcel, 5, 8);
      parcel.writeLong(this.timestampMillis);
      ParcelWriter.finishObject(start, parcel);
   }
}
