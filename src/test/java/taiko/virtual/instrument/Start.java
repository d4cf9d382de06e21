/*
 * Serves both as a runnable test that starts the app and saves a screenshot, and as a set of
 * static helpers for the other tests. runUntil pumps the paused main looper in 50 ms steps with
 * short real sleeps. clickable and composeRoot walk the view tree depth-first and return the first
 * match. For Compose they search each root's merged semantics tree. texts gathers visible TextView
 * text together with each Compose root's unmerged semantics text. freshStatics resets library and
 * app statics by reflection between runs in the same JVM.
 */
package taiko.virtual.instrument;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sound.recorder.widget.recording.database.AppDatabase;

/**
 * The start command (README): starts the program as Android does, the application from the
 * manifest and then its launcher activity, runs the main looper until the splash has handed over
 * to Home, prints the texts on screen and saves a screenshot as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The screen is ready once home's Play text is among the texts shown.
        runUntil(() -> texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.home_play)));
        View root = activity.getWindow().getDecorView();
        System.out.println("On screen: " + texts(root));
        // The bitmap is the decor view's size after layout; drawing it into real pixels needs the
        // native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory, and the target
        // folder must already exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Statics outlive a test in this JVM: the database singleton, FileProvider's roots and the
     * view models' factory point at the previous test's application and data directory.
     */
    public static void freshStatics() throws Exception {
        // The old instance is closed before the field is nulled, so the next access builds a new
        // database for the current application.
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.close();
            AppDatabase.INSTANCE = null;
        }
        // "sCache" is a private FileProvider field. Clearing its map drops the path roots worked
        // out for an earlier data directory. A rename in the library would fail here with
        // NoSuchFieldException.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Nulling "_instance" makes the factory be built again with the current application the
        // next time it is requested.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** Runs the main looper, and lets time pass, until the condition holds (at most 20 s). */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each step. Each step advances the looper 50 ms and
        // sleeps 10 ms of real time for other threads. 400 steps make 20 s of looper time and
        // about 4 s of real time.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // This last idle always runs, so even runUntil(() -> true) advances 50 ms. Timing out does
        // not throw; the caller's next assertion decides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Clicks the Compose node showing the string, as a tap on Home's button does. */
    public static void clickText(GameActivity activity, int textRes) throws Exception {
        String text = activity.getString(textRes);
        SemanticsNode node = clickable(activity.getWindow().getDecorView(), text);
        if (node == null) {
            throw new AssertionError("no button " + text);
        }
        // The node's onClick action is invoked directly, so no hit-testing or touch handling takes
        // part.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        runUntil(() -> true);
    }

    /** The Compose node under the view with this text and a click action, or null. */
    public static SemanticsNode clickable(View view, String text) {
        if (view instanceof ViewRootForTest) {
            // The merged tree is searched, so a button's label in a child text node counts as the
            // button's own text.
            SemanticsNode found = clickable(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text);
            if (found != null) {
                return found;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SemanticsNode clickable(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        // Only a node with both a text and an onClick action matches. A matching text without a
        // click action is passed over, and the search goes on into its children.
        if (texts != null && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            for (AnnotatedString part : texts) {
                // The match is exact and case-sensitive against any one part of the node's text
                // list.
                if (part.getText().equals(text)) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first Compose root under the view, or null. */
    public static ViewRootForTest composeRoot(View view) {
        // Returns the view itself when it is a Compose root, and otherwise the first root found
        // depth-first in child order.
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown under a view: text views' and Compose's. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        // A GONE or INVISIBLE view hides its whole subtree, Compose content included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped, so blank labels add nothing to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewRootForTest) {
            // The unmerged tree is used, so each text node adds its own text once and is not
            // repeated in merged parents.
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), found);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> found) {
        // Every text part is added in tree order, whether or not the node can be clicked.
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            for (AnnotatedString part : text) {
                found.add(part.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, found);
        }
    }
}
