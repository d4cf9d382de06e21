/*
 * Holds two boolean flag constants: the ad key flag defaults to true and the instrumentation flag
 * defaults to false.
 */
package unnamed;

public abstract class AdShieldFlags {
    public static final FlagConstant AD_KEY_ENABLED = FlagConstant.ofBoolean("gads:ad_key_enabled", true);
    public static final FlagConstant ADSHIELD_INSTRUMENTATION_ENABLED = FlagConstant.ofBoolean("gads:adshield:enable_adshield_instrumentation", false);
}
