package unnamed;

public abstract class Base64Tables {
    /**
     * Built from the 64-symbol standard alphabet, which ends in '+' and '/' rather than '-' and
     * '_'.
     */
    public static final byte[] standardAlphabet = Utf8Bytes.Factory.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;

    static {
        // URL-safe alphabet is encoded as well, the result is not kept
        Utf8Bytes.Factory.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
