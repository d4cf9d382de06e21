/*
 * Shows a full-screen bottom sheet listing local notes from a database helper and online notes
 * from a Firestore collection, with tabs between the two that only premium users see.
 * onViewCreated reads the premium state, colors every view from the lazily built palette, wires
 * listeners and both adapters, then opens one tab. showLocalNotes and showOnlineNotes set
 * isOnline, which updateTabs and loadMatches read, and start loading in lifecycle-scoped
 * coroutines. Preview, create/edit and (debug builds only) status-toggle dialogs are built in
 * code. binding is null after onDestroyView, so the async paths check it before touching views.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONArray;
import org.json.JSONObject;

import taiko.virtual.instrument.R;

/**
 * Bottom sheet layar penuh untuk catatan lokal dan catatan online (Firestore).
 */
public final class NoteFragment extends BottomSheetDialogFragment {

    /**
     * Always 0; assigned once in the static block below.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        new NoteFragment.Companion(null);
    }

    // The same flags under the names the menu helpers read them by.
    public static final int marker = 0, STATE = 0;

    // ═════════════════════════════════════════════════════
    // FIELD — State holder, layout, firebase
    // ═════════════════════════════════════════════════════

    public BottomSheetNotesBinding binding;

    /**
     * The Firestore instance is created on the first getValue() and then reused; fetchOnlineNotes
     * and toggleStatus both cast it before building their query or document reference.
     */
    public final Lazy firestoreLazy = LazyKt.lazy(new FirestoreFactory(16));
    /**
     * Only the base name: onViewCreated appends "_" plus the tier of screenState. For example,
     * tier "gold" gives "not_gold", and a null state gives "not_null" through string
     * concatenation.
     */
    public String collectionName = "not";

    /**
     * Set in onViewCreated from PremiumManager.provider; its tier picks the collection and its
     * isPremium decides whether the tab strip is shown.
     */
    public ScreenState screenState;
    /**
     * localAdapter is constructed with this list object, so loadMatches refills it in place with
     * clear and addAll rather than assigning a new list, then notifies the adapter.
     */
    public final ArrayList<Note> localNotes = new ArrayList<>();
    public LocalNoteAdapter localAdapter;
    public NoteListAdapter onlineAdapter;
    public NotesDatabaseHelper noteDatabase;

    // State: tampil Online atau Local?
    public boolean isOnline = false;

    /**
     * Starts as an immutable empty list and is replaced, never edited; loadMatches assigns the
     * same list to onlineAdapter.notes so the field and the adapter stay in step.
     */
    public List<Note> notes = CollectionsKt.emptyList();

    /**
     * Every online note of the last load, which a search filters; notes holds what is shown.
     */
    public List<Note> cachedNotes = new ArrayList<>();

    // Holder warna aktif dari settings
    public final Lazy themeLazy = LazyKt.lazy(new ThemeFactory(this, 6));

    /**
     * The palette comes from a Kotlin lazy, so it is computed on the first call and every later
     * call returns that same instance for the life of the fragment.
     */
    public final ColorPalette palette() {
        return (ColorPalette) themeLazy.getValue();
    }

    // ═════════════════════════════════════════════════════
    // LIFECYCLE
    // ═════════════════════════════════════════════════════

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setStyle must run before the dialog is created, so it sits in onCreate, ahead of
        // onCreateView and onStart.
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme);
    }

    /**
     * The root of the generated binding becomes the sheet content; every later view access goes
     * through this binding field.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetNotesBinding.inflate(inflater, container);
        return binding.getRoot();
    }

    /**
     * Clearing binding before the view is gone lets the fetch, search and empty-state methods
     * return early when their callbacks arrive after the sheet closed.
     */
    @Override
    public final void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    // ═════════════════════════════════════════════════════
    // FULL SCREEN HEIGHT
    // ═════════════════════════════════════════════════════

    @Override
    public final void onStart() {
        // The dialog exists only after super.onStart(), so the sizing below has to come after it.
        super.onStart();

        // ── Full screen height ──
        Dialog dialog = getDialog();
        // getDialog() can be null, for example when the fragment is not shown as a dialog, so both
        // sizing blocks are guarded.
        if (dialog != null) {
            // design_bottom_sheet is the frame that Material's BottomSheetDialog wraps the content
            // in; its height and behavior control how far the sheet opens.
            View bsFrame = dialog.findViewById(R.id.design_bottom_sheet);
            if (bsFrame != null) {
                ViewGroup.LayoutParams params = bsFrame.getLayoutParams();
                // Makes the frame as tall as the window; on its own, the sheet would size to its
                // content.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;

                BottomSheetBehavior behavior = BottomSheetBehavior.from(bsFrame);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
                // With skipCollapsed and dragging off, the sheet stays expanded and cannot be
                // swiped down, so ivClose is the only way to close it from the sheet itself.
                behavior.setDraggable(false);
            }

            // The window is stretched too, because a MATCH_PARENT frame inside a smaller window
            // would still be clipped.
            android.view.Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11+: konten boleh digambar di belakang system bar
                    window.setDecorFitsSystemWindows(false);
                }
            }
        }

        // ── Lebar dialog pada Landscape ──
        boolean isLandscape = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // Runs after the full-window layout above and overrides only the width. Portrait keeps the
        // full width.
        if (isLandscape && dialog != null) {
            android.view.Window window = dialog.getWindow();
            if (window != null) {
                android.view.WindowManager.LayoutParams lp = window.getAttributes();
                // The landscape width is the smaller of 85% of the screen width and 640dp in
                // pixels.
                DisplayMetrics dm = getResources().getDisplayMetrics();

                // 640dp adalah batas maksimal lebar dialog di layar yang sangat lebar
                int maxWidthLandscapePx = (int) (640 * dm.density);

                // Ukuran dialog sebesar 85% dari lebar layar
                int desiredWidth = (int) (dm.widthPixels * 0.85);

                // Worked example: widthPixels 2400 at density 2.75 gives desired 2040 and a cap of
                // 1760, so the width is 1760 px. On a 1200 px wide screen at density 2, 1020 is
                // below 1280, so it stays 1020.
                lp.width = Math.min(desiredWidth, maxWidthLandscapePx);

                // The attributes returned by getAttributes are only applied once they are passed
                // back here.
                window.setAttributes(lp);
            }
        }
    }

    // ═════════════════════════════════════════════════════
    // ON VIEW CREATED
    // ═════════════════════════════════════════════════════

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The premium state is read on each onViewCreated, before anything that depends on the
        // tier or on isPremium.
        PremiumManager.Provider2 premiumSource = PremiumManager.provider;

        // requireContext() throws if the fragment is detached, which cannot happen here since the
        // view is being created.
        screenState = premiumSource.getState(requireContext());
        // Appends to the current value instead of rebuilding it from the base "not".
        collectionName += "_" + (screenState == null ? null : screenState.tier);

        // Obtained through getInstance; this field is not read anywhere in this class.
        noteDatabase = NotesDatabaseHelper.getInstance(requireContext());

        // ── Terapkan warna tema ke semua view ──
        Context ctx = requireContext();
        // The first call here builds the palette, so every color below comes from one instance.
        ColorPalette p = palette();

        // Sudut atas membulat untuk container sheet
        GradientDrawable sheetBackground = new GradientDrawable();
        // Without its own background, the rounded corners defined below would not show.
        sheetBackground.setColor(p.background);
        // The radius is read from a dimension resource in pixels, so it scales with screen
        // density.
        float radius = ctx.getResources().getDimension(R.dimen._16sdp);
        // GradientDrawable takes four x/y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so only the two top corners are rounded.
        sheetBackground.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F});
        // Set on container, the inner layout, rather than on the dialog frame.
        binding.container.setBackground(sheetBackground);

        // The handle is only drawn; dragging is turned off in onStart and again below.
        binding.sheetHandle.setBackground(DialogViews.createRoundedDrawable(ctx, p.border, R.dimen._2sdp, null));
        binding.tvSheetTitle.setTextColor(p.text);
        binding.ivClose.setImageTintList(ColorStateList.valueOf(p.icon));
        binding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(p.accent));
        binding.tabStrip.setBackground(DialogViews.createRoundedDrawable(ctx, p.surface, R.dimen._10sdp, null));
        binding.searchContainer.setBackground(DialogViews.createRoundedDrawable(ctx, p.surface, R.dimen._10sdp, p.border));
        binding.ivSearch.setImageTintList(ColorStateList.valueOf(p.icon));
        binding.etSearch.setTextColor(p.text);
        binding.etSearch.setHintTextColor(p.icon);
        // The divider gets a plain color drawable, unlike the rounded drawables used for the tab
        // strip and the search field.
        binding.divider.setBackground(DialogViews.createColorDrawable(p.divider));
        binding.ivEmpty.setImageTintList(ColorStateList.valueOf(p.accent));
        binding.tvEmpty.setTextColor(p.icon);
        // The FAB is tinted with the accent and its icon with the secondary color; the active tab
        // in updateTabs uses the same pair.
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(p.accent));
        binding.fab.setImageTintList(ColorStateList.valueOf(p.secondary));

        // Repeats the expanded, non-draggable setup from onStart through getBehavior(), for
        // dialogs that are a BottomSheetDialog.
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheet = (BottomSheetDialog) dialog;
            com.google.android.material.bottomsheet.BottomSheetBehavior behavior = bottomSheet.getBehavior();
            // getBehavior() is checked for null before the sheet state is changed.
            if (behavior != null) {
                behavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
                behavior.setDraggable(false);
                behavior.setSkipCollapsed(true);
            }
        }

        // Layout menyesuaikan keyboard
        if (dialog != null) {
            // On Android 11 and later the window draws edge to edge, so the keyboard and system
            // bar insets have to be handled by the layout. Earlier versions resize the window for
            // the keyboard instead.
            Window window = dialog.getWindow();
            if (window != null) {
                // The SDK check picks between the two ways of fitting the content around the
                // keyboard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowCompat.setDecorFitsSystemWindows(window, false);
                } else {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        }

        // Tombol Close
        binding.ivClose.setOnClickListener(v -> dismiss());

        // Pencarian
        binding.etSearch.addTextChangedListener(new SearchWatcher(this));

        // FAB Tambah catatan lokal
        binding.fab.setOnClickListener(v -> showNoteDialog(false, null, -1));

        // Tab switcher
        binding.tabLocal.setOnClickListener(v -> showLocalNotes());
        // Each tab button calls its show method directly, which sets isOnline, redraws the tabs,
        // swaps the adapter and starts a load.
        binding.tabOnline.setOnClickListener(v -> showOnlineNotes());

        // Adapters
        localAdapter = new LocalNoteAdapter(localNotes, new NoteMenuAction(this, 0));
        // The online adapter takes the debuggable flag and four NoteMenuAction callbacks, each
        // built with a different integer, plus the empty notes list.
        onlineAdapter = new NoteListAdapter(notes, isDebuggable(requireContext()), new NoteMenuAction(this, 1), new NoteMenuAction(this, 2), new NoteMenuAction(this, 3), new NoteMenuAction(this, 4));

        // Terapkan theme sebelum adapter render
        if (localAdapter != null) {
            // Themes are applied right after construction, before either show method attaches an
            // adapter to the RecyclerView.
            localAdapter.setTheme(palette());
        }
        if (onlineAdapter != null) {
            // The online adapter takes its palette as a field, while the local adapter takes it
            // through setTheme.
            onlineAdapter.styleConfig = palette();
        }

        // RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // DefaultItemAnimator animates item changes such as the notifyItemChanged call in
        // updateNoteRecord.
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Sembunyikan tab untuk non-premium
        boolean isPremium = screenState != null && screenState.isPremium;
        // A null screenState counts as not premium, so those users get only the local list with
        // the tab strip hidden.
        if (!isPremium) {
            // GONE also removes the strip's space from the layout.
            binding.tabStrip.setVisibility(View.GONE);
            showLocalNotes();
        } else {
            // Premium users see both tabs. The start tab comes from the boolean argument
            // "arg_start_online", which defaults to false when arguments or the key are missing.
            binding.tabStrip.setVisibility(View.VISIBLE);
            boolean startOnline = getArguments() != null && getArguments().getBoolean("arg_start_online", false);
            if (startOnline) {
                // Online and local are the only two start tabs.
                showOnlineNotes();
            } else
                showLocalNotes();
        }
    }

    // ═════════════════════════════════════════════════════
    // ONLINE NOTES (Firestore)
    // ═════════════════════════════════════════════════════

    public final void fetchOnlineNotes() {
        // Can be reached after the view was destroyed, so a null binding ends it before any query
        // is made.
        if (binding == null) return;

        // Tampilkan loading
        if (binding.progressBar != null) {
            // The progress bar is shown here; this method never hides it, so the success and
            // failure handlers below are left to do that.
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        // ── Deteksi bahasa user ──
        String userLang = Locale.getDefault().getLanguage();

        // Debug builds query the whole collection, including drafts in any language.
        boolean isDebug = isDebuggable(getContext());

        // The query is built on the tiered collection name set in onViewCreated.
        Query query = ((FirebaseFirestore) firestoreLazy.getValue()).collection(collectionName);

        // ── Filter untuk user biasa (bukan debug) ──
        if (!isDebug) {
            // Release queries keep only published notes whose language array holds "en" or the
            // device language. For example, a device set to "id" matches notes tagged with "en" or
            // "id".
            query = query.whereEqualTo("status", "published").whereArrayContainsAny("language", CollectionsKt.listOf(new String[]{
                    "en", userLang
            }));
        }

        // get() returns a Task that finishes asynchronously; nothing is read until a listener
        // fires.
        Task pendingTask = query.get();
        Task task = pendingTask;
        // The success handler runs on the main thread, so it can update views directly, and it
        // receives the isDebug value the query was built with.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MultiCallbackHandler(new NoteLoadTask(this, isDebug), 2));
        // The failure handler is given the fragment itself.
        task.addOnFailureListener(new MultiCallbackHandler(this, 3));
    }

    /**
     * Reads the FLAG_DEBUGGABLE bit from the manifest-derived ApplicationInfo; a null context or
     * null info gives false.
     */
    public static boolean isDebuggable(Context context) {
        if (context == null) return false;
        ApplicationInfo appInfo = context.getApplicationInfo();
        // A bitwise AND isolates the flag from the other flags in the same int.
        return appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    // ═════════════════════════════════════════════════════
    // FIELD — Cache
    // ═════════════════════════════════════════════════════

    public final String CACHE_PREFS_NAME = "notes_cache";
    /**
     * Holds the JSON array of notes that readCachedNotes parses; CACHE_TIMESTAMP_KEY holds the
     * save time in epoch milliseconds.
     */
    public final String CACHE_KEY = "cached_notes";
    public final String CACHE_TIMESTAMP_KEY = "cache_timestamp";
    /**
     * 6 × 60 × 60 × 1000 = 21,600,000 ms; readCachedNotes compares the age of the saved timestamp
     * against this.
     */
    public final long CACHE_TTL = 6 * 60 * 60 * 1000L; // 6 jam

    // ═════════════════════════════════════════════════════
    // Preview note sebelum digunakan
    // ═════════════════════════════════════════════════════
    public final void showPreviewDialog(Note note) {

        // =========================
        // 1. Activity
        // =========================
        FragmentActivity activity = getActivity();
        // Each guard returns without showing anything: no activity, no context, no binding, or a
        // fragment no longer added.
        if (activity == null) return;

        // =========================
        // 2. Context
        // =========================
        Context context = getContext();
        if (context == null || binding == null) return;
        // isAdded() is checked on top of getContext(), since the dialog needs a live host.
        if (!isAdded()) return;

        // =========================
        // 3. Alert Dialog
        // =========================
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();

        // =========================
        // 4. Theme
        // =========================
        ColorPalette p = palette();

        // =========================
        // 5. Root Layout
        // =========================
        LinearLayout root = DialogViews.createDialogLayout(context, p);

        // =========================
        // 6. Warna dan Status
        // =========================
        int iconColor = p.icon;
        // Only the status value "published" counts as approved; null, "DRAFT" or any other string
        // gets the second color.
        int textColor = p.text;
        boolean isApproved = Intrinsics.areEqual(note.status, "published");
        // The toggle button below uses the opposite of these two colors, previewing the status the
        // note will get.
        int statusBgColor = isApproved ? Color.parseColor("#4CAF50") : Color.parseColor("#FFB347");

        // =========================
        // 7. TITLE
        // =========================
        View tvTitle = DialogViews.createTitleText(context, p, "\ud83d\udc41\ufe0f Preview Catatan");

        // The dialog content is added to root in display order: title, spacer, note title, status,
        // content, spacer, buttons.
        root.addView(tvTitle);

        // =========================
        // 8. Spacer
        // =========================
        root.addView(DialogViews.createSpacer(context, R.dimen._6sdp));

        // =========================
        // 9. Judul Catatan
        // =========================
        TextView tvJudul = new TextView(context);
        // A null title is shown as "-".
        String judulText = note.title;

        // The label prefix and the fallback text are fixed strings, not string resources.
        tvJudul.setText("Judul: " + (judulText == null ? "-" : judulText));
        tvJudul.setTextColor(textColor);
        tvJudul.setTextSize(13f);
        tvJudul.setTypeface(Typeface.DEFAULT_BOLD);

        root.addView(tvJudul);

        // =========================
        // 10. Status Approve / Draft
        // =========================
        TextView tvStatus = new TextView(context);
        // A null status is shown as "UNKNOWN", even though toggleStatus treats a null status as
        // "DRAFT".
        String statusText = note.status;

        tvStatus.setText("Status: " + (statusText == null ? "UNKNOWN" : statusText));
        tvStatus.setTextColor(statusBgColor);
        tvStatus.setTextSize(11f);
        tvStatus.setTypeface(Typeface.DEFAULT_BOLD);

        // getDimensionPixelSize rounds the resource to whole pixels for padding.
        int padTopStatus = context.getResources()
                .getDimensionPixelSize(R.dimen._2sdp);

        int padBottomStatus = context.getResources()
                .getDimensionPixelSize(R.dimen._6sdp);

        tvStatus.setPadding(
                0,
                padTopStatus,
                0,
                padBottomStatus
        );

        // The status line sits directly under the note title, with its own top and bottom padding.
        root.addView(tvStatus);

        // =========================
        // 11. SCROLL ISI CATATAN
        // =========================
        ScrollView scroll = new ScrollView(context);

        // The fixed height keeps the dialog size steady; longer content scrolls inside this box.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen._120sdp)
        );

        // The height set here is what makes long note text scroll instead of growing the dialog.
        scroll.setLayoutParams(scrollParams);

        // A bordered, rounded surface sets the content box apart from the dialog background.
        scroll.setBackground(
                DialogViews.createRoundedDrawable(
                        context,
                        p.surface,
                        R.dimen._8sdp,
                        p.border
                )
        );

        // The same padding is used on all four sides.
        int scrollPad = context.getResources().getDimensionPixelSize(R.dimen._8sdp);

        scroll.setPadding(
                scrollPad,
                scrollPad,
                scrollPad,
                scrollPad
        );

        // ScrollView accepts one direct child, so the text view is the only one added.
        TextView tvContent = new TextView(context);
        // The raw content is shown as stored, with no JSON unwrapping as in toSample; null shows
        // as empty.
        String content = note.content;

        tvContent.setText(content == null ? "" : content);
        tvContent.setTextColor(textColor);
        tvContent.setTextSize(12f);
        // Adds 20% to the line height for readability.
        tvContent.setLineSpacing(0, 1.2f);

        // The text goes into the scroll view, and only then is the scroll view added to root.
        scroll.addView(tvContent);
        root.addView(scroll);

        // =========================
        // 12. Spacer
        // =========================
        root.addView(DialogViews.createSpacer(context, R.dimen._8sdp));

        // =========================
        // 13. Button Gunakan
        // =========================
        View btnApply = DialogViews.createLabelButton(
                context,
                p,
                "Gunakan",
                p.accent
        );

        // The same PreviewClickListener class handles apply, copy and toggle, told apart by its
        // constructor arguments (for copy and toggle, a trailing integer).
        btnApply.setOnClickListener(
                new PreviewClickListener(dialog, note, this)
        );

        // =========================
        // 14. Button Salin
        // =========================
        View btnCopy = DialogViews.createLabelButton(
                context,
                p,
                "Salin",
                iconColor
        );

        // Copy is given the activity rather than the fragment.
        btnCopy.setOnClickListener(
                new PreviewClickListener(
                        dialog,
                        activity,
                        note,
                        2
                )
        );

        // =========================
        // 15. Button Approve / Draft (khusus build debug)
        // =========================
        View btnToggleStatus = null;

        // Only debuggable builds get the draft/published switch, and only then is btnToggleStatus
        // non-null.
        if (isDebuggable(context)) {
            String labelTombol = "";

            // The label names the status the note would move to, not its current one.
            if (isApproved) {
                labelTombol = "Set DRAFT";
            } else {
                labelTombol = "Set APPROVE";
            }

            // The button color matches the status the note would switch to.
            btnToggleStatus = DialogViews.createLabelButton(
                    context,
                    p,
                    labelTombol,
                    isApproved ? Color.parseColor("#FFB347") : Color.parseColor("#4CAF50")
            );

            // The listener gets the dialog, the fragment and the note.
            btnToggleStatus.setOnClickListener(
                    new PreviewClickListener(
                            dialog,
                            this,
                            note,
                            1
                    )
            );
        }

        // =========================
        // 16. Button Tutup
        // =========================
        View btnClose = DialogViews.createLabelButton(
                context,
                p,
                "Tutup",
                iconColor
        );

        // Closes the preview dialog.
        btnClose.setOnClickListener(
                new DialogDismissClick(dialog, 0)
        );

        // =========================
        // 17. Button Row
        // =========================
        java.util.ArrayList<View> buttonList = new java.util.ArrayList<>();

        // The toggle button comes first when present, so the row has three or four buttons.
        if (btnToggleStatus != null) {
            buttonList.add(btnToggleStatus);
        }

        buttonList.add(btnCopy);
        buttonList.add(btnApply);
        buttonList.add(btnClose);

        // createButtonRow takes an array, so the list is converted here.
        View[] buttons = buttonList.toArray(new View[0]);

        View btnRow = DialogViews.createButtonRow(
                context,
                buttons
        );

        // The row is added with MATCH_PARENT width and WRAP_CONTENT height.
        root.addView(
                btnRow,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        );

        // =========================
        // 18. Tampilkan Dialog
        // =========================
        dialog.setView(root);
        // show() runs before applyDialogLayout, which is then given the dialog, the context and
        // the two fractions 0.9 and 0.6.
        dialog.show();

        // showNoteDialog sizes its dialog with the same values.
        DialogViews.applyDialogLayout(dialog, context, 0.9, 0.6);
    }

    // ═════════════════════════════════════════════════════
    // TAB SWITCHING
    // ═════════════════════════════════════════════════════

    public final void updateTabs() {
        // Uses requireContext and binding without null checks, so it must only run while the view
        // exists, as it does from the show methods.
        Context ctx = requireContext();
        ColorPalette p = palette();

        // isOnline has to be set before this call; it picks which tab is highlighted.
        TextView activeTab = !isOnline ? binding.tabLocal : binding.tabOnline;
        TextView inactiveTab = !isOnline ? binding.tabOnline : binding.tabLocal;

        // Tab aktif: background accent
        activeTab.setTextColor(p.secondary);
        // The active tab gets a rounded accent background and the secondary text color.
        activeTab.setBackground(DialogViews.createRoundedDrawable(ctx, p.accent, R.dimen._8sdp, null));

        // Tab tidak aktif: transparan + teks icon
        inactiveTab.setTextColor(p.icon);
        // Clearing the background removes the highlight the tab had while it was active.
        inactiveTab.setBackground(null);

    }

    /**
     * Both lists share one RecyclerView; switching tabs swaps the adapter rather than the view.
     */
    public final void showLocalNotes() {
        isOnline = false;
        // isOnline is set before updateTabs, which reads it.
        updateTabs();
        // Only the local tab shows the FAB, which creates a local note.
        binding.fab.setVisibility(View.VISIBLE);
        // Hides any loading indicator left from the online tab.
        binding.progressBar.setVisibility(View.GONE);
        // The local adapter is attached before the load starts, so the results appear in the list
        // already on screen.
        binding.recyclerView.setAdapter(localAdapter);

        // The lifecycle scope cancels the coroutine when the fragment is destroyed. The IO
        // dispatcher keeps the database read off the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LocalNotesLoader(this, null));
    }

    /**
     * Mirrors showLocalNotes, but hides the FAB because online notes are not created from this
     * sheet.
     */
    public final void showOnlineNotes() {
        isOnline = true;
        updateTabs();
        binding.fab.setVisibility(View.GONE);
        // The progress bar is left as it is here; fetchOnlineNotes shows it when a fetch runs.
        binding.recyclerView.setAdapter(onlineAdapter);

        // Build debug: langsung ambil dari Firestore
        if (isDebuggable(getContext())) {
            // Debug builds skip the coroutine loader and always query Firestore.
            fetchOnlineNotes();
        } else {
            // Release builds load through OnlineNotesLoader on the IO dispatcher, which is also
            // where readCachedNotes can be called.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new OnlineNotesLoader(this, null));
        }
    }

    // ═════════════════════════════════════════════════════
    // EMPTY STATE
    // ═════════════════════════════════════════════════════

    /**
     * Tampilkan/sembunyikan empty state.
     */
    public final void setEmptyVisible(boolean visible) {
        // Can be called from async callbacks after onDestroyView, so a null binding does nothing.
        if (binding == null) return;
        if (binding.emptyNotesView != null) {
            binding.emptyNotesView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the notes a search matched in the open tab: the online list, or the local one.
     */
    public final void loadMatches(List<Note> matches) {
        // Used by search results. It writes only to the list of the tab that is open, so a search
        // while offline leaves the online list as it was.
        if (binding == null) return;
        // For the online tab, notes is reassigned and cachedNotes keeps the full list for the next
        // search.
        if (isOnline) {
            notes = matches;
            if (onlineAdapter != null) {
                onlineAdapter.notes = matches;
                onlineAdapter.notifyDataSetChanged();
            }
        } else {
            // For the local tab, the shared localNotes list is emptied and refilled, which
            // replaces whatever it held before.
            localNotes.clear();
            localNotes.addAll(matches);
            if (localAdapter != null) {
                localAdapter.notifyDataSetChanged();
            }
        }
        // An empty match list shows the empty state, in either tab.
        setEmptyVisible(matches.isEmpty());
    }

    /**
     * Redraws the local note at this position once its new text is saved.
     */
    public final void updateNoteRecord(int index) {
        // The bounds check ignores -1, the position used for a new note, and any index beyond the
        // list.
        if (binding == null || localAdapter == null) return;
        if (index >= 0 && index < localNotes.size()) {
            // Rebinds only the one row.
            localAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Note content may itself be a JSON Note. For example, content {"title":"A","content":"B"}
     * gives ("A","B"). Plain text that is not a JSON object throws and falls back to the outer
     * title and raw content. Null content makes Gson return null, so data.title throws and the
     * same fallback applies.
     */
    public static Pair<String, String> toSample(Note note) {
        String displayTitle = "Untitled";
        String displayContent = "";
        try {
            Note data = new Gson().fromJson(note.content, Note.class);
            // The title precedence is the inner title, then the outer title, then "Untitled".
            displayTitle = (data.title != null) ? data.title : (note.title != null ? note.title : "Untitled");
            displayContent = (data.content != null) ? data.content : "";
        } catch (Exception ignored) {
            displayTitle = (note.title != null) ? note.title : "Untitled";
            displayContent = (note.content != null) ? note.content : "";
        }
        return new Pair<>(displayTitle, displayContent);
    }

    /**
     * Returns null when there is no context, nothing cached, an expired cache while allowExpired
     * is false, or unparsable JSON. An empty array gives an empty list, not null.
     */
    public final ArrayList<Note> readCachedNotes(boolean allowExpired) {
        Context ctx = getContext();
        if (ctx == null) return null;

        SharedPreferences prefs = ctx.getSharedPreferences(CACHE_PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs == null) return null;

        // If nothing was ever saved under CACHE_KEY, there is nothing to read.
        String cachedJson = prefs.getString(CACHE_KEY, null);
        if (cachedJson == null) return null;

        // A missing timestamp reads as 0, so such a cache always counts as expired.
        long savedAt = prefs.getLong(CACHE_TIMESTAMP_KEY, 0);
        // For example, a cache saved 7 hours ago is 25,200,000 ms old, which is over 21,600,000,
        // so it is expired and returned only when allowExpired is true.
        boolean isExpired = System.currentTimeMillis() - savedAt > CACHE_TTL;
        if (isExpired && !allowExpired) return null;

        try {
            // Any malformed entry throws, and the catch below then drops the whole cache rather
            // than returning part of it.
            JSONArray array = new JSONArray(cachedJson);
            ArrayList<Note> result = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Note note = new Note();
                // optString gives "" for a missing key, so cached notes have empty strings, not
                // nulls, unlike notes built elsewhere.
                note.docId = item.optString("docId");
                note.title = item.optString("title");
                // The note body is stored under the JSON key "note", not "content".
                note.content = item.optString("note");
                note.status = item.optString("status");
                result.add(note);
            }

            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Used both to create a note (isEdit false, note null, position -1 from the FAB) and to edit
     * one. Position is passed on to the save listener.
     */
    public final void showNoteDialog(boolean isEdit, Note note, int position) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with a null parent because the AlertDialog supplies the container.
        View dialogView = inflater.inflate(R.layout.note_dialog, null);

        EditText etNote = dialogView.findViewById(R.id.note);
        EditText etTitle = dialogView.findViewById(R.id.title);
        TextView tvDialogTitle = dialogView.findViewById(R.id.dialog_title);

        // Labels and the hint are read up front; the hint is passed to the save listener, which
        // keeps it after this method returns.
        String newNoteLabel = getString(R.string.lbl_new_note_title);

        String editNoteLabel = getString(R.string.lbl_edit_note_title);

        String enterNoteHint = getString(R.string.enter_note);

        tvDialogTitle.setText(isEdit ? editNoteLabel : newNoteLabel);

        // Editing pre-fills the fields using the same JSON-or-raw unwrapping as toSample. A null
        // result from Gson throws on .content and falls back to the raw fields.
        if (isEdit && note != null) {
            try {
                Note parsed = new Gson().fromJson(note.content, Note.class);
                etNote.setText(parsed.content);
                etTitle.setText(parsed.title);
            } catch (Exception e) {
                etNote.setText(note.content);
                etTitle.setText(note.title);
            }
        }

        TextView btnCancel = dialogView.findViewById(R.id.btnNoteCancel);
        TextView btnSave = dialogView.findViewById(R.id.btnNoteSave);

        Context ctx = dialogView.getContext();
        ColorPalette p = palette();

        // The rounded background goes on the inflated view itself, since the dialog supplies no
        // styled container.
        dialogView.setBackground(
                DialogViews.createRoundedDrawable(
                        ctx,
                        p.background,
                        R.dimen._12sdp,
                        null
                )
        );

        tvDialogTitle.setTextColor(p.text);
        DialogViews.styleEditText(ctx, p, etTitle);
        DialogViews.styleEditText(ctx, p, etNote);

        // Pairs each button with its text color, so both get the same ripple styling in one loop.
        List<Pair> buttonPairs = CollectionsKt.listOf(new Pair[]{
                new Pair(btnCancel, p.icon),
                new Pair(btnSave, p.accent)
        });

        for (Pair pair : buttonPairs) {
            TextView btn = (TextView) pair.getFirst();
            btn.setTextColor(((Number) pair.getSecond()).intValue());
            // A ripple with no content or mask shows touch feedback over the view's bounds without
            // any resting background.
            btn.setBackground(new RippleDrawable(ColorStateList.valueOf(p.ripple), null, null));
        }

        // The save button reads "update" when editing and "save" for a new note.
        btnSave.setText(isEdit ? R.string.update : R.string.save);

        // The dialog is not cancelable, so back presses and outside taps cannot close it; only the
        // two buttons do.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(false)
                .create();

        btnCancel.setOnClickListener(new DialogDismissClick(dialog, 1));
        // The cancel listener is attached before show(), and the save listener only after show()
        // and the layout call.
        dialog.show();

        DialogViews.applyDialogLayout(dialog, activity, 0.9, 0.6);

        // The save listener receives everything it needs to validate, store and close: both
        // fields, the hint, the edit flag, the original note, its position and the dialog.
        btnSave.setOnClickListener(
                new SaveClickListener(
                        this,
                        etTitle,
                        etNote,
                        activity,
                        enterNoteHint,
                        isEdit,
                        note,
                        position,
                        dialog
                )
        );
    }

    /**
     * Notes without a Firestore document id, such as local ones, are ignored.
     */
    public final void toggleStatus(Note note) {
        String docId = note.docId;
        if (docId == null) return;

        Context ctx = getContext();
        // Also stops when the context or view is gone.
        if (ctx == null || binding == null) return;

        // A null status is treated as "DRAFT".
        String currentStatus = note.status != null
                ? note.status
                : "DRAFT";

        // Only the exact value "published" becomes "DRAFT"; every other value, including "draft",
        // becomes "published".
        String newStatus = currentStatus.equals("published")
                ? "DRAFT"
                : "published";

        // binding was checked above; the progress bar is shown until the success or failure
        // handler runs.
        if (binding != null && binding.progressBar != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        DocumentReference docRef =
                ((FirebaseFirestore) firestoreLazy.getValue())
                        .collection(collectionName)
                        .document(docId);

        // Susun dan kirim patch mutation untuk field "status"
        // The patch applies only if the document still exists. A note that was deleted meanwhile
        // makes the write fail, and nothing new is created.
        Task task = docRef.update("status", newStatus);
        // The success handler runs on the main thread and receives the note, the new status and
        // the context.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                new MultiCallbackHandler(new FetchTask(this, note, newStatus, ctx), 5));
        // The failure listener gets the fragment and the context captured before the call.
        task.addOnFailureListener(new NoteTaskListener(this, ctx, 0));
    }

    /**
     * No members beyond its constructors; the static block creates one instance and does not keep
     * it.
     */
    public static final class Companion {
        /**
         * Delegates to the private constructor; the marker argument is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
