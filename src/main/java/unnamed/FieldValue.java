/*
 * Models a message with a name and at most one value of five kinds: integer, boolean, double,
 * string or bytes. valueCase_ records which kind is active by its field number, 2 to 6, or 0 when
 * none is set. value_ holds that value boxed. Each setter overwrites the active kind, and each
 * typed getter returns its stored value only when its kind is active, otherwise a default.
 * dynamicMethod serves the base class's numbered requests: building new instances and builders,
 * returning the shared default instance, and creating a parser once.
 */
package unnamed;

/** Represents a single field value. */
public final class FieldValue extends GeneratedMessageBase {
  /**
   * Created lazily on first request and published through this volatile field.
   */
  private static volatile MessageParser PARSER;
  private static final FieldValue DEFAULT_INSTANCE;
  /**
   * Bit 0 is set once a name has been assigned.
   */
  private int bitField0_;
  private java.lang.Object value_;
  /**
   * Field number of the active value kind, or 0 when no value is set.
   */
  private int valueCase_ = 0;
  private java.lang.String name_ = "";

  static {
    // New instances are implicitly initialized to their default values, so there is no need
    // to set them explicitly here.
    FieldValue unused = new FieldValue();
    DEFAULT_INSTANCE = unused;
    // The default instance is registered with the base class during class initialization, before
    // any builder or parser can use it.
    GeneratedMessageBase.registerDefaultInstance(FieldValue.class, unused);
  }

  private FieldValue() {
  }

  public static FieldValueBuilder newBuilder() {
    return (FieldValueBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static FieldValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final void setName(java.lang.String value) {
    // getClass() rejects a null argument with a NullPointerException before any field changes.
    value.getClass();
    bitField0_ |= 0x00000001;
    name_ = value;
  }

  public final void setIntegerValue(long value) {
    // Any setter replaces the previous kind, e.g. setIntegerValue(5) then setBooleanValue(true)
    // leaves getIntegerValue() returning 0.
    valueCase_ = 2;
    value_ = value;
  }

  public final void setBooleanValue(boolean value) {
    valueCase_ = 3;
    value_ = value;
  }

  public final void setDoubleValue(double value) {
    valueCase_ = 4;
    value_ = value;
  }

  public final void setStringValue(java.lang.String value) {
    value.getClass();
    valueCase_ = 5;
    value_ = value;
  }

  public final void setBytesValue(ByteData value) {
    value.getClass();
    valueCase_ = 6;
    value_ = value;
  }

  /** Position of the set value kind counting from 1, or 6 when no value is set. */
  public final int getValueCase() {
    // Maps field numbers 2 to 6 onto positions 1 to 5, e.g. a double (case 4) gives 3. An unset
    // value gives 6 and any unrecognised case gives 0.
    switch (valueCase_) {
      case 0:
        return 6;
      case 2:
        return 1;
      case 3:
        return 2;
      case 4:
        return 3;
      case 5:
        return 4;
      case 6:
        return 5;
      default:
        return 0;
    }
  }

  @java.lang.Override
  public final java.lang.Object dynamicMethod(int method) {
    // Request numbers are shifted down by one, so method 1 reaches case 0. Method 2 and any number
    // outside the listed cases fall to default.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2: {
        java.lang.Object[] objects = new java.lang.Object[] {"", "", "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3:
        return new FieldValue();
      case 4:
        return new FieldValueBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        // Double-checked locking: the recheck inside the lock keeps two threads from publishing
        // different parsers.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (FieldValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw null;
    }
  }

  public final java.lang.String getName() {
    return name_;
  }

  public final long getIntegerValue() {
    if (valueCase_ == 2) {
      // The unchecked cast is guarded by the case test, which is the only path that stores a Long
      // in value_.
      return (java.lang.Long) value_;
    }
    return 0L;
  }

  public final boolean getBooleanValue() {
    if (valueCase_ == 3) {
      return (java.lang.Boolean) value_;
    }
    return false;
  }

  public final double getDoubleValue() {
    if (valueCase_ == 4) {
      return (java.lang.Double) value_;
    }
    return 0D;
  }

  public final java.lang.String getStringValue() {
    if (valueCase_ == 5) {
      return (java.lang.String) value_;
    }
    return "";
  }

  public final ByteData getBytesValue() {
    if (valueCase_ == 6) {
      return (ByteData) value_;
    }
    // Returns ByteData.EMPTY rather than null when no bytes value is set.
    return ByteData.EMPTY;
  }
}
