package unnamed;

/**
 * Thrown when a character sequence contains an invalid (unpaired) Unicode surrogate character.
 */
public final class UnpairedSurrogateException extends Exception {

    public UnpairedSurrogateException(int index, int length) {
        super(MessageText.join(length, index, (byte) 32, "Unpaired surrogate at index ", ""));
    }
}
