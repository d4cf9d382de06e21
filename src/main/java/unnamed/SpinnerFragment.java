/*
 * Fragment with shared UI helpers: a rotation animation for an image view, plain and styled
 * toasts, and debug logging of failures. onCreate stores PremiumManager's instance in
 * settingsHelper. startRotation keeps its animation in rotationAnimation so that onDestroy can
 * detach the listener and cancel it. The toast and snackbar helpers and startRotation catch any
 * exception and pass its message to logError instead of throwing, so calling them while detached
 * only logs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SpinnerFragment extends BaseFragment {
   public static final int DEFAULT_STATE = 0;
   public SharedPreferences prefs;
   /**
    * Set by startRotation and cleared in onDestroy; it is null when no rotation is running.
    */
   public Animation rotationAnimation;
   /**
    * Filled in onCreate, so it is null before that callback runs.
    */
   public ScreenState settingsHelper;
   public final ActivityResultLauncher imagePickerLauncher;

   static {
      new Defaults(null);
   }

   @Override
   public final void onCreate(Bundle args) {
      super.onCreate(args);
      PremiumManager.Companion companion = PremiumManager.Companion;
      Context context = requireContext();
      // requireContext is valid here because onCreate runs only while the fragment is attached.
      settingsHelper = companion.getInstance(context);
   }

   @Override
   public void onDestroyView() {
      // Calls super, as Fragment requires of every override of its lifecycle callbacks.
      super.onDestroyView();
   }

   @Override
   public void onDestroy() {
      // The listener is removed before cancel because Animation.cancel notifies its listener of
      // the end; otherwise RotationAnimationListener would run on a destroyed fragment.
      super.onDestroy();
      Animation animation = this.rotationAnimation;
      if (animation != null) {
         animation.setAnimationListener(null);
      }

      animation = this.rotationAnimation;
      if (animation != null) {
         animation.cancel();
      }

      // Dropping the reference lets the animation and its view be collected.
      this.rotationAnimation = null;
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   public final void startRotation(ImageView view) {
      try {
         // getHostActivity can be null when the fragment is detached; loadAnimation then throws,
         // and the catch below logs it.
         this.rotationAnimation = AnimationUtils.loadAnimation(getHostActivity(), taiko.virtual.instrument.R.anim.rotate);
         LinearInterpolator interpolator = new LinearInterpolator();
         Animation animation = this.rotationAnimation;
         if (animation != null) {
            animation.setInterpolator(interpolator);
         }

         animation = this.rotationAnimation;
         if (animation != null) {
            animation.setStartTime(0L);
         }

         animation = this.rotationAnimation;
         if (animation != null) {
            animation.setInterpolator(interpolator);
            // The animation is configured here and then started on the view.
            animation.setAnimationListener(new RotationAnimationListener(view));
            view.startAnimation(animation);
            return;
         }
         System.out.println("Error: mPanAnim is null");
      } catch (Exception ex) {
         // String.valueOf turns a null exception message into "null", so logError always receives
         // text.
         this.logError(String.valueOf(ex.getMessage()));
      }
   }

   public final void logError(String msg) {
      // The tag is "response " and a period is appended; for example, "boom" is logged as "boom.".
      Log.d("response ", msg + ".");
   }

   /** The fade-in a picked image appears with (fadeInImage); needs the host activity. */
   public final Animation getFadeInAnimation() {
      return AnimationUtils.loadAnimation(getHostActivity(), android.R.anim.fade_in);
   }

   public final void showToast(String msg) {
      try {
         // The application context lets the toast outlive the fragment.
         Toast.makeText(this.requireContext().getApplicationContext(), msg.concat("."), Toast.LENGTH_SHORT).show();
      } catch (Exception ex) {
         // For example, requireContext throws IllegalStateException when the fragment is detached,
         // and that is logged here.
         this.logError(String.valueOf(ex.getMessage()));
      }
   }

   /**
    * A null activity shows nothing. The text is prefixed with "Error : " and shown through
    * StyledToast on the activity's application context.
    */
   public final void showErrorSnackbar(FragmentActivity activity, String triggerText) {
      if (activity != null) {
         try {
            StyledToast.Companion companion = StyledToast.Companion;
            Context applicationContext = activity.getApplicationContext();
            StyledToast.Companion.makeTextDefault(companion, applicationContext, "Error : ".concat(triggerText), 3, 976).show();
         } catch (Exception ex) {
            this.logError(String.valueOf(ex.getMessage()));
         }
      }

   }

   /**
    * getHostActivity is only checked for null; the context actually comes from requireContext, and
    * toastType is passed through to makeTextDefault.
    */
   public final void showSnackbar(int toastType, String triggerText) {
      try {
         if (this.getHostActivity() != null) {
            StyledToast.Companion companion = StyledToast.Companion;
            Context applicationContext = requireContext().getApplicationContext();
            StyledToast.Companion.makeTextDefault(companion, applicationContext, triggerText.concat("."), toastType, 976).show();
         }
      } catch (Exception ex) {
         this.logError(String.valueOf(ex.getMessage()));
      }

   }

   public SpinnerFragment() {
      // The launchers are registered in the constructor because AndroidX requires
      // registerForActivityResult to be called before the fragment is created. Only the first,
      // answered by MultiCallbackHandler, is kept in a field.
      ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
      imagePickerLauncher = this.registerForActivityResult(contract, new MultiCallbackHandler(this, 1));
      contract = new ActivityResultContracts.RequestPermission();
      this.registerForActivityResult(contract, new LambdaCallback(27));
      contract = new ActivityResultContracts.RequestPermission();
      this.registerForActivityResult(contract, new LambdaCallback(27));
   }

   public static final class Defaults {
      public Defaults(DefaultConstructorMarker marker) {
         this();
      }

      private Defaults() {
      }
   }
}
