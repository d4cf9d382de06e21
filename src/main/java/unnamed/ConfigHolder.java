package unnamed;

public abstract class ConfigHolder {
    public static final ConfigValue instance = new ConfigValue();

    static {
        // Reading the field makes sure RuntimeFlags is initialized.
        int value = RuntimeFlags.value;
    }
}
