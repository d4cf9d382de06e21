/*
 * Shows a custom dialog whose texts and buttons depend on a type string read from the fragment
 * arguments. onCreate stores the type. onCreateDialog inflates the layout, fills it for the rating
 * or add-song type, and gives the buttons click listeners tagged with an index. onStart survives a
 * state-loss failure by dismissing. dismissSafely picks a normal or a state-loss dismiss depending
 * on whether the manager has saved state.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InfoDialogFragment extends DialogFragment {
   /**
    * Null when no arguments were set; onCreateDialog then fills no texts.
    */
   public String dialogType;
   /**
    * Set by dismissSafely so that onStart calls super without its catch path.
    */
   public boolean dismissed;
   public DialogListener dialogListener;
   public static final InfoDialogFragment.Companion companion = new InfoDialogFragment.Companion(null);

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BaseBundle args = this.getArguments();
      String type;
      if (args != null) {
         type = args.getString("arg_dialog_type");
      } else {
         type = null;
      }

      this.dialogType = type;
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Drops the listener so the destroyed fragment no longer holds it.
      this.dialogListener = null;
   }

   @Override
   public final void onStart() {
      if (this.dismissed) {
         super.onStart();
         return;
      }

      // If super.onStart throws IllegalStateException, the dialog is dismissed without saving
      // state instead of crashing.
      try {
         super.onStart();
      } catch (IllegalStateException e) {
         this.dismissAllowingStateLoss();
      }

   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      View root = LayoutInflater.from(this.requireContext()).inflate(taiko.virtual.instrument.R.layout.dialog_sdk, null);
      TextView title = (TextView)root.findViewById(taiko.virtual.instrument.R.id.tvTitle);
      TextView content = (TextView)root.findViewById(taiko.virtual.instrument.R.id.tvContent);
      TextView action = (TextView)root.findViewById(taiko.virtual.instrument.R.id.tvAction);
      TextView cancel = (TextView)root.findViewById(taiko.virtual.instrument.R.id.tvCancel);
      String type = this.dialogType;
      // Rating type sets all four texts and puts listener index 0 on the action button.
      if (Intrinsics.areEqual(type, "rating")) {
         title.setText(this.getString(taiko.virtual.instrument.R.string.rate_us) + "");
         content.setText(this.getString(taiko.virtual.instrument.R.string.rating_content));
         action.setText(this.getString(taiko.virtual.instrument.R.string.rate));
         cancel.setText(this.getString(taiko.virtual.instrument.R.string.later));
         action.setOnClickListener(new DialogClickListener(this, 0));
      } else if (Intrinsics.areEqual(type, "add_song")) {
         title.setText(this.getString(taiko.virtual.instrument.R.string.how_to_add_song_title) + "");
         content.setText(this.getString(taiko.virtual.instrument.R.string.how_to_add_song_content));
         action.setOnClickListener(new DialogClickListener(this, 1));
         cancel.setVisibility(View.GONE);
      }

      // Index 2 goes on cancel for every type, including unknown ones, where cancel stays visible.
      cancel.setOnClickListener(new DialogClickListener(this, 2));
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.requireContext());
      builder.setView(root);
      Dialog dialog = builder.create();
      dialog.setCanceledOnTouchOutside(true);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window window = dialog.getWindow();
      if (window != null) {
         // The transparent window lets the inflated layout define the visible background.
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }

      return dialog;
   }

   public final void dismissSafely() {
      this.dismissed = true;
      boolean canDismissNow;
      if (this.isAdded()) {
         FragmentManager host = this.getParentFragmentManager();
         if (host == null) {
            canDismissNow = true;
         } else {
            // A saved state means a normal dismiss would fail, so the state-loss path is taken
            // instead.
            canDismissNow = !host.isStateSaved();
         }
      } else {
         // A fragment that is not added also falls back to the state-loss dismiss.
         canDismissNow = false;
      }

      if (canDismissNow) {
         this.dismiss();
      } else {
         this.dismissAllowingStateLoss();
      }

   }

   /**
    * Has no members; it backs the static companion field only.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
