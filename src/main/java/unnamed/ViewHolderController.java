/*
 * Thin wrapper around a view model. Instances come only from create, which accepts a
 * ControllerModule.ViewModelImpl, and release passes the call on to the release method of that
 * view model's holder.
 */
package unnamed;

public class ViewHolderController {
   public final ControllerViewModel viewModel;

   private ViewHolderController(ControllerViewModel viewModel) {
      this.viewModel = viewModel;
   }

   public static ViewHolderController create(ControllerModule.ViewModelImpl viewModel) {
      return new ViewHolderController(viewModel);
   }

   public final void release() {
      this.viewModel.holder.release();
   }
}
