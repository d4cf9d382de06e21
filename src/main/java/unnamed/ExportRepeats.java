/*
 * Holds the fixed repeat choices 1, 2, 4 and 8, in that order; the class is never instantiated.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** How many times an export may repeat the pattern. */
public final class ExportRepeats {
    public static final List<Integer> repeatCounts = CollectionsKt.listOf(new Integer[]{1, 2, 4, 8});

    private ExportRepeats() {
    }
}
