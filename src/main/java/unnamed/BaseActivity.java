package unnamed;

import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the newer flow's activities: start-up and consent state, the permission request and
 * error messages.
 */
public class BaseActivity extends AppCompatActivity {
    public boolean setupDone;
    public boolean appReady;
    public boolean pendingRefresh;
    public boolean adsStarted;

    /** Registered at construction, as registerForActivityResult requires. */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
