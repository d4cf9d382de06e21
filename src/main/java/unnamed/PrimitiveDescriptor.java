/*
 * Describes a serial type that has only a name and a kind and no child elements. Every per-element
 * accessor throws IllegalStateException, the element count is 0, and the descriptor is never
 * inline or nullable and carries no annotations. Two descriptors are equal when both name and kind
 * are equal.
 */
package unnamed;

import java.util.List;

public final class PrimitiveDescriptor implements DescriptorType {
    public final String serialName;
    public final Route kind;

    public PrimitiveDescriptor(String str, Route route) {
        this.serialName = str;
        this.kind = route;
    }

    @Override
    public final String getElementName(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final List getElementAnnotations(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final DescriptorType getElementDescriptor(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final int getElementIndex(String str) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final int getElementsCount() {
        // A count of 0 means callers that loop from 0 to the count never reach the throwing
        // element accessors.
        return 0;
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final boolean isElementOptional(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final List getAnnotations() {
        // Returns a shared empty list rather than allocating a new one per call.
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PrimitiveDescriptor) {
            PrimitiveDescriptor primitiveDescriptor = (PrimitiveDescriptor) obj;
            // Both fields take part, matching hashCode, so descriptors with the same name but
            // different kinds are distinct keys.
            return this.serialName.equals(primitiveDescriptor.serialName) && this.kind.equals(primitiveDescriptor.kind);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, with a name hash of 10 and a kind hash of 2, the result is 10 + 62 = 72.
        return this.serialName.hashCode() + (this.kind.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Only the name is shown, so two descriptors that differ only in kind print the same text.
        return "PrimitiveDescriptor(" + this.serialName + ')';
    }
}
