/*
 * Callable that resolves a reflective Method from an l2d spec of class name, method name and
 * parameter types, using the loader, b2d codec and key held by an e2d context.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class MethodLookupTask implements Callable {
    public final e2d context;
    public final l2d methodSpec;

    public MethodLookupTask(e2d context, l2d method) {
        this.context = context;
        this.methodSpec = method;
    }

    // Class and method names are stored encoded and decoded with the context key.
    @Override
    public final Object call() {
        e2d context = this.context;
        ClassLoader loader = context.l;
        b2d crypto = context.d;
        byte[] key = context.k;
        l2d target = this.methodSpec;
        String className = target.a;
        String methName = target.b;
        Class[] args = target.c;
        try {
            crypto.getClass();
            // Each stored name goes through b2d.a with the key, and the bytes become a String in
            // the charset b2d.a; the class must be visible to the context's loader.
            Class cls = loader.loadClass(new String(b2d.a(className, key), b2d.a));
            return cls.getMethod(new String(b2d.a(methName, key), b2d.a), args);
        } catch (a2d | ClassNotFoundException | NoSuchMethodException | NullPointerException e) {
            l65.m(e);
            return null;
        }
    }
}
