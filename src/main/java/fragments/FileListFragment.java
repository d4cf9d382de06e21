package fragments;

import androidx.fragment.app.Fragment;

/** The recordings list shown in TaikoActivity's fragmentFileViewer; back removes it. */
public class FileListFragment extends Fragment {
}
