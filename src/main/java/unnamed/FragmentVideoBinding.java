/*
 * Inflates fragment_video and fails at once if any of its three required views is missing, so no
 * field of the binding is ever null. The nested checks run in order: back button, spinner, then
 * grid. The first missing one stops inflation with a NullPointerException naming it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import taiko.virtual.instrument.R;

/**
 * Views of fragment_video (FragmentVideo): the back button, the loading spinner and the grid of
 * videos.
 */
public final class FragmentVideoBinding {
    public final LinearLayout root;
    public final ImageView actionView;
    public final ProgressBar loadingView;
    public final RecyclerView recyclerView;

    private FragmentVideoBinding(LinearLayout root, ImageView actionView, ProgressBar loadingView, RecyclerView recyclerView) {
        this.root = root;
        this.actionView = actionView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    /** Inflates without attaching to container, which the fragment's caller does. */
    public static FragmentVideoBinding inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        // id is reassigned before each lookup, so on failure it still holds the id that was not
        // found.
        int id = R.id.actionView;
        ImageView actionView = view.findViewById(id);
        if (actionView != null) {
            id = R.id.loadingView;
            ProgressBar loadingView = view.findViewById(id);
            if (loadingView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = view.findViewById(id);
                if (recyclerView != null) {
                    // The cast assumes the layout's top element is a LinearLayout.
                    return new FragmentVideoBinding((LinearLayout) view, actionView, loadingView, recyclerView);
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
