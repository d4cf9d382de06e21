/*
 * Registry of serializers and parsers in four maps, two plain and two keyed. Serializers are keyed
 * by (objectType, keyType) and parsers by (keyType, objectType). Registering the same entry again
 * does nothing, while registering a different one under a taken key throws. The second constructor
 * starts from new HashMaps copied from a RegistrySource, so later registrations here do not change
 * the source's maps.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class MutableRegistry {
    public final HashMap serializers;
    public final HashMap parsers;
    public final HashMap keyedSerializers;
    public final HashMap keyedParsers;

    public final void registerSerializer(TypedSerializer serializer) throws GeneralSecurityException {
        SerializationKey key = new SerializationKey(serializer.objectType, serializer.keyType, null);
        if (this.serializers.containsKey(key)) {
            TypedSerializer currentSerializer = (TypedSerializer) this.serializers.get(key);
            // Equality is checked in both directions, so an entry whose equals is not symmetric
            // with the current one is also rejected.
            if (!currentSerializer.equals(serializer) || !serializer.equals(currentSerializer)) {
                throw new GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + key);
            }
            // An equal entry that is already present is a no-op, so repeated registration is
            // allowed.
            return;
        }
        this.serializers.put(key, serializer);
    }

    public final void registerParser(TypedParser parser) throws GeneralSecurityException {
        // Parser keys put keyType before objectType, the reverse order of serializer keys.
        ParserKey key = new ParserKey(parser.keyType, parser.objectType, null);
        if (this.parsers.containsKey(key)) {
            TypedParser currentParser = (TypedParser) this.parsers.get(key);
            if (!currentParser.equals(parser) || !parser.equals(currentParser)) {
                throw new GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: " + key);
            }
            return;
        }
        this.parsers.put(key, parser);
    }

    /**
     * This follows the same rules as registerSerializer but uses the separate keyed map. The same
     * key can therefore hold both a plain and a keyed serializer.
     */
    public final void registerKeyedSerializer(KeyedSerializer serializer) throws GeneralSecurityException {
        SerializationKey key = new SerializationKey(serializer.objectType, serializer.keyType, null);
        if (this.keyedSerializers.containsKey(key)) {
            KeyedSerializer currentSerializer = (KeyedSerializer) this.keyedSerializers.get(key);
            if (!currentSerializer.equals(serializer) || !serializer.equals(currentSerializer)) {
                throw new GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + key);
            }
            return;
        }
        this.keyedSerializers.put(key, serializer);
    }

    /**
     * This follows the same rules as registerParser but uses the separate keyed-parser map.
     */
    public final void registerKeyedParser(KeyedParser parser) throws GeneralSecurityException {
        ParserKey key = new ParserKey(parser.keyType, parser.objectType, null);
        if (this.keyedParsers.containsKey(key)) {
            KeyedParser currentParser = (KeyedParser) this.keyedParsers.get(key);
            if (!currentParser.equals(parser) || !parser.equals(currentParser)) {
                throw new GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: " + key);
            }
            return;
        }
        this.keyedParsers.put(key, parser);
    }

    public MutableRegistry() {
        this.serializers = new HashMap();
        this.parsers = new HashMap();
        this.keyedSerializers = new HashMap();
        this.keyedParsers = new HashMap();
    }

    public MutableRegistry(RegistrySource registrySource) {
        this.serializers = new HashMap(registrySource.serializers);
        this.parsers = new HashMap(registrySource.parsers);
        this.keyedSerializers = new HashMap(registrySource.keyedSerializers);
        this.keyedParsers = new HashMap(registrySource.keyedParsers);
    }
}
