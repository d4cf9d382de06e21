/*
 * Protobuf-lite message holding one repeated field of ListEntry items. dynamicMethod answers the
 * message runtime's requests by method number: initialization state, schema info, a new instance,
 * a builder, the default instance or the parser. The static block creates and registers the shared
 * default instance that several of these requests return.
 */
package unnamed;

import java.util.List;

public final class EntryListMessage extends GeneratedMessageBase {
    /**
     * Declared volatile so that the double-checked creation in dynamicMethod publishes a fully
     * built parser to other threads.
     */
    private static volatile MessageParser PARSER;
    private static final EntryListMessage DEFAULT_INSTANCE;
    private IndexedList entries;

    private EntryListMessage() {
        // New messages start with the shared empty list, so getEntriesCount returns 0 without
        // allocating a list.
        entries = ArrayIndexedList.EMPTY;
    }

    public static EntryListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Cases are keyed by method minus 1, so method 7 reaches case 6 and returns the parser.
        // Method 2, and any value below 1 or above 7, falls to default.
        switch (method - 1) {
            case 0:
                return (byte)1;
            case 2:
                // The schema objects name ListEntry.class as the element type of the repeated
                // field.
                Object[] objects = new Object[]{"", ListEntry.class};
                return new RawMessageInfoV2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new EntryListMessage();
            case 4:
                return new EntryListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    // The second read under the class lock keeps two threads that both saw null
                    // from each creating a parser.
                    synchronized (EntryListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                // throw null raises a NullPointerException for unsupported method numbers.
                throw null;
        }
    }

    public final List getEntriesList() {
        return entries;
    }

    public final int getEntriesCount() {
        return entries.size();
    }

    public static EntryListMessage getInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The default instance is registered during class initialization, before anything can look
        // it up by class.
        EntryListMessage instance = new EntryListMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(EntryListMessage.class, instance);
    }
}
