/*
 * Protocol-buffer style message that holds device signal fields: event time, session id, label,
 * duration, ratio and scale. The bit field records which fields were explicitly set. Each setter
 * ORs in its bit, and each clear method masks the bit out and restores the default. dynamicMethod
 * returns infrastructure objects chosen by a method number. One default instance is created and
 * registered when the class loads.
 */
package unnamed;

public final class DeviceSignalsMessage extends GeneratedMessageBase {
   private static final DeviceSignalsMessage DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;
   /**
    * Presence bits: 1 event time, 2 session id, 4 label, 8 duration, 16 ratio, 32 scale.
    */
   private int bitField0;
   private long duration;
   private long eventTime;
   private String label;
   private float ratio;
   private String sessionId;
   private double scale;

   static {
      DeviceSignalsMessage defaultInstance = new DeviceSignalsMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageBase.registerDefaultInstance(DeviceSignalsMessage.class, defaultInstance);
   }

   /**
    * Both strings start empty rather than null, so their getters return non-null values until a
    * setter runs.
    */
   private DeviceSignalsMessage() {
      String empty = "";
      this.sessionId = empty;
      this.label = empty;
   }

   public static DeviceSignalsBuilder newBuilder() {
      return (DeviceSignalsBuilder)((GeneratedMessageBase)DEFAULT_INSTANCE).createBuilder();
   }

   public static DeviceSignalsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Numbers shift down by one: 1 returns byte 1, 3 message info, 4 a new empty message, 5 a
      // builder, 6 the default instance, 7 the shared parser; any other value throws.
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     if (index != 6) {
                        throw null;
                     }
                     // Double-checked locking: the volatile field is read without the lock, then
                     // read again inside it, so only one parser is created even when threads race.
                     MessageParser parser = PARSER;
                     if (parser == null) {
                        synchronized (DeviceSignalsMessage.class) {
                           parser = PARSER;
                           if (parser == null) {
                              parser = new ParserImpl(DEFAULT_INSTANCE);
                              PARSER = parser;
                           }
                        }
                     }

                     return parser;
                  }
                  return DEFAULT_INSTANCE;
               }
               return new DeviceSignalsBuilder(null);
            }
            return new DeviceSignalsMessage();
         }
         Object[] objects = new Object[]{"", "", "", "", "", "", ""};
         return new RawMessageInfoV2(DEFAULT_INSTANCE, "", objects);
      }
      return (byte) 1;
   }

   public final long getDuration() {
      return this.duration;
   }

   public final long getEventTime() {
      return this.eventTime;
   }

   public final String getLabel() {
      return this.label;
   }

   public final float getRatio() {
      return this.ratio;
   }

   public final String getSessionId() {
      return this.sessionId;
   }

   public final double getScale() {
      return this.scale;
   }

   public final boolean hasDuration() {
      boolean present;
      if ((this.bitField0 & 8) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasEventTime() {
      boolean present;
      if ((this.bitField0 & 1) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasLabel() {
      boolean present;
      if ((this.bitField0 & 4) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasRatio() {
      boolean present;
      if ((this.bitField0 & 16) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasScale() {
      boolean present;
      if ((this.bitField0 & 32) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final void setEventTime(long eventTime) {
      this.bitField0 |= 1;
      this.eventTime = eventTime;
   }

   public final void setSessionId(String sessionId) {
      // getClass() throws NullPointerException for a null id before any state changes, so the
      // presence bit is never set for null.
      sessionId.getClass();
      this.bitField0 |= 2;
      this.sessionId = sessionId;
   }

   public final void setLabel(String label) {
      this.bitField0 |= 4;
      this.label = label;
   }

   public final void clearLabel() {
      // -5 is ~4 and clears only the label bit; for example, bits 13 (1+4+8) become 9. The label
      // goes back to the default instance's empty string.
      this.bitField0 &= -5;
      this.label = DEFAULT_INSTANCE.label;
   }

   public final void setDuration(long duration) {
      this.bitField0 |= 8;
      this.duration = duration;
   }

   public final void clearDuration() {
      // -9 is ~8 and clears only the duration bit; for example, 9 becomes 1.
      this.bitField0 &= -9;
      this.duration = 0L;
   }

   public final void setScale(double scale) {
      this.bitField0 |= 32;
      this.scale = scale;
   }

   public final void clearScale() {
      // -33 is ~32 and clears only the scale bit; for example, 33 becomes 1.
      this.bitField0 &= -33;
      this.scale = 0.0D;
   }
}
