/*
 * Holds the current pattern, a dirty flag and a list of saved patterns as Compose snapshot state,
 * and persists them as JSON strings in SharedPreferences. The constructor first seeds defaults
 * (first preset, not dirty), then restores the saved list and the current pattern, dropping
 * whatever fails to parse. setBpm updates state first and then calls saveCurrent, while saveAll
 * rewrites the whole saved list. The Companion converts Pattern2 to and from JSON, clamping and
 * defaulting fields on the way in, so a parsed pattern has masks sized to its step count and
 * exactly eight sounds.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class PatternStore {
    public static final int TRACK_COUNT = 8;
    /** Compose stability bits of a PatternStore argument: unstable, so it is compared by instance. */
    public static final int changedFlags = 8;
    /**
     * Stateless holder of the JSON helpers; it is only null-checked before their static calls.
     */
    public static final Companion COMPANION = new Companion(null);
    /**
     * Backing store for the keys saved_v1, current_v1 and dirty_v1.
     */
    public final SharedPreferences prefs;
    /**
     * Snapshot state with the Pattern2 being edited; it is replaced whole through
     * setCurrentPattern, so Compose readers recompose on each new value.
     */
    public final MutableState currentPattern;
    /**
     * Unsaved-change flag, persisted next to the current pattern as dirty_v1; setBpm sets it to
     * true.
     */
    public final MutableState dirty;
    /**
     * Observable list of saved patterns, filled from saved_v1 here and written back whole by
     * saveAll.
     */
    public final SnapshotStateList savedPatterns;

    public PatternStore(SharedPreferences prefs) {
        prefs.getClass();
        Object fallback = null;
        Object obj;
        Object loaded;
        this.prefs = prefs;
        PatternPresets.instance.getClass();
        // The first preset is the default current pattern whenever current_v1 is absent or
        // unreadable.
        this.currentPattern = SnapshotStateKt.mutableStateOf(CollectionsKt.first(PatternPresets.presets), SnapshotStateKt.structuralEqualityPolicy());
        this.dirty = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.savedPatterns = new SnapshotStateList();
        // A missing saved_v1 leaves the list empty without any parsing.
        String saved = prefs.getString("saved_v1", null);
        Companion companion = PatternStore.COMPANION;
        if (saved != null) {
            companion.getClass();
            try {
                Result.Companion marker = Result.Companion;
                // A saved_v1 that is not a JSON array makes the outer catch return a failure, and
                // the list stays empty.
                JSONArray arr = new JSONArray(saved);
                IntRange range = RangesKt.until(0, arr.length());
                ArrayList destination = new ArrayList<>();
                loaded = destination;
                Iterator iterator = range.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    int index = ((IntIterator) iterator).nextInt();
                    try {
                        Result.Companion itemMarker = Result.Companion;
                        JSONObject j = arr.getJSONObject(index);
                        j.getClass();
                        obj = Companion.fromJson(j);
                    } catch (Throwable th) {
                        obj = ResultKt.createFailure(th);
                    }
                    // Entries that fail to parse are skipped.
                    if (obj instanceof Result.Failure) {
                        obj = null;
                    }
                    // A failed or null entry is dropped, so the list keeps its input order minus
                    // the bad entries; for example three entries with the second missing "masks"
                    // load as two patterns.
                    Pattern2 p = (Pattern2) obj;
                    if (p != null) {
                        destination.add(p);
                    }
                }
            } catch (Throwable th2) {
                loaded = ResultKt.createFailure(th2);
            }
            EmptyList empty = EmptyList.INSTANCE;
            // Only a successful whole-array parse adds anything; the empty list stands in for an
            // outer failure.
            this.savedPatterns.addAll((List) (loaded instanceof Result.Failure ? empty : loaded));
        }
        // current_v1 is read after the saved list, so a valid stored pattern overrides the preset
        // default.
        String cur = this.prefs.getString("current_v1", null);
        if (cur != null) {
            try {
                Result.Companion marker = Result.Companion;
                JSONObject jSONObject = new JSONObject(cur);
                companion.getClass();
                obj = Companion.fromJson(jSONObject);
            } catch (Throwable th3) {
                obj = ResultKt.createFailure(th3);
            }
            // fallback is null, so a failed parse keeps the preset and skips the dirty restore
            // below.
            Pattern2 p2 = (Pattern2) (!(obj instanceof Result.Failure) ? obj : fallback);
            if (p2 != null) {
                setCurrentPattern(p2);
                // dirty_v1 is restored only together with a readable current pattern; otherwise
                // the flag stays false.
                setDirty(this.prefs.getBoolean("dirty_v1", false));
            }
        }
    }

    public final Pattern2 getCurrentPattern() {
        return (Pattern2) this.currentPattern.getValue();
    }

    /**
     * Writes the current pattern and the dirty flag in one editor, so both keys land together;
     * apply persists asynchronously and returns at once.
     */
    public final void saveCurrent() {
        SharedPreferences.Editor e = this.prefs.edit();
        Pattern2 current = getCurrentPattern();
        PatternStore.COMPANION.getClass();
        JSONObject jSONObject = Companion.toJson(current);
        boolean dirtyVal = (Boolean) this.dirty.getValue();
        e.putString("current_v1", jSONObject.toString()).putBoolean("dirty_v1", dirtyVal);
        e.apply();
    }

    /**
     * Serialises every saved pattern in list order and replaces saved_v1 whole; an empty list
     * stores "[]".
     */
    public final void saveAll() {
        SharedPreferences.Editor e = this.prefs.edit();
        SnapshotStateList patternList = this.savedPatterns;
        // The list is presized to the saved list's size, since it is a collection.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(patternList, 10));
        ListIterator iterator = patternList.listIterator();
        while (true) {
            ListIterator it = iterator;
            if (!it.hasNext()) {
                break;
            }
            Pattern2 pattern = (Pattern2) it.next();
            PatternStore.COMPANION.getClass();
            list.add(Companion.toJson(pattern));
        }
        e.putString("saved_v1", new JSONArray(list).toString());
        e.apply();
    }

    /**
     * Clamps to 60..220 and does nothing when the clamped value equals the current bpm, so no
     * dirty flag and no write happen; for example setBpm(250) with a current bpm of 220 changes
     * nothing.
     */
    public final void setBpm(int bpm) {
        int clipped = RangesKt.coerceIn(bpm, 60, 220);
        if (clipped != getCurrentPattern().bpm) {
            Pattern2 cur = getCurrentPattern();
            cur.getClass();
            // A copy carrying the clamped bpm is stored as a new state value, so observers see a
            // change.
            setCurrentPattern(Pattern2.copy(cur, null, null, clipped, 0, null, null, false, 507));
            setDirty(true);
            // Only the current pattern is persisted here; the saved list is untouched.
            saveCurrent();
        }
    }

    public final void setDirty(boolean z) {
        this.dirty.setValue(z);
    }

    public final void setCurrentPattern(Pattern2 pattern) {
        this.currentPattern.setValue(pattern);
    }

    /**
     * Compares the trimmed argument case-insensitively with each stored name as is; for example "
     * Rock " matches a saved "rock", but an input "rock" does not match a stored " rock".
     */
    public final boolean hasPatternNamed(String str) {
        str.getClass();
        SnapshotStateList patternList = this.savedPatterns;
        // An empty list returns false at once; otherwise the loop stops at the first match and
        // returns true, or false after the last element.
        if (patternList == null || !patternList.isEmpty()) {
            ListIterator iterator = patternList.listIterator();
            ListIterator it;
            do {
                it = iterator;
                if (!it.hasNext()) {
                    return false;
                }
            } while (!StringsKt.equals(((Pattern2) it.next()).name, StringsKt.trim((CharSequence) str).toString(), true));
            return true;
        }
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Writes the fields that fromJson reads back; titleRes is not stored, since fromJson
         * recovers it from the preset with the same id.
         */
        public static JSONObject toJson(Pattern2 pattern) {
            try {
                pattern.getClass();
                JSONObject o = new JSONObject();
                o.put("id", pattern.id);
                o.put("name", pattern.name);
                o.put("bpm", pattern.bpm);
                o.put("steps", pattern.steps);
                o.put("builtIn", pattern.builtIn);
                o.put("masks", new JSONArray(pattern.masks));
                o.put("sounds", new JSONArray(pattern.sounds));
                o.put("dividers", new JSONArray(pattern.dividers));
                return o;
            } catch (Throwable thrown) {
                // rethrow throws the caught throwable unchanged, so a JSONException leaves this
                // method as itself without being wrapped.
                throw rethrow(thrown);
            }
        }

        /**
         * Rebuilds a Pattern2 from JSON, throwing JSONException when the required "id" or "masks"
         * is missing or a mask or divider entry is not a number; callers treat such a throw as an
         * unreadable pattern.
         */
        public static Pattern2 fromJson(JSONObject obj) throws JSONException {
            int defaultSteps = 16;
            int steps = obj.optInt("steps", 16);
            Integer size = steps;
            Integer none = null;
            // A step count outside VALID_STEPS falls back to 16 rather than failing.
            if (!PatternConstants.VALID_STEPS.contains(steps)) {
                size = null;
            }
            int resolvedSteps = size != null ? size.intValue() : defaultSteps;
            JSONArray maskArr = obj.getJSONArray("masks");
            ArrayList<Integer> masks = new ArrayList<>(resolvedSteps);
            for (int i = 0; i < resolvedSteps; i++) {
                // Each mask keeps its low eight bits and missing entries become 0, so the list
                // length always equals the step count; for example 257 becomes 1 and surplus
                // entries are ignored.
                masks.add(Integer.valueOf(i < maskArr.length() ? maskArr.getInt(i) & 0xff : 0));
            }
            JSONArray soundsArr = obj.optJSONArray("sounds");
            ArrayList<String> sounds = new ArrayList<>(8);
            // Exactly eight sound slots are filled; any slot whose value is absent or not in
            // VALID_SOUNDS takes DEFAULT_SOUNDS at the same index, as does every slot when
            // "sounds" is missing.
            for (int i2 = 0; i2 < 8; i2++) {
                String sname;
                if (soundsArr != null) {
                    sname = soundsArr.optString(i2);
                    if (sname != null) {
                        if (!PatternConstants.VALID_SOUNDS.contains(sname)) {
                            sname = null;
                        }
                        if (sname == null) {
                            sname = PatternConstants.DEFAULT_SOUNDS.get(i2);
                        }
                    } else {
                        sname = PatternConstants.DEFAULT_SOUNDS.get(i2);
                    }
                } else {
                    sname = PatternConstants.DEFAULT_SOUNDS.get(i2);
                }
                sounds.add(sname);
            }
            JSONArray divArr = obj.optJSONArray("dividers");
            List dividers;
            if (divArr != null) {
                IntRange range = RangesKt.until(0, divArr.length());
                ArrayList allDividers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    allDividers.add(Integer.valueOf(divArr.getInt(((IntIterator) iterator).nextInt())));
                }
                ArrayList inRange = new ArrayList<>();
                dividers = inRange;
                int count = allDividers.size();
                int k = 0;
                while (k < count) {
                    Object element = allDividers.get(k);
                    k++;
                    int value = ((Number) element).intValue();
                    // Only dividers inside 0..steps-1 survive, in their original order and with
                    // duplicates kept.
                    if (value >= 0 && value < resolvedSteps) {
                        inRange.add(element);
                    }
                }
                // An array whose dividers all fall out of range is treated like a missing one.
                if (inRange.isEmpty()) {
                    dividers = null;
                }
                if (dividers == null) {
                    // The default places a divider every 4 steps from 0; for 16 steps this gives
                    // 0, 4, 8, 12.
                    dividers = CollectionsKt.toList(RangesKt.step(RangesKt.until(0, resolvedSteps), 4));
                }
            } else {
                dividers = CollectionsKt.toList(RangesKt.step(RangesKt.until(0, resolvedSteps), 4));
            }

            String idStr = obj.getString("id");
            idStr.getClass();
            // A missing name becomes the empty string rather than failing.
            String name = obj.optString("name");
            name.getClass();
            // A missing bpm defaults to 100, and any value is clamped into 60..220, so 300 becomes
            // 220.
            int bpm = RangesKt.coerceIn(obj.optInt("bpm", 100), 60, 220);
            boolean isBuiltIn = obj.optBoolean("builtIn");
            PatternPresets.instance.getClass();
            // Linear search for the first preset whose id equals the stored id.
            Iterator iterator = PatternPresets.presets.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(((Pattern2) found).id, idStr));
            Pattern2 preset = (Pattern2) found;
            // Only an id matching a preset yields its titleRes; any other id leaves it null.
            Integer presetCode = preset != null ? preset.titleRes : none;
            return new Pattern2(
                    idStr,
                    name,
                    bpm,
                    resolvedSteps,
                    masks,
                    sounds,
                    dividers,
                    isBuiltIn,
                    presetCode
            );
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
