/*
 * Defines the built-in 16-step rhythm patterns as a read-only list that the static initializer
 * fills once. Each preset except the last is made by buildPattern from lane and step pairs, which
 * become one bit mask per step. The empty preset is built directly with all-zero cells and a
 * string resource id for its label.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import taiko.virtual.instrument.R;

public final class PatternPresets {

  public final static PatternPresets instance = new PatternPresets();

  public final static List<Pattern2> presets;

  private PatternPresets() {
  }

  // Builds a 16-step pattern; each step holds a bit mask of the lanes played on it.
  public static Pattern2 buildPattern(String id, String name, int bpm, Pair... samples) {
    // Every step starts at 0, meaning no lane plays on it.
    ArrayList cells = new ArrayList(16);
    for (int i = 0; i < 16; i++) {
      cells.add(Integer.valueOf(0));
    }
    // Lanes combine by OR, so listing a step twice for one lane changes nothing; a step outside 0
    // to 15 makes cells.get throw IndexOutOfBoundsException.
    for (Pair sample : samples) {
      int sampleId = ((Number) sample.getFirst()).intValue();
      List positions = (List) sample.getSecond();
      for (Object position : positions) {
        int stepIndex = ((Number) position).intValue();
        int current = ((Number) cells.get(stepIndex)).intValue();
        // Lane n sets bit n: in Don Doko, lanes 0 and 6 on step 0 give 1 | 64 = 65, and lanes 1
        // and 6 on step 4 give 2 | 64 = 66.
        cells.set(stepIndex, Integer.valueOf(current | (1 << sampleId)));
      }
    }
    return new Pattern2(id, name, bpm, 16, cells, null, null, true, null, 352, null);
  }

  static {
    List steps0 = CollectionsKt.listOf(new Integer[]{0, 8});
    List steps1 = CollectionsKt.listOf(new Integer[]{4, 12});
    List steps2 = CollectionsKt.listOf(new Integer[]{6, 14});
    List steps3 = CollectionsKt.listOf(new Integer[]{0, 4, 8, 12});
    // Steps 0 and 8 become 65, steps 4 and 12 become 66, steps 6 and 14 become 4, and every other
    // step stays 0.
    Pattern2 donDoko = buildPattern("builtin_dondoko", "Don Doko", 100, new Pair(0, steps0), new Pair(1, steps1), new Pair(2, steps2), new Pair(6, steps3));
    steps0 = CollectionsKt.listOf(new Integer[]{0, 8});
    steps1 = CollectionsKt.listOf(new Integer[]{3, 11});
    steps2 = CollectionsKt.listOf(14);
    steps3 = CollectionsKt.listOf(new Integer[]{2, 6, 10});
    List steps4 = CollectionsKt.listOf(new Integer[]{4, 12});
    List steps5 = CollectionsKt.listOf(new Integer[]{0, 8});
    Pattern2 matsuri = buildPattern("builtin_matsuri", "Matsuri", 120, new Pair(0, steps0), new Pair(1, steps1), new Pair(2, steps2), new Pair(3, steps3), new Pair(4, steps4), new Pair(6, steps5));
    steps0 = CollectionsKt.listOf(new Integer[]{0, 6, 8, 14});
    steps1 = CollectionsKt.listOf(new Integer[]{2, 4, 10, 12});
    steps2 = CollectionsKt.listOf(new Integer[]{3, 11});
    steps3 = CollectionsKt.listOf(new Integer[]{0, 2, 4, 6, 8, 10, 12, 14});
    // Lane 7 alone on step 15 gives 128; step 2 holds lanes 3 and 6, which is 8 | 64 = 72.
    Pattern2 yatai = buildPattern("builtin_yatai", "Yatai", 140, new Pair(0, steps0), new Pair(3, steps1), new Pair(4, steps2), new Pair(6, steps3), new Pair(7, CollectionsKt.listOf(Integer.valueOf(15))));
    int stepCount = 16;
    ArrayList emptyCells = new ArrayList(16);

    for (int i = 0; i < 16; i++) {
      emptyCells.add(Integer.valueOf(0));
    }

    String emptyId = "builtin_empty";
    String emptyName = "";
    // The empty preset bypasses buildPattern so it can carry a string resource id for its label.
    presets = CollectionsKt.listOf(new Pattern2[]{donDoko, matsuri, yatai, new Pattern2(emptyId, emptyName, 100, stepCount, emptyCells, null, null, true,
      Integer.valueOf(R.string.studio_pattern_empty), 96, null)});
  }
}
