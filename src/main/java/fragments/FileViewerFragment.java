package fragments;

import androidx.fragment.app.Fragment;

/** A recording opened in TaikoActivity's fragmentFileViewer; back removes it. */
public class FileViewerFragment extends Fragment {
}
