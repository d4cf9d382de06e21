/*
 * Lazily held protobuf-style message whose equals, hashCode and toString all resolve the message
 * first. LazyEntryIterator wraps a map iterator and swaps any entry whose value is a
 * LazyMessageField for a LazyEntry. Callers therefore see resolved messages, not the lazy holder.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class LazyMessageField extends LazyFieldBase {
    public final MessageInfo message;

    public boolean equals(Object obj) {
        return this.resolve(this.message).equals(obj);
    }

    public int hashCode() {
        return this.resolve(this.message).hashCode();
    }

    public String toString() {
        return this.resolve(this.message).toString();
    }

    public LazyMessageField(MessageInfo messageLite, ExtensionRegistry extensionRegistryLite, ByteStringArg byteString) {
        super(extensionRegistryLite, byteString);
        this.message = messageLite;
    }

    public static class LazyEntryIterator implements Iterator<Map.Entry<Object, Object>> {
        public final Iterator<Map.Entry<Object, Object>> iterator;

        public LazyEntryIterator(Iterator<Map.Entry<Object, Object>> iterator) {
            this.iterator = iterator;
        }

        public boolean hasNext() {
            return this.iterator.hasNext();
        }

        public Map.Entry<Object, Object> next() {
            Map.Entry<Object, Object> next = this.iterator.next();
            // Entries holding other values pass through unchanged.
            return next.getValue() instanceof LazyMessageField ? new LazyEntry((Map.Entry) next) : next;
        }

        public void remove() {
            this.iterator.remove();
        }
    }

    public static class LazyEntry implements Map.Entry<Object, Object> {
        public final Map.Entry<Object, LazyMessageField> entry;

        public Object getKey() {
            return this.entry.getKey();
        }

        public Object getValue() {
            LazyMessageField lazyField = (LazyMessageField) this.entry.getValue();
            if (lazyField == null) {
                return null;
            }
            // A null field gives null, and any other field is resolved on each read.
            return lazyField.resolve(lazyField.message);
        }

        /**
         * This replaces the held message in place and returns the value field from before the
         * change. Both byte fields are cleared so the entry keeps only the new message. A value
         * that is not a MessageInfo is reported and gives null, and the field is left unchanged.
         */
        public Object setValue(Object obj) {
            if (obj instanceof MessageInfo) {
                LazyFieldBase lazyField = (LazyMessageField) this.entry.getValue();
                MessageInfo newValue = (MessageInfo) obj;
                MessageInfo previousValue = lazyField.value;
                lazyField.pendingBytes = null;
                lazyField.cachedBytes = null;
                lazyField.value = newValue;
                return previousValue;
            }
            Intrinsics2.report("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
            return null;
        }

        private LazyEntry(Map.Entry<Object, LazyMessageField> entry) {
            this.entry = entry;
        }
    }
}
