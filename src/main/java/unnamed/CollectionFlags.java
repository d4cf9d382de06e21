/*
 * Declares a feature flag for a measurement-collection setting name, created through the shared
 * flag builder with a default of false.
 */
package unnamed;

public final class CollectionFlags {
    public static final FeatureFlag updateWithAnalyticsFixFlag = FlagRegistry.builder.createFlag(
            "measurement.collection.service.update_with_analytics_fix",
            false
    );
}
