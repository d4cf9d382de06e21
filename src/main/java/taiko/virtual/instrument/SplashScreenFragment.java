/*
 * Shows the splash layout and reflects loading state from a SplashViewModel. The view model comes
 * from ViewModelLazy with three producers that all read from the host activity, so it is shared
 * with that activity and created on the first getValue. Progress and ready changes reach
 * SplashScreenAction callbacks through SplashScreenObserver. The observers are bound to the view
 * lifecycle, so they stop when the view is destroyed.
 */
package taiko.virtual.instrument;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import unnamed.ActivityHolder;
import unnamed.SpinnerFragment;
import unnamed.SplashScreenAction;
import unnamed.SplashScreenBinding;
import unnamed.SplashViewModel;

public final class SplashScreenFragment extends SpinnerFragment {

    public final ViewModelLazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(SplashViewModel.class),
            new ViewModelStoreProducer(this),
            new ViewModelFactoryProducer(this),
            new DefaultExtrasProducer((Function0) null, this)
    );

    /**
     * Valid only between onCreateView and onDestroyView; it is null outside that span.
     */
    public SplashScreenBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = SplashScreenBinding.inflate(inflater, container);
        RelativeLayout root = this.binding.root;
        root.getClass();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getValue returns the same cached instance on both calls.
        var splashVm = (SplashViewModel) viewModel.getValue();
        splashVm.progress.observe(this.getViewLifecycleOwner(), new SplashScreenObserver(new SplashScreenAction(this, 0)));
        // ready observer
        var splashVm2 = (SplashViewModel) viewModel.getValue();
        splashVm2.ready.observe(this.getViewLifecycleOwner(), new SplashScreenObserver(new SplashScreenAction(this, 1)));

        // Versi update dari binding
        var uiBinding = this.binding;
        uiBinding.versionText.setText("V1.22");

        ActivityHolder.INSTANCE.getClass();
        ActivityHolder.setActive(false);
    }
}
