/*
 * Carries out storage actions named by a string with a JSON argument: "write" stores each key's
 * value in the SharedPreferences file that ConfigValidator.resolveKey maps it to, and "clear"
 * removes listed keys the same way. Both batch their edits through a StorageWriter, which keeps
 * one editor per preferences file, and commit each editor once at the end. Writes also record the
 * raw keys in ConsentStorage and, when consent-mode integers were collected, push matching consent
 * settings to Firebase Analytics through reflection, resolving the needed methods once and caching
 * them in shared FirebaseState. Any other action returns false.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A true return means the action was recognised and handled, even when individual keys failed.
 */
public final class StorageActionHandler implements ActionHandler {
    public final Application application;
    public final ConsentStorage consentStorage;
    public final Executor executor;
    public final AnalyticsHolder analyticsHolder;

    public StorageActionHandler(Application application, ConsentStorage consentStorage, AnalyticsHolder analyticsHolder, Executor executor) {
        this.application = application;
        this.consentStorage = consentStorage;
        this.executor = executor;
        this.analyticsHolder = analyticsHolder;
    }

    @Override
    public final boolean handleAction(String action, JSONObject jSONObject) {
        // 94746189 is "clear".hashCode(), 113399775 is "write".hashCode()
        int hashCode = action.hashCode();
        Application application = this.application;
        // Each branch checks the hash first and then confirms with equals, so a string that only
        // shares a hash still returns false.
        if (hashCode != 94746189) {
            if (hashCode != 113399775 || !action.equals("write")) {
                return false;
            }
            // A fresh StorageWriter per call, so its editors and collected values never carry over
            // from an earlier call.
            StorageWriter storageWriter = new StorageWriter(application);
            Iterator<String> itKeys = jSONObject.keys();
            ConsentStorage consentStorage;
            HashMap map;
            HashMap map2;
            while (true) {
                boolean hasNext = itKeys.hasNext();
                consentStorage = this.consentStorage;
                map = storageWriter.editors;
                map2 = storageWriter.writtenValues;
                if (!hasNext) {
                    break;
                }
                String next = itKeys.next();
                // opt returns the value as org.json parsed it, so the JSON type picks the editor
                // call below; for example 5 goes to putInt and 1.5 to putFloat.
                Object objOpt = jSONObject.opt(next);
                Log.d("UserMessagingPlatform", "Writing to storage: [" + next + "] " + objOpt);
                Context context = storageWriter.context;
                // A null target means the key cannot be mapped to a preferences file, and it falls
                // through to the failure log.
                KeyTarget keyTargetResolveKey = ConfigValidator.resolveKey(context, next);
                if (keyTargetResolveKey != null) {
                    String str = keyTargetResolveKey.key;
                    String str2 = keyTargetResolveKey.prefsName;
                    // Keys for the same file share one editor, so a file gets a single commit
                    // however many of its keys are written.
                    if (!map.containsKey(str2)) {
                        map.put(str2, context.getSharedPreferences(str2, 0).edit());
                    }
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) map.get(str2);
                    if (objOpt instanceof Integer) {
                        Integer num = (Integer) objOpt;
                        editor.putInt(str, num.intValue());
                        // Integers under consent-mode keys are also kept, under the resolved key
                        // name, for the Firebase update below.
                        if (StorageWriter.COMO_KEYS.contains(str)) {
                            map2.put(str, num);
                        }
                        // writtenKeys records the key as received, not the resolved key name.
                        consentStorage.writtenKeys.add(next);
                        continue;
                    }
                    if (objOpt instanceof Long) {
                        editor.putLong(str, ((Long) objOpt).longValue());
                        consentStorage.writtenKeys.add(next);
                        continue;
                    }
                    if (objOpt instanceof Double) {
                        // Doubles are narrowed to float, so precision beyond float is lost on
                        // storage.
                        editor.putFloat(str, (float) ((Double) objOpt).doubleValue());
                        consentStorage.writtenKeys.add(next);
                        continue;
                    }
                    if (objOpt instanceof Float) {
                        editor.putFloat(str, ((Float) objOpt).floatValue());
                        consentStorage.writtenKeys.add(next);
                        continue;
                    }
                    if (objOpt instanceof Boolean) {
                        editor.putBoolean(str, ((Boolean) objOpt).booleanValue());
                        consentStorage.writtenKeys.add(next);
                        continue;
                    }
                    if (objOpt instanceof String) {
                        editor.putString(str, (String) objOpt);
                        consentStorage.writtenKeys.add(next);
                        continue;
                    }
                }
                // Reached for an unresolvable key or an unsupported value type such as a nested
                // object, array or JSON null; that key is skipped and the loop continues.
                Log.d("UserMessagingPlatform", "Failed writing key: ".concat(String.valueOf(next)));
            }
            // The written-keys set is committed before the per-file editors; commit blocks until
            // each write finishes.
            consentStorage.prefs.edit().putStringSet("written_values", consentStorage.writtenKeys).commit();
            for (SharedPreferences.Editor editor : (Collection<SharedPreferences.Editor>) map.values()) {
                editor.commit();
            }
            // Firebase is updated only when at least one collected value was written in this
            // call.
            if (map2.size() > 0) {
                AnalyticsHolder analyticsHolder = this.analyticsHolder;
                FirebaseState firebaseState = analyticsHolder.state;
                AtomicReference cached = firebaseState.cached;
                AtomicReference metadata = firebaseState.metadata;
                AtomicReference valueOfKey = firebaseState.valueOfKey;
                AtomicReference valueOfValue = firebaseState.valueOfValue;
                AtomicReference setConsentMethod = firebaseState.setConsentMethod;
                AtomicReference instance = firebaseState.instance;
                boolean zBooleanValue;
                lookup: {
                    // A cached result, true or false, is reused, so the reflection lookup runs at
                    // most once per FirebaseState after it settles.
                    if (cached.get() != null) {
                        zBooleanValue = (Boolean) cached.get();
                    } else {
                        Context context2 = firebaseState.context;
                        // Without a context the lookup is marked unavailable for good.
                        if (context2 == null) {
                            cached.set(Boolean.FALSE);
                            zBooleanValue = false;
                        } else {
                            try {
                                // getInstance is static, hence the null receiver; the returned
                                // instance later receives setConsent.
                                instance.set(FirebaseAnalytics.class.getDeclaredMethod("getInstance", Context.class).invoke(null, context2));
                                setConsentMethod.set(FirebaseAnalytics.class.getDeclaredMethod("setConsent", Map.class));
                                // Loads both consent enums before resolving their valueOf methods.
                                FirebaseAnalytics.ConsentStatus.values();
                                FirebaseAnalytics.ConsentType.values();
                                Method declaredMethod = FirebaseAnalytics.ConsentStatus.class.getDeclaredMethod("valueOf", String.class);
                                Method declaredMethod2 = FirebaseAnalytics.ConsentType.class.getDeclaredMethod("valueOf", String.class);
                                valueOfValue.set(declaredMethod);
                                valueOfKey.set(declaredMethod2);
                            } catch (Exception e2) {
                                // Any failure caches false, so later writes skip Firebase without
                                // retrying.
                                Log.w("UserMessagingPlatform", "No Firebase class found. ", e2);
                                cached.set(Boolean.FALSE);
                                zBooleanValue = false;
                                break lookup;
                            }
                            cached.set(Boolean.TRUE);
                            zBooleanValue = true;
                        }
                    }
                }
                if (zBooleanValue) {
                    Context context4 = analyticsHolder.context;
                    // Metadata is fetched once and then reused; a failed fetch leaves it null, so
                    // the next write tries again.
                    if (metadata.get() == null) {
                        try {
                            metadata.set(PackageManagers.forContext(context4).getApplicationInfo(128, context4.getPackageName()).metaData);
                        } catch (PackageManager.NameNotFoundException | NullPointerException e3) {
                            Log.w("UserMessagingPlatform", "Failed to get metadata. ", e3);
                        }
                    }
                    // gdprApplies is null unless that key was among the values collected in this
                    // call; only the status 5 fallback reads it.
                    Integer num2 = (Integer) map2.get("IABTCF_gdprApplies");
                    HashMap map3 = new HashMap<>();
                    for (String str3 : (Set<String>) map2.keySet()) {
                        // Each collected key maps to one metadata key and one consent type name;
                        // unknown keys are skipped by the default case.
                        if (!str3.equals("IABTCF_gdprApplies")) {
                            String metaKey;
                            String str4;
                            switch (str3) {
                                case "UMP_CoMoAdPersonalizationPurposeConsentStatus":
                                    metaKey = "google_analytics_default_allow_ad_personalization_signals";
                                    str4 = "AD_PERSONALIZATION";
                                    break;
                                case "UMP_CoMoAnalyticsStoragePurposeConsentStatus":
                                    metaKey = "google_analytics_default_allow_analytics_storage";
                                    str4 = "ANALYTICS_STORAGE";
                                    break;
                                case "UMP_CoMoAdStoragePurposeConsentStatus":
                                    metaKey = "google_analytics_default_allow_ad_storage";
                                    str4 = "AD_STORAGE";
                                    break;
                                case "UMP_CoMoAdUserDataPurposeConsentStatus":
                                    metaKey = "google_analytics_default_allow_ad_user_data";
                                    str4 = "AD_USER_DATA";
                                    break;
                                default:
                                    continue;
                            }
                            int iIntValue2 = (Integer) map2.get(str3);
                            // Status -1 sets nothing; 1 grants, 2 denies and 5 takes the default
                            // from metadata, while other values only log.
                            if (iIntValue2 != -1) {
                                if (iIntValue2 == 1) {
                                    map3.put(str4, "GRANTED");
                                } else if (iIntValue2 == 2) {
                                    map3.put(str4, "DENIED");
                                } else if (iIntValue2 == 4) {
                                    // Status 4 leaves this consent type unset.
                                } else if (iIntValue2 != 5) {
                                    Log.w("UserMessagingPlatform", "Invalid CoMo consent status: " + iIntValue2);
                                } else {
                                    // Only a Boolean or String metadata value counts as a default;
                                    // any other type is treated as absent.
                                    Object obj = null;
                                    if (metadata.get() != null) {
                                        Object value = ((Bundle) metadata.get()).get(metaKey);
                                        if (value instanceof Boolean || value instanceof String) {
                                            obj = value;
                                        }
                                    }
                                    if (obj == null) {
                                        Log.w("UserMessagingPlatform", "No default metadata");
                                    } else if (obj instanceof Boolean) {
                                        // A Boolean default maps directly: true grants and false
                                        // denies, so allow_ad_storage false with status 5 gives
                                        // AD_STORAGE DENIED.
                                        map3.put(str4, ((Boolean) obj).booleanValue() ? "GRANTED" : "DENIED");
                                    } else if ((obj instanceof String) && obj.equals("eu_consent_policy")
                                            && (str4.equals("AD_PERSONALIZATION") || str4.equals("AD_USER_DATA"))
                                            && num2 != null) {
                                        // The eu_consent_policy default applies only to
                                        // AD_PERSONALIZATION and AD_USER_DATA, denying when
                                        // gdprApplies is 1 and granting for any other known value.
                                        map3.put(str4, num2.intValue() == 1 ? "DENIED" : "GRANTED");
                                    } else {
                                        Log.w("UserMessagingPlatform", "Failed to get the default eu_consent_policy value.");
                                    }
                                }
                            }
                        }
                    }
                    Log.d("UserMessagingPlatform", "Update Firebase: ".concat(map3.toString()));
                    // The string pairs are turned into the Firebase enum constants through the
                    // cached valueOf methods; a pair that fails to convert is logged and dropped
                    // alone.
                    HashMap map4 = new HashMap<>();
                    for (String str5 : (Set<String>) map3.keySet()) {
                        try {
                            map4.put((Enum) ((Method) valueOfKey.get()).invoke(null, str5), (Enum) ((Method) valueOfValue.get()).invoke(null, map3.get(str5)));
                        } catch (Exception e6) {
                            Log.w("UserMessagingPlatform", "Failed to invoke the Firebase static method.", e6);
                        }
                    }
                    // setConsent is called only when it was resolved and at least one pair
                    // converted, so an empty update makes no Firebase call.
                    if (setConsentMethod.get() != null && !map4.isEmpty()) {
                        try {
                            ((Method) setConsentMethod.get()).invoke(instance.get(), map4);
                        } catch (Exception e6) {
                            Log.w("UserMessagingPlatform", "Failed to invoke Firebase method. ", e6);
                        }
                    }
                }
                // Collected values are cleared whether or not Firebase was reachable.
                map2.clear();
                return true;
            }
            // Write returns true even when no key could be stored.
            return true;
        }
        if (action.equals("clear")) {
            JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("keys");
            // A missing or empty keys array is logged but still counts as handled.
            if (jSONArrayOptJSONArray == null || jSONArrayOptJSONArray.length() == 0) {
                Log.d("UserMessagingPlatform", "Action[clear]: wrong args.".concat(jSONObject.toString()));
                return true;
            }
            // The set drops duplicate keys, and empty strings are skipped with their index logged.
            HashSet hashSet = new HashSet();
            int length = jSONArrayOptJSONArray.length();
            for (int i = 0; i < length; i++) {
                String strOptString = jSONArrayOptJSONArray.optString(i);
                if (TextUtils.isEmpty(strOptString)) {
                    Log.d("UserMessagingPlatform", "Action[clear]: empty key at index: " + i);
                } else {
                    hashSet.add(strOptString);
                }
            }
            StorageWriter storageWriter2 = new StorageWriter(application);
            Iterator it3 = hashSet.iterator();
            while (it3.hasNext()) {
                String str6 = (String) it3.next();
                // Keys are resolved against the application context the same way as in write.
                KeyTarget keyTargetResolveKey2 = ConfigValidator.resolveKey(application, str6);
                if (keyTargetResolveKey2 == null) {
                    Log.d("UserMessagingPlatform", "clearKeys: unable to process key: ".concat(String.valueOf(str6)));
                } else {
                    String str7 = keyTargetResolveKey2.key;
                    String str8 = keyTargetResolveKey2.prefsName;
                    if (!storageWriter2.editors.containsKey(str8)) {
                        storageWriter2.editors.put(str8, storageWriter2.context.getSharedPreferences(str8, 0).edit());
                    }
                    ((SharedPreferences.Editor) storageWriter2.editors.get(str8)).remove(str7);
                }
            }
            // Each touched file gets one synchronous commit; clear updates neither the
            // written-keys set nor Firebase.
            for (SharedPreferences.Editor editor : (Collection<SharedPreferences.Editor>) storageWriter2.editors.values()) {
                editor.commit();
            }
            return true;
        }
        // Reached when the hash matches "clear" but the string differs.
        return false;
    }

    @Override
    public final Executor getExecutor() {
        return this.executor;
    }
}
