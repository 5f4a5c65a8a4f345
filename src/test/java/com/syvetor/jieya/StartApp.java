/*
 * Runs MainActivity under Robolectric with native graphics, then reports what the start produced.
 * It prints an indented dump of the visible view tree from the decor view, then each platform the
 * platform manager lists with whether its SDK started. Last, it writes the decor view, drawn into
 * a bitmap, as a PNG to target/start.png.
 */
package com.syvetor.jieya;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppBootstrap;
import unnamed.LoadableComponent;
import unnamed.PlatformManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README), not a test: runs the program under Robolectric as a device would,
 * the Application from the manifest, then MainActivity launched and resumed; prints the screen's
 * view tree with its texts and the ad sources that the startup provider registered, and writes a PNG of the screen
 * to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper's queued tasks, so work posted during setup has finished before the
        // tree is read and drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        dump(root, 0, tree);
        System.out.println("== " + activity.getClass().getName() + " resumed; the screen:\n" + tree);
        StringBuilder sources = new StringBuilder();
        // The manager is looked up with the bootstrap's config provider, the same one the
        // Application's start set up.
        for (LoadableComponent source : PlatformManager.getInstance(AppBootstrap.getConfigProvider()).getAllPlatforms()) {
            sources.append("  ").append(source.getLabel()).append(source.isInitialized() ? " (SDK started)\n" : " (SDK not started)\n");
        }
        System.out.println("== ad sources registered:\n" + sources);
        // A view that was never laid out reports zero size, which createBitmap rejects, so the
        // size falls back to 480 by 800.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 has no effect; try-with-resources closes the
            // stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + png.getAbsolutePath());
    }

    private static void dump(View view, int depth, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden or gone
        // branches never appear in the dump.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws when the id has no resource entry, for example a
            // generated id; the name is then simply left off the line.
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
            }
        }
        // Only non-empty texts are added, so a TextView with id title showing Hi prints as
        // TextView #title "Hi".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
