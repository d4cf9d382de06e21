/*
 * Maps MessageParser.Part ordinals to switch slots: HEADER to 1, BODY to 2, and any other part
 * stays 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$MessageParser$Part = new int[MessageParser.Part.values().length];

    static {
        // Each entry catches NoSuchFieldError, so a missing constant leaves its slot at 0 instead
        // of failing class initialization.
        try {
            $SwitchMap$unnamed$MessageParser$Part[MessageParser.Part.HEADER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageParser$Part[MessageParser.Part.BODY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
