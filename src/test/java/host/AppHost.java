/*
 * Follows the app screen by screen: each intent a screen starts becomes the next activity built,
 * and the loop ends once a screen starts nothing for IDLE_MS. show renders the decor view to a PNG
 * and prints the texts that collect gathers by walking the view tree.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, run by stubs/start: launches the manifest's launcher activity, runs the main
 * looper in real time, starts each activity the app asks for, and stops at the first screen that
 * waits for the user. Each screen reached is printed with its texts and saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * The timer is not reset while the looper runs, so each screen gets 5 s in total to start the
     * next one.
     */
    static final long IDLE_MS = 5000;

    @Test
    public void run() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Null when the package has no launcher activity, and then the loop never runs.
        Intent intent = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int screen = 1; intent != null; screen++) {
            // asSubclass throws a ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Cleared so that the wait loop runs; the loop leaves it set only when this screen
            // starts another.
            intent = null;
            long idleSince = System.currentTimeMillis();
            while (intent == null && System.currentTimeMillis() - idleSince < IDLE_MS) {
                // Sleeps in real time and also moves the looper's clock by 50 ms. Background
                // replies get time to arrive, and posted delays such as a two-second splash come
                // due.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) {
                    // Starts made through the application context are queued on the application's
                    // shadow, not the activity's, so both are checked.
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
            // Shown after the wait, so the saved image includes whatever arrived during it.
            show(screen, activity);
        }
    }

    static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getName() + texts);
        // Before a layout pass the decor view can be 0 by 0, so a 480 by 800 bitmap is used to
        // give createBitmap positive sizes.
        int width = root.getWidth() > 0 ? root.getWidth() : 480, height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by screen number and class, for example 1-SplashScreenActivity.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collect(View view, StringBuilder texts) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit texts are TextViews too, so their labels are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
