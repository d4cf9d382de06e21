/*
 * Creates one shared DefaultsHolder and one DefaultFactory once, when the class is initialized.
 */
package unnamed;

public abstract class Defaults {

  public static final DefaultsHolder INSTANCE = new DefaultsHolder();

  public static final DefaultFactory factory;

  static {
    int platformValue = PlatformInfo.level;
    factory = new DefaultFactory();
  }
}
