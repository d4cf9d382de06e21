/*
 * Turns a JSON array into a list of RecordedMusicSegment objects through one shared Gson instance
 * and a shared type token, keeping only usable segments.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.collections.EmptyList;

import sound.recorder.widget.recording.database.RecordedMusicSegment;

/** Parser JSON untuk daftar segmen musik rekaman. */
public final class RecordedMusicJson {

  public static final RecordedMusicJson INSTANCE = new RecordedMusicJson();
  public static final Gson gson = new Gson();
  public static final Type segmentListType = new TypeToken<List<? extends RecordedMusicSegment>>() {}.getType();

  private RecordedMusicJson() {}

  /** Urai menjadi List, buang segmen rusak (end<=at atau sourceKey null). null/rusak -> kosong. */
  public static List parseSegments(String json) {
    if (json != null && json.length() != 0) {
      try {
        Iterable raw = (List) gson.fromJson(json, segmentListType);
        // Gson yields null for the literal JSON null, and that case is treated as an empty list.
        Iterable segments = raw == null ? EmptyList.INSTANCE : raw;
        ArrayList out = new ArrayList<>();
        for (Object o : segments) {
          RecordedMusicSegment segment = (RecordedMusicSegment) o;
          // For example, a segment with atMs 1000 and endMs 1000 is dropped, while one with endMs
          // 1500 and a source key is kept.
          if (segment.getEndMs() > segment.getAtMs() && segment.getSourceKey() != null) {
            out.add(o);
          }
        }
        return out;
      } catch (Exception e) {
        LogUtil.logError("musicJson tidak valid: ", e.getMessage(), "RecordedMusicJson");
        return EmptyList.INSTANCE;
      }
    }
    return EmptyList.INSTANCE;
  }
}
