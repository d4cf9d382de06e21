/*
 * Schema whose base is always a fresh Defaults.newInstance() result.
 */
package unnamed;

public final class PlaceholderLoader extends BaseSchema {

    public PlaceholderLoader(Config config) {
        super(Defaults.newInstance());
    }
}
