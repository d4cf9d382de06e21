/*
 * Immutable value holding five long values, named as two start positions and sizes plus a photo
 * presentation timestamp in microseconds. equals, hashCode and toString each cover all five
 * fields. As a MetadataEntry its populateFormat hook is empty.
 */
package unnamed;

public final class MotionPhotoMetadata implements MetadataEntry {
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    public MotionPhotoMetadata(long j, long j2, long j3, long j4, long j5) {
        this.photoStartPosition = j;
        this.photoSize = j2;
        this.photoPresentationTimestampUs = j3;
        this.videoStartPosition = j4;
        this.videoSize = j5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required. A null or any other type is unequal, and all five
        // fields must then match.
        if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
        return this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize;
    }

    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low 32 bits, then the five are
        // combined with multiplier 31 from a seed of 17 (527 = 17 × 31). Example: all fields zero
        // gives 527, 16337, 506447, 15699857, and finally 486695567.
        return ((((((((((int) (this.photoStartPosition ^ (this.photoStartPosition >>> 32))) + 527) * 31) + ((int) (this.photoSize ^ (this.photoSize >>> 32)))) * 31) + ((int) (this.photoPresentationTimestampUs ^ (this.photoPresentationTimestampUs >>> 32)))) * 31) + ((int) (this.videoStartPosition ^ (this.videoStartPosition >>> 32)))) * 31) + ((int) (this.videoSize ^ (this.videoSize >>> 32)));
    }

    @Override // unnamed.MetadataEntry
    public final void populateFormat(MetadataOutput formatBuilder) {
    }

    public final String toString() {
        long j = this.photoStartPosition;
        long j2 = this.photoSize;
        long j3 = this.photoPresentationTimestampUs;
        long j4 = this.videoStartPosition;
        long j5 = this.videoSize;
        // The capacity is the digit count of each value plus the lengths of the fixed labels. It
        // is only a size hint: StringBuilder grows if the estimate is short.
        StringBuilder sb = new StringBuilder(String.valueOf(j).length() + 54 + String.valueOf(j2).length() + 31 + String.valueOf(j3).length() + 21 + String.valueOf(j4).length() + 12 + String.valueOf(j5).length());
        TextAppender.appendField(sb, "Motion photo metadata: photoStartPosition=", j, ", photoSize=");
        sb.append(j2);
        TextAppender.appendField(sb, ", photoPresentationTimestampUs=", j3, ", videoStartPosition=");
        sb.append(j4);
        sb.append(", videoSize=");
        sb.append(j5);
        return sb.toString();
    }
}
