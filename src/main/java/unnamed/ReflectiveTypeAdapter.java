/*
 * Reads through the wrapped delegate unchanged, but on write may switch to the adapter for the
 * value's runtime class. The runtime class is used only when the value is non-null and the
 * declared type is a Class or TypeVariable. The registry's adapter for that class wins unless it
 * is reflective while the unwrapped declared delegate is not.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class ReflectiveTypeAdapter extends ValueAdapter {

    public final AdapterRegistry gson;

    public final ValueAdapter delegate;

    public final Type declaredType;

    public ReflectiveTypeAdapter(AdapterRegistry gson, ValueAdapter valueAdapter, Type type) {
        this.gson = gson;
        this.delegate = valueAdapter;
        this.declaredType = type;
    }

    @Override
    public final Object read(JsonInput input) throws MalformedURLException, UnknownHostException, JsonFormatException {
        return this.delegate.read(input);
    }

    @Override
    public final void write(JsonOutput output, Object obj) throws IOException {
        Type runtimeType;
        Type declared = this.declaredType;
        // Example: a declared List<String> is a parameterized type, so it is kept even for an
        // ArrayList value; a declared Object with a String value switches to String.class.
        if (obj == null || (!(declared instanceof Class) && !(declared instanceof TypeVariable))) {
            runtimeType = declared;
        } else {
            runtimeType = obj.getClass();
        }
        ValueAdapter chosen = this.delegate;
        // Identity comparison: a value whose class is the declared Class keeps the delegate with
        // no registry lookup.
        if (runtimeType != declared) {
            ValueAdapter runtimeAdapter = this.gson.getAdapter(TypeKey.of(runtimeType));
            if (!(runtimeAdapter instanceof ReflectiveAdapters.Adapter)) {
                chosen = runtimeAdapter;
            } else {
                // Keep the declared adapter unless, once unwrapped, it is reflective as well.
                ValueAdapter current = chosen;
                ValueAdapter next;
                // Unwraps delegating adapters until one is not delegating or returns itself, so a
                // reflective adapter behind wrappers is still detected.
                while ((current instanceof DelegatingAdapter) && (next = ((DelegatingAdapter) current).getDelegate()) != current) {
                    current = next;
                }
                // Both are reflective, so the runtime-type adapter is chosen; a non-reflective
                // declared adapter would be kept instead.
                if (current instanceof ReflectiveAdapters.Adapter) {
                    chosen = runtimeAdapter;
                }
            }
        }
        chosen.write(output, obj);
    }
}
