package unnamed;

import java.util.HashMap;

/**
 * Holds an encoder set built once when the class is loaded.
 */
public abstract class ConfigHolder2 {

    public static final EncoderSet CONFIG;

    static {
        final EncoderSet.Builder builder = new EncoderSet.Builder();
        EncoderConfigs.INSTANCE.configure(builder);
        CONFIG =
                new EncoderSet(new HashMap<>(builder.encoders), new HashMap<>(builder.valueEncoders), builder.fallback);

    }
    
    private ConfigHolder2() {
    }

    public abstract ConfigHolder3 createConfig();
}
