/*
 * Runs the app the way a launcher would. It builds the splash, resolves the intent the splash
 * hands on, and builds whatever activity that resolves to with the same intent. It then prints
 * every visible text and writes a picture of the screen. Nothing is asserted, so a failure shows
 * up only as an exception.
 */
package lib.cuhk.edu.mlibraries;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: the splash, then the screen its intent resolves to. Prints the
 * screen's texts and draws it to target/main_screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = Ui.splashIntent(splash);
        ResolveInfo info = splash.getPackageManager().resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY);
        // The class comes from the resolved manifest entry, not from the intent, so a wrong
        // manifest entry shows up here.
        Class<?> screenClass = Class.forName(info.activityInfo.name);
        System.out.println("Splash started " + next.getAction() + " -> " + screenClass.getSimpleName());

        android.app.Activity screen = Robolectric.buildActivity(screenClass.asSubclass(android.app.Activity.class), next)
                .setup().get();
        Ui.idle();
        View decor = screen.getWindow().getDecorView();
        printTexts(decor);

        // Uses the decor's laid-out size; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target", "main_screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Returns before printing or descending, so an invisible or gone view hides its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
