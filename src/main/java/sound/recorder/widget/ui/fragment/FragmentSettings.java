/*
 * Builds a settings screen whose rows each get a SettingsClickListener tagged with its own index,
 * and provides a language dialog and a feedback dialog. onCreateView inflates the binding, clears
 * the ActivityHolder active flag and ties a back-press callback to this fragment's lifecycle.
 * showLanguageDialog preselects a radio button from the fragment's current resource locale and
 * hands both buttons, a shared Ref and the dialog to a DialogSubmitListener in mode 1.
 * showFeedbackDialog composes a device and app summary string and passes it, with the message
 * field, to a DialogSubmitListener in mode 0.
 */
package sound.recorder.widget.ui.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import taiko.virtual.instrument.R;
import unnamed.FragmentSettingsBinding;
import unnamed.SettingsClickListener;
import unnamed.SettingsBackCallback;
import unnamed.DialogSubmitListener;
import unnamed.DialogCancelListener;
import unnamed.Interpolator;
import unnamed.SpinnerFragment;
import unnamed.LogUtil;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ActivityHolder;

/**
 * A simple [Fragment] subclass.
 */

public class FragmentSettings extends SpinnerFragment {
    public static final int DEFAULT_VALUE = 0;

    public final String dataSession = "";
    public FragmentSettingsBinding binding;

    public FragmentSettings() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container);
        ActivityHolder.setActive(false);
        // Registering with the fragment as lifecycle owner means the callback only runs while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new SettingsBackCallback(this));

        if (binding != null) {
            View tvSetting1 = binding.extraSetting;
            View tvFeedback = binding.extraFeedback;

            // Every clickable view shares the SettingsClickListener class and is told apart only
            // by its index 0 to 7, so a new row needs an index not already used here.
            binding.feedback.setOnClickListener(new SettingsClickListener(this, 0));
            binding.contentEncryption.setOnClickListener(new SettingsClickListener(this, 1));
            binding.rateUs.setOnClickListener(new SettingsClickListener(this, 2));
            binding.shareApp.setOnClickListener(new SettingsClickListener(this, 3));
            binding.language.setOnClickListener(new SettingsClickListener(this, 4));

            // Both extra rows are hidden yet still get listeners, so making either one visible is
            // enough to enable its action.
            tvFeedback.setVisibility(View.GONE);
            tvFeedback.setOnClickListener(new SettingsClickListener(this, 5));

            tvSetting1.setVisibility(View.GONE);
            tvSetting1.setOnClickListener(new SettingsClickListener(this, 6));

            binding.appVersion.setOnClickListener(new SettingsClickListener(this, 7));
        }

        // With no binding there is no view to return.
        return binding != null ? binding.root : null;
    }

    public final void showLanguageDialog() {
        // The Ref starts as an empty string and gives the submit listener a mutable holder it
        // shares with this method.
        Ref.ObjectRef tvGlobalCountry = new Ref.ObjectRef();
        tvGlobalCountry.element = "";

        final Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choose_language);
        dialog.setCancelable(true);

        RadioButton tvLanguage = dialog.findViewById(R.id.rbDefaultLanguage);
        tvLanguage.setText("Indonesia");
        CompoundButton tvEnglish = (RadioButton) dialog.findViewById(R.id.rbEnglish);
        AppCompatTextView tvSubmit = dialog.findViewById(R.id.btn_submit);



        if (dataSession.length() != 0) {
            Intrinsics.throwUninitializedPropertyAccessException("dataSession");
            throw null;
        }

        String selectedLocale = "";

        // Configuration.getLocales exists only from API 24 (N); older devices fall back to the
        // locale field, and both paths use the primary locale.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            selectedLocale = getResources().getConfiguration().getLocales().get(0).getDisplayLanguage().toLowerCase(Locale.ROOT);
        } else {
            selectedLocale = getResources().getConfiguration().locale.getDisplayLanguage().toLowerCase(Locale.ROOT);
        }

        // Only a display name that is exactly "indonesia" after lowercasing selects the first
        // button; any other language, including an empty name, checks English.
        if (selectedLocale.equals("indonesia")) {
            tvLanguage.setChecked(true);
        } else {
            tvEnglish.setChecked(true);
        }

        // Mode 1 gives this listener the two radio buttons, the Ref and the dialog so it can read
        // the choice on submit.
        tvSubmit.setOnClickListener(new DialogSubmitListener(tvLanguage, tvGlobalCountry, tvEnglish, this, dialog, 1));

        dialog.show();
        // Sized as the record panel's dialogs: 86% of the screen's width in portrait, half in landscape.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // A 1080-pixel-wide portrait screen gives 1080 × 0.86 = 928.8, cast down to 928 pixels;
        // the height wraps the content.
        dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 0.86 : 0.5)), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static final void showFeedbackDialog(FragmentSettings settings) {
        // String.valueOf and string concatenation turn a missing settingsHelper into the text
        // "null" and "VCnull" instead of failing.
        String packageInfo = String.valueOf(settings.settingsHelper != null ? settings.settingsHelper.name : null);
        String versionCode = "VC" + (settings.settingsHelper != null ? settings.settingsHelper.versionCode : null);
        String sdkInfo = Interpolator.withNumber(Build.VERSION.SDK_INT, "SDK");
        String osInfo = LogUtil.join("OS", Build.VERSION.RELEASE);
        // Resources.getSystem() reports the device-wide locale, which can differ from the app
        // resource locale the language dialog reads.
        Configuration configuration = Resources.getSystem().getConfiguration();
        String language = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale).getLanguage();
        String localeInfo = "LC".concat(language);
        // The summary begins as manufacturer, a space, model, " , " and the OS part; the version,
        // SDK and locale pieces and their ", " separators are then handed to Interpolator, which
        // yields versionInfo.
        StringBuilder builder = new StringBuilder();
        builder.append(Build.MANUFACTURER);
        builder.append(" ");
        builder.append(Build.MODEL);
        builder.append(" , ");
        builder.append(osInfo);
        Interpolator.appendAll(builder, ", ", versionCode, ", ", sdkInfo);
        String versionInfo = Interpolator.appendAndGet(", ", localeInfo, builder);

        Dialog dialog = new Dialog(settings.requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input_email);
        dialog.setCancelable(true);

        EditText etMessage = (EditText) dialog.findViewById(R.id.etMessage);
        TextView sendButton = (TextView) dialog.findViewById(R.id.btnSend);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.btnCancel);

        // Mode 0 gives the listener the message field, the package text and the device summary, so
        // all three are available when the message is sent.
        sendButton.setOnClickListener(new DialogSubmitListener(etMessage, settings, packageInfo, versionInfo, dialog, 0));

        // Cancel only needs the dialog, which it receives together with index 0.
        cancelButton.setOnClickListener(new DialogCancelListener(dialog, 0));
        dialog.show();

    }
}
