/*
 * Builds a lookup table from each ProtoMessage.MethodToInvoke ordinal to a fixed case number from
 * 1 to 7, so switches over that enum can use numbers that stay the same if the constants are
 * reordered.
 */
package unnamed;

public abstract class MessageMethodSwitchMap {
    /**
     * Sized from values(), so any constant not listed below keeps 0.
     */
    public static final int[] $SwitchMap$unnamed$ProtoMessage$MethodToInvoke = new int[ProtoMessage.MethodToInvoke.values().length];

    static {
        // Each assignment catches NoSuchFieldError, so a constant missing at run time leaves its
        // slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$unnamed$ProtoMessage$MethodToInvoke[ProtoMessage.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoMessage$MethodToInvoke[ProtoMessage.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoMessage$MethodToInvoke[ProtoMessage.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoMessage$MethodToInvoke[ProtoMessage.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoMessage$MethodToInvoke[ProtoMessage.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoMessage$MethodToInvoke[ProtoMessage.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoMessage$MethodToInvoke[ProtoMessage.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
