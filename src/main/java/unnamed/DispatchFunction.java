/*
 * Implements a Kotlin-style one-argument function whose invoke switches on an int kind to decide
 * what to do with a captured payload. Kind 9 turns a map entry into an SQL column expression, and
 * kind 10 marks a game activity for refresh and refreshes it. Kinds 16 and 17 pass a volume float
 * to a callback and then save it to shared preferences. The only shared state is the static
 * Settings.editor, which must be initialized before kind 16 or 17 runs.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.CancellationSignal;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import taiko.virtual.instrument.GameActivity;

/**
 * Shared one-argument function object; {@code kind} selects which behaviour runs
 * against the captured {@code payload}.
 */
public final class DispatchFunction implements Function1 {
    /**
     * Chooses the branch in invoke; kinds other than 9, 10, 16 and 17 throw.
     */
    public final int kind;
    public final Object payload;

    /**
     * The third argument is accepted but not stored.
     */
    public DispatchFunction(int i, Object payload, Object unused) {
        kind = i;
        this.payload = payload;
    }

    /**
     * Kinds 9, 10, 16 and 17 are the app's; the library kinds are in DispatchFunction.lib.java, and
     * any other kind throws.
     */
    @Override
    public final Object invoke(Object arg) {
        int i = kind;
        Object captured = payload;
        switch (i) {
            case 9:
                {
                    // Example: the entry ("score", "0") with "score" in the set gives
                    // COALESCE(`score`, 0); a null value gives `score`; a column not in the set
                    // returns its value unchanged.
                    Set set = (LinkedHashSet) captured;
                    Map.Entry entry = (Map.Entry) arg;
                    // These getClass calls only act as null checks, throwing NullPointerException
                    // for a null entry or key.
                    entry.getClass();
                    Object key = entry.getKey();
                    key.getClass();
                    String column = (String) key;
                    String value = (String) entry.getValue();
                    if (value == null) {
                        value = LogUtil.concat3("`", column, "`");
                    } else if (set.contains(column)) {
                        value = LogUtil.concat5("COALESCE(`", column, "`, ", value, ")");
                    }
                    return value;
                }
            case 10:
                {
                    GameActivity activity = (GameActivity) captured;
                    ((Boolean) arg).getClass();
                    // The flag is set before refresh() is called, so that call sees it already
                    // true.
                    activity.pendingRefresh = true;
                    activity.refresh();
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    SongFragmentCallback callback = (SongFragmentCallback) captured;
                    Float value = (Float) arg;
                    float floatValue = value;
                    // The callback runs first, so it is still notified if the save below throws.
                    callback.invoke(value);
                    Settings.COMPANION.getClass();
                    // A null static editor throws UninitializedPropertyAccessException naming
                    // "editor".
                    SharedPreferences.Editor editor = Settings.editor;
                    if (editor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                    editor.putFloat("volumeMusic", floatValue);
                    SharedPreferences.Editor sameEditor = Settings.editor;
                    if (sameEditor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                    // apply() writes the stored float under "volumeMusic"; the editor is read and
                    // null-checked again before this call.
                    sameEditor.apply();
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    SongFragmentCallback callback = (SongFragmentCallback) captured;
                    Float value = (Float) arg;
                    float floatValue = value;
                    callback.invoke(value);
                    Settings.COMPANION.getClass();
                    SharedPreferences.Editor editor = Settings.editor;
                    if (editor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                    // Same steps as kind 16, but the float is stored under "volumeAudio".
                    editor.putFloat("volumeAudio", floatValue);
                    SharedPreferences.Editor sameEditor = Settings.editor;
                    if (sameEditor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                    sameEditor.apply();
                    return Unit.INSTANCE;
                }
            default:
                throw new IllegalArgumentException("Unknown DispatchFunction kind " + i);
            }
    }

    /**
     * Same fields as the other constructor, with the argument order reversed.
     */
    public DispatchFunction(Object payload, int i) {
        kind = i;
        this.payload = payload;
    }
}
