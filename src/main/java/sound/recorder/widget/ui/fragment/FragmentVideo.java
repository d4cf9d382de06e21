package sound.recorder.widget.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.l;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.a61;
import unnamed.ddg;
import unnamed.ComponentHolder;
import unnamed.e51;
import unnamed.FragmentClickListener;
import unnamed.jf8;
import unnamed.VideoListListener;
import unnamed.VideoListAdapter;
import unnamed.SpinnerFragment;
import unnamed.VideoList;
import unnamed.pc1;
import unnamed.VideoBackCallback;
import unnamed.ts2;
import unnamed.v51;
import unnamed.FragmentVideoBinding;

/**
 * A simple [Fragment] subclass.
 */
public final class FragmentVideo extends SpinnerFragment implements VideoListListener {

    public FragmentVideoBinding binding;

    public VideoListAdapter adapter;

    public int currentPage = 1;
    public ArrayList videos = new ArrayList<>();

    public FirebaseFirestore firestore;

    public static ArrayList cachedVideos = null;
    public static long cacheTimestamp = 0;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion(e51 marker) {
            this();
        }

        private Companion() {}
    }

    @Override
    public final void B(Context context) {
        super.B(context);
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        Context context = this.U();
        if (ComponentHolder.getComponents().isEmpty()) {
            try {
                ComponentHolder.initialize(context);
            } catch (Exception ignored) {
                // initialization failures are ignored
            }
        }

        this.firestore = FirebaseFirestore.getInstance();
        this.binding = FragmentVideoBinding.inflate(inflater, container);
        GridLayoutManager layoutManager = new GridLayoutManager(this.l(), 3);
        if (binding == null) {
            ts2.e("binding");
            throw null;
        } else {
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setHasFixedSize(true);
            this.T().b().a(new VideoBackCallback(this), this);
            binding.actionView.setOnClickListener(new FragmentClickListener(this, 5));

            long currentTime = System.currentTimeMillis();
            // the cached list is reused for up to one day
            if (cachedVideos != null && (currentTime - cacheTimestamp) < 86400000) {
                VideoList cachedVideoData = new VideoList();
                cachedVideoData.items = new ArrayList<>(Objects.requireNonNull(cachedVideos));
                binding.loadingView.setVisibility(View.GONE);
                displayVideos(cachedVideoData, false);

                if (adapter != null) {
                    adapter.b();
                }
            } else {
                l lifecycleScope = ddg.m(this);
                a61 dispatcher = pc1.a;
                jf8.u(lifecycleScope, v51.H, null, new LoadVideosCoroutine(this, false, null), 2);
            }

            return this.binding.root;
        }
    }

    public final void displayVideos(VideoList videoModel, boolean paging) {
        if (videoModel != null) {
            try {
                if (videoModel.items.isEmpty()) {
                    showSnackbar(4, "No Data");
                } else {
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
                logError("" + e.getMessage());
            }
        } else {
            showToast("No Data");
        }
    }

    public final void setupAdapter(VideoList videoModel) {
        try {
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            if (this.w()) {
                this.adapter = new VideoListAdapter(this.l(), videoModel.items, this);
                this.l();
                ArrayList items = videoModel.items;
                adapter.items = items;
                adapter.b();
                this.binding.recyclerView.setAdapter(this.adapter);
                if (this.adapter != null) {
                    adapter.b();
                }
            }

        } catch (Exception e) {
            logError("" + e.getMessage());
        }
    }
}
