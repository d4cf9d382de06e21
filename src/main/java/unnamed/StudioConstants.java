/*
 * Holds the studio grid's row labels as a read-only list built by listOf, in row order from the
 * top.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Labels of the studio grid's eight rows, one per drum sample of PatternConstants.DEFAULT_SOUNDS. */
public final class StudioConstants {
    public static final List<String> rowLabels = CollectionsKt.listOf(new String[]{"Fuchi", "Fuchi 2", "Su", "Shime", "Odaiko",
            "Okedo", "Big", "Big 2"});

    private StudioConstants() {
    }
}
