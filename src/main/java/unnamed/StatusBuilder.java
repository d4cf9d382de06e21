/*
 * Collects StatusData properties and builds the object once both required ones are flagged as set.
 */
package unnamed;

/**
 * A builder for {@link StatusData} objects.
 */
public final class StatusBuilder extends StatusDataBuilder {

    public int statusCode;
    public String tag;
    public int uiMode;
    public Boolean visible;
    public byte flags;

    public final StatusData build() {
        // Bit 1 of flags marks statusCode as set and bit 2 marks uiMode, so 3 means both are set.
        // For example, flags 1 reports " uiMode" as missing. tag and visible are never checked.
        if (this.flags == 3) {
            return new StatusData(this.statusCode, this.tag, this.uiMode, this.visible, null);
        }
        StringBuilder missing = new StringBuilder();
        if ((this.flags & 1) == 0) {
            missing.append(" statusCode");
        }
        if ((this.flags & 2) == 0) {
            missing.append(" uiMode");
        }
        Errors.fail("Missing required properties:" + missing);
        return null;
    }
}
