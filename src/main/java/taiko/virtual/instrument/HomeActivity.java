package taiko.virtual.instrument;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import c0.h_2;

import com.google.android.gms.ads.AdView;

import tasks.HomeStartTask;

import f5.e0_2;

import viewholder.ViewBindingHolder;

import n7.e1_2;

import base.BaseActivity;
import base.ButtonClickListener;

import r6.e_2;

import t9.d0_2;

import v9.o_2;

import w9.d_2;

/**
 * Home screen with a banner, a play button and an exit button.
 */
public final class HomeActivity extends BaseActivity{

    public ViewBindingHolder binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // Each required view is looked up in turn; a missing one ends in the exception below
        int missingId = R.id.bannerID;
        AdView bannerView = (AdView) e0_2.b(view, R.id.bannerID);
        if (bannerView != null) {
            missingId = R.id.btn_exit;
            TextView btnExit = (TextView) e0_2.b(view, R.id.btn_exit);
            if (btnExit != null) {
                missingId = R.id.btn_play;
                AppCompatButton btnPlay = (AppCompatButton) e0_2.b(view, R.id.btn_play);
                if (btnPlay != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    // In this holder, thirdView is btnExit and fourthView is btnPlay. The click
                    // listeners below depend on that order: 0 goes to play and 1 to exit.
                    binding = new ViewBindingHolder(root, bannerView, btnExit, btnPlay);
                    setContentView(root);
                    // Each startup step has its own try, so a failure is only logged and the later
                    // steps still run.
                    try {
                        int i = Build.VERSION.SDK_INT;
                        // POST_NOTIFICATIONS is a runtime permission only from API 33. The
                        // launcher runs only when the check result differs from 0, the value of
                        // PERMISSION_GRANTED.
                        if (i >= 33) {
                            if (h_2.a(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                                permissionLauncher.a("android.permission.POST_NOTIFICATIONS");
                            }
                        }
                    } catch (Exception e) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        logMessage(String.valueOf(e.getMessage()));
                    }
                    try {
                        initialize();
                    } catch (Exception e) {
                        logMessage(String.valueOf(e.getMessage()));
                    }
                    try {
                        d_2 defaultDispatcher = d0_2.a;
                        e1_2.l(q6.h_2.a(o_2.a), null, new HomeStartTask(this, null), 3);
                    } catch (Exception e) {
                        logMessage(String.valueOf(e.getMessage()));
                    }
                    try {
                        setupAds();
                    } catch (Exception e) {
                        logMessage(String.valueOf(e.getMessage()));
                    }

                    ((AppCompatButton) binding.fourthView).setOnClickListener(new ButtonClickListener(this,0));

                    ((TextView) binding.thirdView).setOnClickListener(new ButtonClickListener(this,1));
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // appUpdateManager is never initialized, so this always ends in the catch
            e_2.o0("appUpdateManager");
            throw null;
        } catch (Exception e) {
            Log.d("not", "support");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1616 leads to onRequestResult; any other result stops after super.
        if (requestCode == 1616) {
            onRequestResult();
        }
    }
}
