/*
 * Flag definition under the com.google.android.gms.measurement namespace whose value is a fixed
 * string given at construction.
 */
package unnamed;

public final class MeasurementIdValue extends FlagDefinition {

    public final String value;

    /**
     * The first string parameter is ignored, because the namespace is fixed.
     */
    public MeasurementIdValue(String str, String str2, FlagLoader loader, String str3) {
        super("com.google.android.gms.measurement", str2, loader);
        this.value = str3;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
