/*
 * Exercises the notes sheet from start-up. openNotes follows Home's play action to FragmentTaiko
 * and clicks its panel's note button, and the tests then act on the NoteFragment's binding views
 * and the dialogs it opens. Results are read from several places: local notes through
 * NotesDatabaseHelper, the picked text in NoteSelection, the note_promo_prefs and notes_cache
 * preferences, and the Firestore collections not_premium and not_free. Premium state is a flag in
 * recordingWidget preferences and must be set before the sheet opens. reset empties the static
 * helper, the selection and both collections, so every test starts bare.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.GameActivity;
import taiko.virtual.instrument.R;
import taiko.virtual.instrument.Start;

/** The notes sheet, opened from the drum screen's panel: local notes and the premium online tab. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // Statics of the last test: the helper holds the old run's database, the store its notes.
        NotesDatabaseHelper.INSTANCE = null;
        // A note picked by an earlier test would otherwise still count as the active one.
        NoteSelection.INSTANCE.activeNote.setValue(null);
        // The two collections the tests write to and read from.
        for (String tier : new String[]{"not_premium", "not_free"}) {
            for (DocumentSnapshot doc : documents(tier)) {
                FirebaseFirestore.getInstance().collection(tier).document(doc.getId()).delete();
            }
        }
    }

    /** A free user adds, searches, edits, deletes and uses local notes; an empty note is refused. */
    @Test
    public void localNotesAreAddedSearchedEditedDeletedAndUsed() throws Exception {
        NoteFragment sheet = openNotes();
        // A free user gets no tab strip, so only local notes, and an empty database shows the
        // empty view.
        assertEquals(View.GONE, sheet.binding.tabStrip.getVisibility());
        assertEquals(View.VISIBLE, sheet.binding.emptyNotesView.getVisibility());

        sheet.binding.fab.performClick();
        // A note of only spaces is refused with the enter_note toast, and the dialog stays open;
        // the next save fills that same dialog.
        save("Festival", "  ");
        assertEquals(app.getString(R.string.enter_note), toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        save("Festival", "don ka don");
        sheet.binding.fab.performClick();
        save("Practice", "slow rolls");
        Start.runUntil(() -> rows(sheet).contains("Practice"));
        // Both notes are in the database, not only on screen.
        assertEquals(2, NotesDatabaseHelper.getInstance(app).getAllNotes().size());
        assertTrue(rows(sheet).containsAll(List.of("Festival", "don ka don", "Practice", "slow rolls")));
        assertEquals(View.GONE, sheet.binding.emptyNotesView.getVisibility());

        // Search ignores case: FESTIV finds Festival and hides Practice.
        sheet.binding.etSearch.setText("FESTIV");
        Start.runUntil(() -> !rows(sheet).contains("Practice"));
        assertTrue(rows(sheet).contains("Festival"));
        assertFalse(rows(sheet).contains("Practice"));
        // An empty query brings back the full list.
        sheet.binding.etSearch.setText("");
        Start.runUntil(() -> rows(sheet).contains("Practice"));

        // The menu of a free user has no promote; edit opens the note filled in.
        click(sheet.binding.recyclerView, "Festival");
        // click climbed from the row's TextView to the first ancestor with a click listener, which
        // opened this menu.
        List<String> menu = Start.texts(dialog());
        assertTrue(menu.toString(), menu.containsAll(List.of(app.getString(R.string.use_note),
                app.getString(R.string.edit_note), app.getString(R.string.delete_not))));
        // The promosikan entry is absent for a free user.
        assertFalse(menu.contains(app.getString(R.string.promosikan)));
        click(dialog(), app.getString(R.string.edit_note));
        assertEquals("Festival", ((EditText) dialog().findViewById(R.id.title)).getText().toString());
        assertEquals("don ka don", ((EditText) dialog().findViewById(R.id.note)).getText().toString());
        // Saving from edit replaces the note's content rather than adding a note; the delete below
        // leaves 1 of the 2.
        save("Festival", "don don ka");
        Start.runUntil(() -> rows(sheet).contains("don don ka"));
        assertTrue(rows(sheet).contains("don don ka"));
        assertTrue(stored().toString(), stored().stream().anyMatch(text -> text.contains("don don ka")));

        click(sheet.binding.recyclerView, "Festival");
        click(dialog(), app.getString(R.string.delete_not));
        Start.runUntil(() -> !rows(sheet).contains("Festival"));
        assertFalse(rows(sheet).contains("Festival"));
        assertEquals(1, stored().size());

        click(sheet.binding.recyclerView, "Practice");
        click(dialog(), app.getString(R.string.use_note));
        // Use puts the note's text into NoteSelection.activeNote and dismisses the sheet; the wait
        // ends once its binding is null.
        assertEquals("slow rolls", NoteSelection.INSTANCE.activeNote.getValue());
        Start.runUntil(() -> sheet.binding == null);
        assertFalse(sheet.isAdded());
    }

    /** A premium user promotes a note as a draft of the tier's online notes, once per text and three a day. */
    @Test
    public void promotingSendsADraftOnceAndAtMostThreeADay() throws Exception {
        // Set before openNotes, because the tab strip is checked straight after opening.
        premium();
        // Inserted as JSON with title and content before the sheet first reads the database.
        NotesDatabaseHelper.getInstance(app).insertNote("{\"title\":\"Matsuri\",\"content\":\"ka ka don\"}");
        NoteFragment sheet = openNotes();
        assertEquals(View.VISIBLE, sheet.binding.tabStrip.getVisibility());
        Start.runUntil(() -> rows(sheet).contains("Matsuri"));
        SharedPreferences promo = app.getSharedPreferences("note_promo_prefs", 0);
        // A count left from another day does not hold the note back.
        promo.edit().putString("last_promo_date", "2000-01-01").putInt("promo_count", 5).commit();

        promote(sheet);
        click(dialog(), app.getString(R.string.send));
        // The send is awaited through promo_count: the old count of 5 is dropped and the count
        // restarts at 1 rather than rising to 6.
        Start.runUntil(() -> promo.getInt("promo_count", 0) == 1);
        List<DocumentSnapshot> sent = documents("not_premium");
        assertEquals(1, sent.size());
        assertEquals("Matsuri", sent.get(0).getString("title"));
        assertEquals("ka ka don", sent.get(0).getString("note"));
        assertEquals("DRAFT", sent.get(0).getString("status"));
        assertEquals(1, promo.getInt("promo_count", 0));
        // The date is stored in the same yyyy-MM-dd form that today() builds.
        assertEquals(today(), promo.getString("last_promo_date", ""));

        // The same text again is refused, and so is any note after three today.
        promote(sheet);
        assertEquals(app.getString(R.string.already_promoted), toast());
        // Removing sig_ plus the note's id lifts the duplicate check, so the next refusal comes
        // from promo_count 3 alone.
        promo.edit().remove("sig_" + stored0().id).putInt("promo_count", 3).commit();
        promote(sheet);
        assertEquals(app.getString(R.string.limit_promot), toast());
        // Neither refusal wrote to the store.
        assertEquals(1, documents("not_premium").size());
    }

    /** The online tab lists the tier's published notes in the user's language, keeps them six hours, searches and uses them. */
    @Test
    public void onlineTabListsPublishedNotesOfTheTierCachedForSixHours() throws Exception {
        premium();
        String lang = Locale.getDefault().getLanguage();
        // Only Opening and Local are published in not_premium with a matching language tag.
        // Opening carries only en, so the expected rows assume the default language is en; Draft,
        // Elsewhere and the not_free note must stay out.
        add("not_premium", "Opening", "don don", "published", List.of("en"));
        add("not_premium", "Draft", "ka", "DRAFT", List.of("en"));
        add("not_premium", "Elsewhere", "ka don", "published", List.of("zz"));
        add("not_premium", "Local", "don ka ka", "published", List.of(lang, "zz"));
        add("not_free", "Free tier", "ka", "published", List.of("en"));
        NoteFragment sheet = openNotes();

        sheet.binding.tabOnline.performClick();
        Start.runUntil(() -> rows(sheet).contains("Local"));
        // Each note contributes its title and then its text, in the order asserted.
        assertEquals(List.of("Opening", "don don", "Local", "don ka ka"), rows(sheet));
        // The add button is hidden on the online tab.
        assertEquals(View.GONE, sheet.binding.fab.getVisibility());

        // Within six hours the cached list is shown; once it is older the store is read again.
        add("not_premium", "Newer", "don", "published", List.of("en"));
        // Holding the list object lets the wait end as soon as cachedNotes is a different object.
        List<Note> shown = sheet.cachedNotes;
        sheet.binding.tabLocal.performClick();
        sheet.binding.tabOnline.performClick();
        Start.runUntil(() -> sheet.cachedNotes != shown);
        // Newer was added after the first load, so its absence shows the cached list was used.
        assertFalse(rows(sheet).contains("Newer"));
        SharedPreferences cache = app.getSharedPreferences("notes_cache", 0);
        // A timestamp seven hours back is past the six-hour limit, so the next switch reads the
        // store again.
        cache.edit().putLong("cache_timestamp", System.currentTimeMillis() - 7 * 3600_000L).commit();
        sheet.binding.tabLocal.performClick();
        sheet.binding.tabOnline.performClick();
        Start.runUntil(() -> rows(sheet).contains("Newer"));
        assertTrue(rows(sheet).contains("Newer"));

        // open matches Opening regardless of case; Newer's text, don, does not match.
        sheet.binding.etSearch.setText("open");
        Start.runUntil(() -> !rows(sheet).contains("Newer"));
        assertEquals(List.of("Opening", "don don"), rows(sheet));

        click(sheet.binding.recyclerView, "Opening");
        // The online menu's entry is found by its literal label.
        click(dialog(), "Gunakan");
        assertEquals("don don", NoteSelection.INSTANCE.activeNote.getValue());
        Start.runUntil(() -> sheet.binding == null);
        assertFalse(sheet.isAdded());
    }

    // --- helpers ---

    /** Starts the app, opens the drum screen from Home and taps the panel's notes button. */
    private static NoteFragment openNotes() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // The play button is a Compose node, so it is looked up through Start.clickable and its
        // OnClick is invoked directly once it exists.
        Start.runUntil(() -> Start.clickable(activity.getWindow().getDecorView(), activity.getString(R.string.home_play)) != null);
        Start.clickable(activity.getWindow().getDecorView(), activity.getString(R.string.home_play))
                .getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // Waits until the drum screen is the nav host's primary fragment and resumed, so its
        // binding exists.
        Start.runUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FragmentTaiko
                && host.getChildFragmentManager().getPrimaryNavigationFragment().isResumed());
        FragmentTaiko taiko = (FragmentTaiko) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // FragmentTaiko hides the button; its click still opens the sheet.
        taiko.binding.controlPanel.btnNote.performClick();
        // The sheet is added to the activity's fragment manager under the tag note, and it must be
        // resumed with its dialog showing.
        Start.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("note") != null
                && activity.getSupportFragmentManager().findFragmentByTag("note").isResumed());
        NoteFragment sheet = (NoteFragment) activity.getSupportFragmentManager().findFragmentByTag("note");
        assertNotNull(sheet);
        assertTrue(sheet.getDialog().isShowing());
        return sheet;
    }

    /**
     * The flag the sheet reads to show the tab strip and the promote entry.
     */
    private void premium() {
        app.getSharedPreferences("recordingWidget", 0).edit().putBoolean("premium", true).commit();
    }

    /**
     * Adds a document under an automatic id; language is a list, so one note can name several
     * languages.
     */
    private static void add(String collection, String title, String note, String status, List<String> languages) {
        FirebaseFirestore.getInstance().collection(collection).add(Map.of("title", title, "note", note, "status", status, "language", languages));
    }

    /**
     * Takes get()'s result straight away, without waiting on the task.
     */
    private static List<DocumentSnapshot> documents(String collection) {
        return FirebaseFirestore.getInstance().collection(collection).get().getResult().getDocuments();
    }

    private List<String> stored() {
        List<String> texts = new ArrayList<>();
        for (Note note : NotesDatabaseHelper.getInstance(app).getAllNotes()) {
            texts.add(note.content);
        }
        return texts;
    }

    /**
     * The first note, the only one in the promote test.
     */
    private Note stored0() {
        return NotesDatabaseHelper.getInstance(app).getAllNotes().get(0);
    }

    /**
     * Uses the same pattern and locale as the stored last_promo_date.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** Fills the open note dialog and taps its save button. */
    private static void save(String title, String note) throws Exception {
        // The latest dialog's title and note fields and its save button are found by id.
        View dialog = dialog();
        ((EditText) dialog.findViewById(R.id.title)).setText(title);
        ((EditText) dialog.findViewById(R.id.note)).setText(note);
        dialog.findViewById(R.id.btnNoteSave).performClick();
        Start.runUntil(() -> true);
    }

    private void promote(NoteFragment sheet) throws Exception {
        click(sheet.binding.recyclerView, "Matsuri");
        click(dialog(), app.getString(R.string.promosikan));
    }

    /**
     * Gives the latest dialog's decor view even after the dialog is dismissed.
     */
    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** The texts of the sheet's list rows. */
    private static List<String> rows(NoteFragment sheet) {
        // Empty once the sheet's view is gone, so waits on rows never touch a null binding.
        return sheet.binding == null ? List.of() : Start.texts(sheet.binding.recyclerView);
    }

    /**
     * A toast with a TextView view reports that view's text; any other toast falls back to the
     * text the shadow recorded.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Taps the text's clickable row or button, as a finger does. */
    private static void click(View root, String text) throws Exception {
        View view = text(root, text);
        assertNotNull("no " + text + " in " + Start.texts(root), view);
        // A row's TextView usually has no listener of its own, so the climb stops at the first
        // ancestor that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Start.runUntil(() -> true);
    }

    /**
     * A depth-first search for a TextView whose text equals the string exactly; a view that is not
     * VISIBLE hides its whole subtree.
     */
    private static View text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
