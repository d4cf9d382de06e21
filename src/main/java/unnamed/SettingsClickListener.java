/*
 * Dispatches clicks on settings rows by the kind fixed at construction. Feedback and language open
 * the fragment's dialogs. Rate opens the store listing with a web fallback. Share sends text
 * through the system chooser. Version shows a toast. Each row needs its own listener instance,
 * because the kind never changes after construction.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import sound.recorder.widget.ui.fragment.FragmentSettings;

import taiko.virtual.instrument.R;

/**
 * The settings rows, by kind: 0 feedback, 1 content encryption, 2 rate us, 3 share app,
 * 4 language, 5 and 6 the two hidden extra rows, 7 app version. Rows 1, 5 and 6 have no
 * behaviour in the app; tapping them does nothing.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final FragmentSettings fragment;
    public final int kind;

    public SettingsClickListener(FragmentSettings fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FragmentSettings fragment = this.fragment;
        switch (kind) {
            case 0:
                FragmentSettings.showFeedbackDialog(fragment);
                break;
            case 2: {
                // The store app's page of this app; without a store app, its web page.
                String packageName = fragment.requireContext().getPackageName();
                try {
                    // The market scheme needs an installed store app. Without one, startActivity
                    // throws ActivityNotFoundException, and the code falls back to the web URL for
                    // the same package.
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException noStore) {
                    try {
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    } catch (ActivityNotFoundException noBrowser) {
                        // When neither intent can be handled, a toast reports it instead of
                        // letting the exception crash the screen.
                        fragment.showToast(fragment.getString(R.string.no_app_to_open));
                    }
                }
                break;
            }
            case 3: {
                // Plain text with the app's name and its store link, through the system chooser.
                Context context = fragment.requireContext();
                String appName = context.getString(R.string.app_name);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, appName);
                // share_app_text takes two format arguments, the app name and the web store URL
                // built from the package name.
                intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text, appName, "https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                // Wrapping the intent in createChooser shows the app picker every time, even when
                // the user has set a default for plain-text sharing.
                fragment.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)));
                break;
            }
            case 4:
                fragment.showLanguageDialog();
                break;
            case 7: {
                // Shows the installed version name.
                Context context = fragment.requireContext();
                String versionName;
                try {
                    // The flags value 0 asks for no extra package details. Only versionName is
                    // read, and that value may be null.
                    versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // If the lookup fails, the toast shows an empty version instead of failing.
                    versionName = "";
                }
                fragment.showToast(context.getString(R.string.app_version_value, versionName));
                break;
            }
            default:
                // Any kind not listed above, including out-of-range values, returns without doing
                // anything.
                break;
        }
    }
}
