package unnamed;

public abstract class Defaults {

  public static final DefaultsHolder INSTANCE = new DefaultsHolder();
}
