/*
 * Base for named settings that each carry a default and a remote value, add themselves to a shared
 * list on construction, and are read from bundles, preferences or JSON by subclasses. Typed
 * factories build int, long and float flags, all with type 1, and two helpers register
 * experiment-id flags in their own lists. resolve picks between the two stored values by a global
 * switch, while fetch asks a separate value source.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

import org.json.JSONObject;

public abstract class ConfigFlag {

    public final int flagId;
    public final String key;
    public final Object defaultValue;
    public final Object remoteValue;

    public ConfigFlag(int type, String key, Object defaultValue, Object remoteValue, byte[] marker) {
        this.flagId = type;
        this.key = key;
        this.defaultValue = defaultValue;
        this.remoteValue = remoteValue;
        // Registration happens in the constructor, so every subclass instance lands in the flags
        // list as soon as it is built.
        zzba.zzb().flags.add(this);
    }


    public static IntFlag newIntFlag(int defaultValue, int remoteValue, String key) {
        return new IntFlag(1, key, defaultValue, remoteValue);
    }

    public static LongFlag newLongFlag(long defaultValue, long remoteValue, String key) {
        return new LongFlag(1, key, defaultValue, remoteValue);
    }

    /**
     * Unlike the int and long factories, the key comes first here.
     */
    public static FloatFlag newFloatFlag(String key, float defaultValue, float remoteValue) {
        return new FloatFlag(1, key, defaultValue, remoteValue);
    }

    public static void registerPrimaryExperiment() {
        ExperimentFlag experimentIdFlag = new ExperimentFlag(1, "gads:sdk_core_constants:experiment_id", null, null);
        zzba.zzb().experimentIdFlags.add(experimentIdFlag);
    }

    public static void registerServiceExperiment() {
        ExperimentFlag experimentIdFlag =
                new ExperimentFlag(1, "gads:sdk_core_constants_service:experiment_id", null, null);
        zzba.zzb().serviceExperimentIdFlags.add(experimentIdFlag);
    }

    public final Object resolve() {
        if (zzba.zzc().useRemoteValues) {
            return this.remoteValue;
        }
        return this.defaultValue;
    }

    public final Object fetch() {
        return zzba.zzc().getValue(this);
    }

    public abstract Object readFromBundle(Bundle bundle);

    public abstract void writeToEditor(SharedPreferences.Editor editor, Object value);

    public abstract Object readFromJson(JSONObject json);

    public abstract Object readFromPrefs(SharedPreferences prefs);
}
