/*
 * Each get call returns a new Config built from three fixed numbers.
 */
package unnamed;

public final class ConfigProvider implements Provider2 {
    @Override
    public final Object get() {
        return new Config(19, 20, 1008);
    }
}
