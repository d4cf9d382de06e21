/*
 * Two click handlers share this class, each with its own constructor that sets only the fields its
 * path reads and leaves the rest null. Kind 0 reads the message view, package info and version
 * info to compose feedback mail. Every other kind takes the language path, which reads the radio
 * button and the shared country ref and then restarts the activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import kotlin.jvm.internal.Ref;

import sound.recorder.widget.ui.fragment.FragmentSettings;

import taiko.virtual.instrument.R;

/**
 * The submit buttons of the settings dialogs. Kind 0 (feedback): an empty message is refused
 * with a toast and the dialog stays open; otherwise an email is composed with the message
 * followed by the device information, and the dialog closes. Kind 1 (language): the checked
 * choice, Indonesian ("in") or English ("en"), is stored in the shared ref, applied to the
 * activity's resources and default locale, and the activity is recreated in it.
 */
public final class DialogSubmitListener implements View.OnClickListener {
    public final FragmentSettings fragment;
    public final Dialog dialog;
    public final int kind;
    public final EditText messageView;
    public final String packageInfo;
    public final String versionInfo;
    public final RadioButton defaultLanguage;
    public final Ref.ObjectRef country;
    public final CompoundButton english;

    public DialogSubmitListener(EditText messageView, FragmentSettings fragment, String packageInfo, String versionInfo, Dialog dialog, int kind) {
        this.messageView = messageView;
        this.fragment = fragment;
        this.packageInfo = packageInfo;
        this.versionInfo = versionInfo;
        this.dialog = dialog;
        this.kind = kind;
        this.defaultLanguage = null;
        this.country = null;
        this.english = null;
    }

    public DialogSubmitListener(RadioButton defaultLanguage, Ref.ObjectRef country, CompoundButton english, FragmentSettings fragment, Dialog dialog, int kind) {
        this.defaultLanguage = defaultLanguage;
        this.country = country;
        this.english = english;
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
        this.messageView = null;
        this.packageInfo = null;
        this.versionInfo = null;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 is tested; every other kind runs the language code below.
        if (kind == 0) {
            // trim makes a message of only spaces or newlines count as empty, so it gets the
            // feedback_empty toast.
            String message = messageView.getText().toString().trim();
            if (message.isEmpty()) {
                fragment.showToast(fragment.getString(R.string.feedback_empty));
                return;
            }
            // ACTION_SENDTO with a mailto: uri offers only apps that handle mailto uris; this uri
            // names no recipient.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.feedback_subject, packageInfo));
            // The body is the trimmed message, a blank line, then versionInfo; the subject above
            // is feedback_subject formatted with packageInfo.
            intent.putExtra(Intent.EXTRA_TEXT, message + "\n\n" + versionInfo);
            try {
                fragment.startActivity(intent);
                // dismiss follows startActivity, so when no app handles the intent the exception
                // skips it and the dialog stays open with the typed text.
                dialog.dismiss();
            } catch (ActivityNotFoundException e) {
                fragment.showToast(fragment.getString(R.string.no_app_to_open));
            }
            return;
        }
        // country is a shared Ref, so its new value is seen by whoever created the listener; a
        // checked default button gives "in", anything else "en".
        country.element = defaultLanguage.isChecked() ? "in" : "en";
        Locale locale = new Locale((String) country.element);
        // setDefault changes the default locale for the whole process, so later locale-sensitive
        // calls anywhere use it.
        Locale.setDefault(locale);
        FragmentActivity activity = fragment.requireActivity();
        Resources resources = activity.getResources();
        // A copy of the configuration is edited and passed to updateConfiguration, so the object
        // from getConfiguration is not changed in place.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        dialog.dismiss();
        // recreate comes last, after the resources are updated and the dialog is dismissed, so the
        // new activity is built with the chosen locale.
        activity.recreate();
    }
}
