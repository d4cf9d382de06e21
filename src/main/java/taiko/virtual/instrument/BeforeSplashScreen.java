/*
 * Shows a splash layout with a Lottie animation view and a title, and fills the private
 * "recordingWidget" preferences with ad unit identifiers and app settings before moving on.
 * onCreate first checks that both required views exist, then wraps them in a ViewBindingHolder and
 * sets the content view. Next come the preference writes and the title and background setup.
 * Finally a DelayedScreenTask is posted to the main looper after 2000 ms, but only when the app
 * name string equals "Taiko"; otherwise the activity finishes at once.
 */
package taiko.virtual.instrument;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

import viewholder.ViewBindingHolder;

import unnamed.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BeforeSplashScreen extends BaseActivity{
    /**
     * Assigned only after both required views are found, so it stays null if onCreate throws.
     */
    public ViewBindingHolder binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root of this layout is later cast to ConstraintLayout, so the layout's top element
        // must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_splash_sdk, null, false);
        // Each required view is looked up in turn; a missing one ends in the exception below
        int missingId = R.id.animation_view1;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animation_view1);
        if (animationView != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
            if (tvTitle != null) {
                binding = new ViewBindingHolder(root, animationView, root, tvTitle);
                setContentView(root);
                // The three editors below all write to the same "recordingWidget" file. apply()
                // updates the in-memory copy at once, so later reads in this process see the
                // values even before they reach disk.
                SharedPreferences prefs = getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                // admobId, bannerId, interstitialId and rewardId are not declared in this class,
                // so they come from BaseActivity.
                edit.putString("admobId", admobId);
                edit.putString("bannerId", bannerId);
                edit.putString("interstitialIdName", interstitialId);
                edit.putString("rewardId", rewardId);
                edit.putString("rewardInterstitialId", rewardInterstitialId);
                edit.putString("nativeId", "");
                edit.apply();
                SharedPreferences prefs2 = getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit2 = prefs2.edit();
                edit2.putString("fanId", fanId);
                edit2.putString("fanBannerId", fanBannerId);
                edit2.putString("fanInterstitialId", fanInterstitialId);
                // fanEnable is written as true every time this screen is created.
                edit2.putBoolean("fanEnable", true);
                edit2.apply();
                getString(R.string.app_name);
                SharedPreferences prefs3 = getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit3 = prefs3.edit();
                edit3.putString("appName", "taiko.virtual.instrument");
                edit3.putString("versionCode", "1.14");
                edit3.putString("versionName", "1.14");
                edit3.putString("applicationId", "taiko.virtual.instrument");
                // Passing null to putString removes developerName from the file instead of storing
                // a value.
                edit3.putString("developerName", null);
                edit3.putBoolean("showNote", false);
                // The record background colour is kept as a hex string rather than an int, so
                // readers must parse it.
                edit3.putString("llRecordBackground", "#B83106");
                edit3.apply();
                ((ConstraintLayout) binding.thirdView).setBackgroundColor(Color.parseColor("#303082"));
                ((TextView) binding.fourthView).setText(getString(R.string.app_name) + "\n" + "v 1.0");

                // Intrinsics.areEqual is a null-safe equals, so only an exact match on the
                // app_name string schedules the next step.
                if (Intrinsics.areEqual(getString(R.string.app_name), "Taiko")) {
                    // Continue after a short delay
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedScreenTask(20, this), 2000);
                } else {
                    // Any other app name closes the splash screen without scheduling anything.
                    finish();
                }
                return;
            }
            // Reached only when the animation view exists but tvTitle is missing, so the error
            // names tvTitle. When the animation view itself is missing, missingId keeps its first
            // value.
            missingId = R.id.tvTitle;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Adds nothing beyond the base class.
     */
    @Override
    public void onStart() {
        super.onStart();

    }

}
