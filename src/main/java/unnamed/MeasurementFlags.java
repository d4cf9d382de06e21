/*
 * Declares one boolean config flag, off by default, read through ConfigFlag.
 */
package unnamed;

public final class MeasurementFlags {
    public static final ConfigFlag CONFLICTING_APIS_FLAG = ConfigFlagFactory.DEFAULT.booleanFlag("measurement.remove_conflicting_first_party_apis.dev", false);
}
