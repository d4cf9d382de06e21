/*
 * Applies a transformation chosen by kind to one argument. Kind 17 wraps the argument's string
 * form in backticks; any other kind throws IllegalStateException when invoked, not when
 * constructed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One-argument function object picked by kind. Kind 17 quotes a column name for SQL, e.g. name
 * gives `name` (AppDatabase's legacy migration builds its INSERT column list with it).
 */
public final class IndexedFunction implements Function1 {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 17:
                // Concatenation uses the argument's string form, so a null argument gives `null`.
                return "`" + arg + "`";
            default:
                throw new IllegalStateException("IndexedFunction: unknown kind " + kind);
        }
    }
}
