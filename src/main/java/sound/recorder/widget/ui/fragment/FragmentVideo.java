/*
 * Shows a three-column grid of videos, reading them from a process-wide static cache when that is
 * fresh and otherwise loading them on the IO dispatcher. onCreateView makes sure a FirebaseApp
 * exists before taking the Firestore instance, then inflates the binding and wires the grid, back
 * callback and action view. displayVideos receives a VideoList, rebuilds the adapter through
 * setupAdapter and copies the items into the videos list. cachedVideos and cacheTimestamp are
 * static, so every instance of this fragment shares them.
 */
package sound.recorder.widget.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.FragmentClickListener;
import unnamed.OnVideoClickListener;
import unnamed.VideoListAdapter;
import unnamed.SpinnerFragment;
import unnamed.VideoList;
import unnamed.VideoBackCallback;
import unnamed.FragmentVideoBinding;

/**
 * A simple [Fragment] subclass.
 */
public final class FragmentVideo extends SpinnerFragment implements OnVideoClickListener {

    public FragmentVideoBinding binding;

    public VideoListAdapter adapter;

    /**
     * Starts at 1 and only advances when displayVideos is called with paging set and a non-empty
     * list.
     */
    public int currentPage = 1;
    public ArrayList videos = new ArrayList<>();

    public FirebaseFirestore firestore;

    /**
     * Null until a list is stored; the freshness check treats null as no cache.
     */
    public static ArrayList cachedVideos = null;
    public static long cacheTimestamp = 0;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = this.requireContext();
        // initializeApp only runs when no FirebaseApp exists yet, and any exception it throws is
        // swallowed, so getInstance below may still fail if setup did not succeed.
        if (FirebaseApp.getApps(context).isEmpty()) {
            try {
                FirebaseApp.initializeApp(context);
            } catch (Exception ignored) {
                // initialization failures are ignored
            }
        }

        this.firestore = FirebaseFirestore.getInstance();
        this.binding = FragmentVideoBinding.inflate(inflater, container);
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 3);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setHasFixedSize(true);
            this.requireActivity().getOnBackPressedDispatcher().addCallback(this, new VideoBackCallback(this));
            binding.actionView.setOnClickListener(new FragmentClickListener(this, 5));

            long currentTime = System.currentTimeMillis();
            // the cached list is reused for up to one day
            if (cachedVideos != null && (currentTime - cacheTimestamp) < 86400000) {
                VideoList cachedVideoData = new VideoList();
                // The items are copied into a new list, so later changes to this page's list do
                // not alter the shared static cache.
                cachedVideoData.items = new ArrayList<>(Objects.requireNonNull(cachedVideos));
                binding.loadingView.setVisibility(View.GONE);
                // Passing false keeps currentPage unchanged for cached data.
                displayVideos(cachedVideoData, false);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
                // The loader is launched in the fragment's lifecycle scope, so it is cancelled
                // when the fragment is destroyed.
                BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadVideosCoroutine(this, false));
            }

            return this.binding.root;
        }
    }

    public final void displayVideos(VideoList videoModel, boolean paging) {
        if (videoModel != null) {
            try {
                // An empty list shows a snackbar and a null model shows a toast; neither case
                // touches the adapter or currentPage.
                if (videoModel.items.isEmpty()) {
                    showSnackbar(4, "No Data");
                } else {
                    // The videos list is replaced, not appended to, so it only ever holds the
                    // items from the latest call, even when paging.
                    videos = new ArrayList<>();
                    setupAdapter(videoModel);
                    int i = 0;

                    for (int size = videoModel.items.size(); i < size; ++i) {
                        videos.add(videoModel.items.get(i));
                    }

                    if (paging) {
                        ++currentPage;
                    }
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception is logged by message and swallowed, leaving the grid as it was.
                logError("" + e.getMessage());
            }
        } else {
            showToast("No Data");
        }
    }

    public final void setupAdapter(VideoList videoModel) {
        try {
            // The grid is made visible before the isAdded check, so a detached fragment still
            // shows an empty grid.
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            // The check avoids building an adapter with a null activity once the fragment is
            // detached.
            if (this.isAdded()) {
                this.adapter = new VideoListAdapter(this.getActivity(), videoModel.items, this);
                this.getActivity();
                ArrayList items = videoModel.items;
                // The adapter's items are set to the same list it was constructed with, so all
                // three sources (model, adapter, grid) share that one list.
                adapter.items = items;
                adapter.notifyDataSetChanged();
                this.binding.recyclerView.setAdapter(this.adapter);
                if (this.adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            logError("" + e.getMessage());
        }
    }
}
