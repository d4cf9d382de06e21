/*
 * Wraps a ValueAdapter so a value may be absent. Reading asks the reader whether a value is
 * present before delegating and yields null otherwise, and writing sends null through writeNull
 * and anything else to the delegate. The descriptor is built once from the delegate's descriptor,
 * and equality and hash follow the delegate alone.
 */
package unnamed;

import java.util.Objects;

public final class NullableAdapter implements ValueAdapter {
    public final ValueAdapter delegate;
    public final NullableDescriptor descriptor;

    public NullableAdapter(ValueAdapter delegate) {
        // A null delegate fails here with NullPointerException rather than later in read or write.
        this.delegate = Objects.requireNonNull(delegate);
        this.descriptor = new NullableDescriptor(delegate.getDescriptor());
    }

    @Override // unnamed.ValueAdapter
    public final Object read(ValueReader reader) {
        if (reader.hasValue()) {
            return reader.readValue(this.delegate);
        }
        return null;
    }

    @Override // unnamed.ValueAdapter
    public final void write(ValueWriter writer, Object element) {
        if (element != null) {
            writer.writeValue(this.delegate, element);
        } else {
            writer.writeNull();
        }
    }

    @Override // unnamed.ValueAdapter
    public final DescriptorType getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NullableAdapter.class != obj.getClass()) {
            return false;
        }
        return this.delegate.equals(((NullableAdapter) obj).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
