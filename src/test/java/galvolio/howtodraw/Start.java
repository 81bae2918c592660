/*
 * Runs the real launch path in Robolectric's native graphics mode, so drawing produces real pixels
 * for the saved PNG. It also holds two helpers shared with the tests: knowRawSounds, which
 * MainActivityTest calls before each setup, and texts, which walks a view tree depth first.
 */
package galvolio.howtodraw;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does: the launcher activity, the splash, then Home after its 2000 ms.
 * Prints the texts on the screen and saves it to target/screen.png. Not one of the tests: run it
 * with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /** Robolectric's media player knows no length for the raw sounds, so it is told one. */
    static void knowRawSounds() {
        // Every data source gets a 2000 ms duration and no preparation delay, so the player
        // prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @Test
    public void start() throws Exception {
        knowRawSounds();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Splash:" + texts(screen));
        // 2000 ms covers the splash's delay exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        System.out.println("Home:" + texts(screen));
        // setup() has measured and laid out the decor view, so its size gives the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // The target folder must exist, as it does after a Maven build; otherwise FileOutputStream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }

    static String texts(View view) {
        // A TextView, buttons included, ends the recursion and adds its text after a space. Other
        // views without children add nothing.
        if (view instanceof TextView) return " " + ((TextView) view).getText();
        String all = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all += texts(((ViewGroup) view).getChildAt(i));
        }
        return all;
    }
}
