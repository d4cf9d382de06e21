/*
 * Gives out one Schema per message class and caches it in a concurrent map. On a miss, it builds
 * the class's SchemaInfo and then picks a message-set schema or a regular message schema from the
 * info's flags. The new schema is published with putIfAbsent, so concurrent first calls all end up
 * with the same instance.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

/**
 * Singleton that creates and caches one {@link Schema} per message class.
 */
public final class SchemaRegistry {

  public static final SchemaRegistry INSTANCE = new SchemaRegistry();
  public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
  public final SchemaFactory schemaFactory = new SchemaFactory();

  private SchemaRegistry() {}

  public final Schema getSchema(Class messageType) {
    ConcurrentHashMap cache = this.schemaCache;
    Object cached = cache.get(messageType);
    if (cached == null) {
      SchemaFactory factory = this.schemaFactory;
      UnknownFieldSchema unknownFields = SchemaSupport.UNKNOWN_FIELDS;
      if (!LiteMessage.class.isAssignableFrom(messageType)) {
        int level = Diagnostics.LEVEL;
      }
      SchemaInfo info = factory.infoFactory.infoFor(messageType);
      Schema freshSchema;
      // bit 2 of the flags selects the message-set layout
      if ((info.flags & 2) != 2) {
        int level = Diagnostics.LEVEL;
        // Extensions are passed only when syntax() is not 2. For example, syntax() of 2 gives 2 -
        // 1 = 1, which selects null.
        freshSchema = MessageSchema.newSchema(info, NewInstances.LITE, ListFields.LITE, SchemaSupport.UNKNOWN_FIELDS,
            info.syntax() - 1 != 1 ? Extensions.LITE : null, MapFields.LITE);
      } else {
        int level = Diagnostics.LEVEL;
        freshSchema = MessageSetSchema.newSchema(SchemaSupport.UNKNOWN_FIELDS, Extensions.LITE, info.defaultInstance);
      }

      // If another thread stored a schema first, that stored schema is returned and this freshly
      // built one is dropped.
      Schema schema = (Schema) cache.putIfAbsent(messageType, freshSchema);
      if (schema != null) {
        return schema;
      }
      return freshSchema;
    }
    return (Schema) cached;
  }
}
