package com.melneren.honey.voice;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone does, under Robolectric: the content providers the manifest declares
 * (Robolectric creates none), then the launcher activity, then each activity it starts, until one starts no other (within 5 s); prints what that screen shows and writes target/screen.png.
 * Run by name (README); it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter {
    @Test
    public void start() throws Exception {
        // Providers come first, as in the app's process, so code at startup can already reach
        // them.
        createProviders();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // A build without a launcher activity ends the run here instead of failing.
        if (intent == null) {
            System.out.println("stopped: no launcher activity in the build yet");
            return;
        }
        Activity activity = null;
        while (intent != null) {
            // The started class must be loadable from the test classpath.
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            System.out.println("started " + type.getName());
            activity = (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            // Cleared so the loop ends when this screen starts nothing.
            intent = null;
            // the splash's config fetch answers from another thread: wait up to 5 s for the next screen
            for (int i = 0; i < 100 && intent == null; i++) {
                // The looper runs posted work, and the real sleep gives other threads time to
                // answer. 100 rounds of 50 ms sleep make the 5 s.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                // Reading the next started activity also removes it, so each intent is followed
                // once.
                intent = shadowOf(activity).getNextStartedActivity();
                Thread.sleep(50);
            }
        }
        // activity is set here, since the loop ran at least once with a non-null intent.
        View root = activity.getWindow().getDecorView();
        // Exactly 480 x 800, the bitmap's size, so the drawing fills the whole image.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the write throws if target does not
        // exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Creates every content provider the manifest declares, in the manifest's order, as the phone
     * does when the app's process starts (onCreate through attachInfo; each is then reachable by its
     * authority).
     */
    public static void createProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        // providers is null when the manifest declares none.
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            // info.name must be a fully qualified class of a ContentProvider.
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            System.out.println("created provider " + info.name);
        }
    }

    private static void print(View view, String indent) {
        // Views that are not visible are skipped, along with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with no id print an empty id.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
