/*
 * A stateless singleton. The check is a static method that reads only the SDK level and the
 * current grant of one runtime permission.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * The app's Bluetooth settings. hasNecessaryLowLatencyPermissions tells whether the app holds
 * what low-latency Bluetooth audio needs: BLUETOOTH_CONNECT from Android 12 (API 31) on; before
 * that the Bluetooth permission is granted at install, so it is always true.
 */
public final class BluetoothConfig {
    public static final BluetoothConfig INSTANCE = new BluetoothConfig();

    private BluetoothConfig() {
    }

    public static boolean hasNecessaryLowLatencyPermissions(Context context) {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        // A permission that was denied or never requested gives false. This check never asks the
        // user.
        return ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT")
                == PackageManager.PERMISSION_GRANTED;
    }
}
