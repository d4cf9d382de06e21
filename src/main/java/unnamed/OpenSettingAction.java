package unnamed;

import taiko.virtual.instrument.HomeFragment;
import taiko.virtual.instrument.R;

public final class OpenSettingAction extends MethodReference implements ActionCallback {

  public OpenSettingAction(Object receiver) {
    // Binds the receiver to HomeFragment.openSetting with no arguments.
    super(0, receiver, HomeFragment.class, "openSetting",
            "openSetting()V", 0);
  }

  @Override
  public final Object invoke() {
    HomeFragment fragment = (HomeFragment) this.receiver;
    int defaultInt = HomeFragment.DEFAULT_INT;
    fragment.getClass();

    try {
      NavigationState.INSTANCE.getClass();
      // Navigation state is disabled before navigating. It is not re-enabled here, even if
      // navigate throws.
      NavigationState.setEnabled(false);
      androidx.navigation.fragment.a.a(fragment).b(R.id.action_home_fragment_to_setting_fragment);
    }
    catch (Exception e) {
      // Any exception is shown as a snackbar instead of propagating. A null message is shown as
      // the text "null".
      fragment.showSnackbar(3, String.valueOf(e.getMessage()));
    }

    return cq6.a;
  }
}
