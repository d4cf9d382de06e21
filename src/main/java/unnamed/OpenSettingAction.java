/*
 * Kotlin function reference to HomeFragment.openSetting: invoking it clears the activity holder's
 * active flag and navigates from the home screen to the settings screen. Navigation failures are
 * caught and shown in a snackbar with the exception message, and the call returns Unit either way.
 */
package unnamed;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import taiko.virtual.instrument.HomeFragment;
import taiko.virtual.instrument.R;

public final class OpenSettingAction extends FunctionReferenceImpl implements Function0 {

  public OpenSettingAction(Object receiver) {
    super(0, receiver, HomeFragment.class, "openSetting",
            "openSetting()V", 0);
  }

  @Override
  public final Object invoke() {
    HomeFragment fragment = (HomeFragment) this.receiver;
    int defaultInt = HomeFragment.STABLE;
    fragment.getClass();

    try {
      ActivityHolder.INSTANCE.getClass();
      // The flag is cleared before navigating, so it stays cleared even if navigation throws.
      ActivityHolder.setActive(false);
      NavHostFragment.findNavController(fragment).navigate(R.id.action_home_fragment_to_setting_fragment);
    }
    catch (Exception e) {
      // String.valueOf turns a null message into the text "null" instead of failing.
      fragment.showSnackbar(3, String.valueOf(e.getMessage()));
    }

    return Unit.INSTANCE;
  }
}
