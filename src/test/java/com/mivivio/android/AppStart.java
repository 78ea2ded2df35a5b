package com.mivivio.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mivivio.android.mvp.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): starts the backend stand-in, boots the app from the manifest's launcher,
 * prints the activity reached and the texts its screen shows, and saves the screen to
 * target/start-screen.png. Run alone with {@code mvn -B -ntp test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppHarness {

    @Test
    public void start() throws Exception {
        MainActivity main = startApp();
        waitUntil("the home tab's content", () -> shows(main, "家长课堂本周开讲"));
        View screen = main.getWindow().getDecorView();
        System.out.println("Activity reached: " + main.getClass().getName());
        System.out.println("Screen shows: " + texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start-screen.png");
    }
}
