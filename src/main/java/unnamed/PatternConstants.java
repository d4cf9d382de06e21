/*
 * Fixed lists that bound which step counts and sample names a pattern may use. DEFAULT_SOUNDS is
 * the very same list object as VALID_SOUNDS, so the default row samples are exactly the allowed
 * ones, in order.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** What a stored pattern may hold. */
public final class PatternConstants {
    /** The step counts a pattern may have, in the order the studio offers them. */
    public static final List<Integer> VALID_STEPS = CollectionsKt.listOf(new Integer[]{8, 12, 16, 24, 32});

    /** The sample names a row may play: SoundPlayUtils' eight samples. */
    public static final List<String> VALID_SOUNDS = CollectionsKt.listOf(new String[]{"taiko1", "taiko2", "taiko3", "taiko4", "taiko5", "taiko6",
            "taiko7", "taiko8"});

    /** Row r plays sample r + 1 unless a stored pattern says otherwise. */
    public static final List<String> DEFAULT_SOUNDS = VALID_SOUNDS;

    /**
     * Private, so the holder is never instantiated.
     */
    private PatternConstants() {
    }
}
