package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: the stand-in backend, the app's own Base_Url setting pointing at it, the app's own MainApplication,
 * then LaunchActivity and the app's own flow, choosing a Google account on the login screen and completing the
 * profile as a user would (StartDriver.toMain), up to the main screen, which it prints and saves to
 * target/start-screen.png.
 */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class StartRun {
    private StartDriver d;

    @Before
    public void serve() throws Exception {
        d = new StartDriver();
    }

    @After
    public void stop() {
        d.stop();
    }

    @Test
    public void start() throws Exception {
        d.start();
        System.out.println("start: " + d.app.getClass().getName() + " started, Base_Url = "
                + d.app.getSharedPreferences("domain_config", 0).getString("Base_Url", null));
        d.toMain();
        d.idle(3000); // its tabs and first requests
        print(d.activity());
    }

    /** The screen reached: its activity, its visible texts and a screenshot. */
    private void print(Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        System.out.println("start: screen " + screen.getClass().getName());
        System.out.println("start: texts " + d.texts());
        System.out.println("start: last toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screenshot " + png.getAbsolutePath());
    }
}
