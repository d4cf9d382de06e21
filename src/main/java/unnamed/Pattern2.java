/*
 * Immutable value for a step pattern, with equality over all fields, used by the studio's store,
 * grid taps, resize and sequencer code. The main constructor rejects null references. A second
 * constructor fills sounds, dividers and titleRes from a defaults bit set, and copy uses a similar
 * bit set to keep the fields of an existing pattern. isSet and isEmpty read the per-step row
 * bitmasks, and everyFourth lays out the standard dividers that construction and resizing both
 * use. The lists are stored as given, so changing a list afterwards changes the pattern.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One step pattern of the studio: eight rows (one drum sound each) by steps columns. masks holds
 * one entry per step whose bit r says that row r plays on that step; dividers are the steps that
 * start a beat. titleRes, when set, is the string resource shown instead of the name (presets).
 */
public final class Pattern2 {
    public final String id;
    public final String name;
    public final int bpm;
    /**
     * steps is the column count; isSet bounds a step by masks.size() rather than by this field.
     */
    public final int steps;
    public final List<Integer> masks;
    public final List<String> sounds;
    public final List<Integer> dividers;
    public final boolean builtIn;
    public final Integer titleRes;

    public Pattern2(String id, String name, int bpm, int steps, List<Integer> masks, List<String> sounds, List<Integer> dividers,
            boolean builtIn, Integer titleRes) {
        // getClass() on each reference throws NullPointerException for a null id, name or list
        // before any field is set; bpm, steps and titleRes are not checked.
        id.getClass();
        name.getClass();
        masks.getClass();
        sounds.getClass();
        dividers.getClass();
        this.id = id;
        this.name = name;
        this.bpm = bpm;
        this.steps = steps;
        this.masks = masks;
        this.sounds = sounds;
        this.dividers = dividers;
        this.builtIn = builtIn;
        this.titleRes = titleRes;
    }

    /**
     * The constructor with defaults: bit 0x20 of defaults gives DEFAULT_SOUNDS, 0x40 a divider on
     * every fourth step and 0x100 no titleRes.
     */
    public Pattern2(String id, String name, int bpm, int steps, List<Integer> masks, List<String> sounds, List<Integer> dividers,
            boolean builtIn, Integer titleRes, int defaults, DefaultConstructorMarker marker) {
        // Example: defaults 0x60 with steps 16 gives DEFAULT_SOUNDS and dividers [0, 4, 8, 12],
        // ignoring the sounds and dividers passed; titleRes is kept because bit 0x100 is clear.
        this(id, name, bpm, steps, masks, (defaults & 0x20) != 0 ? PatternConstants.DEFAULT_SOUNDS : sounds,
                (defaults & 0x40) != 0 ? everyFourth(steps) : dividers, builtIn, (defaults & 0x100) != 0 ? null : titleRes);
    }

    /** 0, 4, 8, ... below steps. */
    public static List<Integer> everyFourth(int steps) {
        ArrayList<Integer> list = new ArrayList<>();
        // everyFourth(10) gives [0, 4, 8]; steps of 0 or below give an empty list.
        for (int step = 0; step < steps; step += 4) {
            list.add(step);
        }
        return list;
    }

    /**
     * A copy with the given fields. Each defaults bit keeps the pattern's own value instead: id 1,
     * name 2, bpm 4, steps 8, masks 0x10, sounds 0x20, dividers 0x40 (always kept), builtIn 0x80
     * and titleRes 0x100; a cleared titleRes bit drops the title resource.
     */
    public static Pattern2 copy(Pattern2 pattern, String id, String name, int bpm, int steps, List<Integer> masks, List<String> sounds,
            boolean builtIn, int defaults) {
        // Example: defaults 0x1ef keeps everything but the masks, so only the masks argument is
        // used. Defaults 0 takes every argument and drops titleRes; the dividers come from the
        // pattern either way.
        return new Pattern2(
                (defaults & 1) != 0 ? pattern.id : id,
                (defaults & 2) != 0 ? pattern.name : name,
                (defaults & 4) != 0 ? pattern.bpm : bpm,
                (defaults & 8) != 0 ? pattern.steps : steps,
                (defaults & 0x10) != 0 ? pattern.masks : masks,
                (defaults & 0x20) != 0 ? pattern.sounds : sounds,
                pattern.dividers,
                (defaults & 0x80) != 0 ? pattern.builtIn : builtIn,
                (defaults & 0x100) != 0 ? pattern.titleRes : null);
    }

    /** True when no row plays on any step. */
    public final boolean isEmpty() {
        // An empty masks list counts as empty.
        for (Integer mask : this.masks) {
            if (mask != 0) {
                return false;
            }
        }
        return true;
    }

    /** Whether row plays on step; steps outside the pattern are never set. */
    public final boolean isSet(int row, int step) {
        // Example: mask 5 at a step (bits 0 and 2) makes rows 0 and 2 set there and row 1 not. A
        // negative step, or one at or past masks.size(), returns false without reading the list.
        return step >= 0 && step < this.masks.size() && (this.masks.get(step) >> row & 1) != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pattern2)) {
            return false;
        }
        Pattern2 other = (Pattern2) obj;
        // Lists compare by content, and titleRes goes through Objects.equals so that two nulls
        // match.
        return this.id.equals(other.id) && this.name.equals(other.name) && this.bpm == other.bpm && this.steps == other.steps
                && this.masks.equals(other.masks) && this.sounds.equals(other.sounds) && this.dividers.equals(other.dividers)
                && this.builtIn == other.builtIn && java.util.Objects.equals(this.titleRes, other.titleRes);
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields equals compares, so equal patterns hash alike.
        return java.util.Objects.hash(this.id, this.name, this.bpm, this.steps, this.masks, this.sounds, this.dividers, this.builtIn,
                this.titleRes);
    }

    @Override
    public final String toString() {
        return "Pattern(id=" + this.id + ", name=" + this.name + ", bpm=" + this.bpm + ", steps=" + this.steps + ", masks=" + this.masks
                + ", sounds=" + this.sounds + ", dividers=" + this.dividers + ", builtIn=" + this.builtIn + ", titleRes=" + this.titleRes
                + ")";
    }
}
