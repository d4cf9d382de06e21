/*
 * Gives typed access to the views of the tabbed notes bottom sheet layout. The static inflate
 * method inflates the layout without attaching it, looks up each required child by id in a fixed
 * order, and returns a binding only when every lookup succeeds. The first lookup that comes back
 * null ends the search with a NullPointerException that names the missing id. All views are kept
 * in public final fields, so a binding never changes after it is built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import taiko.virtual.instrument.R;

public final class BottomSheetNotesBinding {

    /**
     * The inflated top-level view, which is also stored in container; both fields point to the
     * same LinearLayout.
     */
    public final LinearLayout root;

    /**
     * Not found by id: inflate passes the root LinearLayout here, so container and root are the
     * same object.
     */
    public final LinearLayout container;

    public final FrameLayout emptyIconBg;

    public final LinearLayout emptyNotesView;

    public final EditText etSearch;

    public final FloatingActionButton fab;

    public final ImageView ivClose;

    public final ImageView ivEmpty;

    public final ImageView ivSearch;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final LinearLayout searchContainer;

    public final View sheetHandle;

    public final TextView tabLocal;

    public final TextView tabOnline;

    public final LinearLayout tabStrip;

    public final TextView tvEmpty;

    public final TextView tvSheetTitle;

    /**
     * The line between the search box and the list.
     */
    public final View divider;

    /**
     * Parameters are matched to fields by position, and many share a type, so reordering them
     * compiles but wires the wrong views. For example, the fourth LinearLayout becomes container
     * and the fifth becomes tabStrip.
     */
    private BottomSheetNotesBinding(LinearLayout linearLayout, FrameLayout frameLayout, LinearLayout linearLayout2, EditText editText, FloatingActionButton floatingActionButton, ImageView imageView, ImageView imageView2, ImageView imageView3, ProgressBar progressBar, RecyclerView recyclerView, LinearLayout linearLayout3, View view, LinearLayout linearLayout4, TextView textView, TextView textView2, LinearLayout linearLayout5, TextView textView3, TextView textView4, View divider) {
        this.root = linearLayout;
        this.emptyIconBg = frameLayout;
        this.emptyNotesView = linearLayout2;
        this.etSearch = editText;
        this.fab = floatingActionButton;
        this.ivClose = imageView;
        this.ivEmpty = imageView2;
        this.ivSearch = imageView3;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchContainer = linearLayout3;
        this.sheetHandle = view;
        this.container = linearLayout4;
        this.tabLocal = textView;
        this.tabOnline = textView2;
        this.tabStrip = linearLayout5;
        this.tvEmpty = textView3;
        this.tvSheetTitle = textView4;
        this.divider = divider;
    }

    /**
     * Returns the same LinearLayout as the root field; callers hand it to setContentView or a
     * dialog.
     */
    public final LinearLayout getRoot() {
        return root;
    }

    /**
     * Passing false for attachToRoot means the parent only supplies layout parameters, and the
     * caller must add the returned root itself. Each branch records the id it is about to look up
     * in i, so the exception at the end can name the first view that was not found.
     */
    public static BottomSheetNotesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.bottom_sheet_notes_tabbed, viewGroup, false);
        int i = R.id.emptyIconBg;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.emptyIconBg);
        if (frameLayout != null) {
            i = R.id.empty_notes_view;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.empty_notes_view);
            if (linearLayout != null) {
                i = R.id.etSearch;
                EditText editText = (EditText) view.findViewById(R.id.etSearch);
                if (editText != null) {
                    i = R.id.fab;
                    FloatingActionButton floatingActionButton = (FloatingActionButton) view.findViewById(R.id.fab);
                    if (floatingActionButton != null) {
                        i = R.id.ivClose;
                        ImageView imageView = (ImageView) view.findViewById(R.id.ivClose);
                        if (imageView != null) {
                            i = R.id.ivEmpty;
                            ImageView imageView2 = (ImageView) view.findViewById(R.id.ivEmpty);
                            if (imageView2 != null) {
                                i = R.id.ivSearch;
                                ImageView imageView3 = (ImageView) view.findViewById(R.id.ivSearch);
                                if (imageView3 != null) {
                                    i = R.id.progressBar;
                                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                                    if (progressBar != null) {
                                        i = R.id.recycler_view;
                                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                                        if (recyclerView != null) {
                                            i = R.id.searchContainer;
                                            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.searchContainer);
                                            if (linearLayout2 != null) {
                                                i = R.id.sheetHandle;
                                                View view2 = view.findViewById(R.id.sheetHandle);
                                                if (view2 != null) {
                                                    // The inflated top-level view must itself be a
                                                    // LinearLayout, or this cast throws
                                                    // ClassCastException before any later lookup runs.
                                                    LinearLayout linearLayout3 = (LinearLayout) view;
                                                    i = R.id.tabLocal;
                                                    TextView textView = (TextView) view.findViewById(R.id.tabLocal);
                                                    if (textView != null) {
                                                        i = R.id.tabOnline;
                                                        TextView textView2 = (TextView) view.findViewById(R.id.tabOnline);
                                                        if (textView2 != null) {
                                                            i = R.id.tabStrip;
                                                            LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.tabStrip);
                                                            if (linearLayout4 != null) {
                                                                i = R.id.tvEmpty;
                                                                TextView textView3 = (TextView) view.findViewById(R.id.tvEmpty);
                                                                if (textView3 != null) {
                                                                    i = R.id.tvSheetTitle;
                                                                    TextView textView4 = (TextView) view.findViewById(R.id.tvSheetTitle);
                                                                    if (textView4 != null) {
                                                                        i = R.id.divider;
                                                                        View divider = view.findViewById(R.id.divider);
                                                                        if (divider != null) {
                                                                        // linearLayout3 is passed twice, filling both root
                                                                        // and container, and the divider is passed last to
                                                                        // match the constructor.
                                                                        return new BottomSheetNotesBinding(linearLayout3, frameLayout, linearLayout, editText, floatingActionButton, imageView, imageView2, imageView3, progressBar, recyclerView, linearLayout2, view2, linearLayout3, textView, textView2, linearLayout4, textView3, textView4, divider);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i still holds that view's id, and
        // getResourceName turns it into a readable name such as package:id/tabLocal.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
