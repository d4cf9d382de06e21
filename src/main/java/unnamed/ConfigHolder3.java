package unnamed;

/**
 * config may be null, since Builder leaves it null unless it is set.
 */
public final class ConfigHolder3 {
   public static final int STABLE;
   public final ConfigOptions config;

   static {
      STABLE = 0;
      // Builds a default instance; the result is not kept.
      Builder builder = new Builder();
      new ConfigHolder3(builder.config);
   }

   public ConfigHolder3(ConfigOptions config) {
      this.config = config;
   }

   public static final class Builder {
      public ConfigOptions config = null;
   }
}
