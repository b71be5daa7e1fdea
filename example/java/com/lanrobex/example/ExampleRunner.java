package com.lanrobex.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanrobex.sdk.PageViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Runs OpenDocumentActivity under Robolectric for the file given as -Ddoc (and -Dpassword),
 * prints the load events and the page or sheet count, and writes what the view draws to
 * target/example.png.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {
    @Test
    public void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenDocumentActivity.class)
                .putExtra(OpenDocumentActivity.EXTRA_PATH, new File(System.getProperty("doc")).getAbsolutePath())
                .putExtra(OpenDocumentActivity.EXTRA_PASSWORD, System.getProperty("password"));
        ActivityController<OpenDocumentActivity> activity = Robolectric.buildActivity(OpenDocumentActivity.class, intent).setup();
        OpenDocumentActivity host = activity.get();
        settle(() -> host.events.stream().anyMatch(e -> !e.startsWith("progress") && !e.startsWith("encrypted")));
        for (String event : host.events) {
            System.out.println(event);
        }
        if (host.documentView.getController() instanceof PageViewController) {
            System.out.println("pages " + ((PageViewController) host.documentView.getController()).getPageCount());
        }
        View view = host.documentView.asView();
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1000);
        settle(() -> false); // a new width lays the document out again in the background
        Bitmap bitmap = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File png = new File("target/example.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn to " + png.getPath());
        activity.pause().stop().destroy();
    }

    /** Runs the main looper while the loader's and the layout's background work hand results over, up to two seconds. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
