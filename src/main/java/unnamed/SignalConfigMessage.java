/*
 * Protobuf-lite style message holding two flags, a timestamp and three ints, each with a presence
 * bit in bitField. The static setters change a message and mark its bit. The shared default
 * instance is registered at class load and serves as the prototype for builders.
 */
package unnamed;

public final class SignalConfigMessage extends GeneratedMessage {
   private int bitField;
   private boolean isEnabled;
   private boolean isActive;
   private long timestampMillis;
   private int level;
   private int count;
   private int limit;
   private static final SignalConfigMessage DEFAULT_INSTANCE = new SignalConfigMessage();

   static {
      GeneratedMessage.register(SignalConfigMessage.class, DEFAULT_INSTANCE);
   }

   private SignalConfigMessage() {
   }

   /**
    * Method codes map as follows: 1 returns 1, 3 message info, 4 a new message, 5 a new builder
    * and 6 the default instance. Code 2 and unknown codes throw a NullPointerException.
    */
   @Override
   public final Object dynamicMethod(int method) {
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            String empty = "";
            Object[] objects = new Object[]{empty, empty, empty, empty, empty, empty, empty};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new SignalConfigMessage();
         case 4:
            return new SignalConfigBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static void setActive(SignalConfigMessage message, boolean active) {
      message.bitField |= 8;
      message.isActive = active;
   }

   /**
    * Can only set the flag to true; there is no parameter for false.
    */
   public static void setEnabled(SignalConfigMessage message) {
      message.bitField |= 2;
      message.isEnabled = true;
   }

   public static void setLevel(SignalConfigMessage message, int level) {
      message.bitField |= 16;
      message.level = level;
   }

   public static void setLimit(SignalConfigMessage message, int limit) {
      message.bitField |= 32;
      message.limit = limit;
   }

   public static void setTimestampMillis(SignalConfigMessage message, long timestampMillis) {
      message.bitField |= 4;
      message.timestampMillis = timestampMillis;
   }

   /**
    * Builders come from the default instance, so it must be registered first, which the static
    * block does.
    */
   public static SignalConfigBuilder newBuilder() {
      return (SignalConfigBuilder)DEFAULT_INSTANCE.createBuilderInstance();
   }

   public static SignalConfigMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
