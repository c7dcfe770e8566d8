/*
 * Starts EcmobileMainActivity signed in, waits until the ShoppingCartModel and ConfigModel
 * singletons exist, then prints the view tree and saves a 480 by 800 PNG of it. print walks the
 * tree depth first. Each view gets one line with its class, resource id, text or loaded url, and
 * whether it is hidden.
 */
package com.braneza.ecmobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braneza.ecmobile.activity.EcmobileMainActivity;
import com.braneza.ecmobile.model.ConfigModel;
import com.braneza.ecmobile.model.ShoppingCartModel;

import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README), not a test: runs the launcher in Robolectric beside the shop
 * server stand-in, signed in as member 1001, waits for the first screen's data, prints each view
 * and saves target/start.png. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void start() throws Exception {
        // Must run before setupActivity, so the prefs already hold uid and sid when the activity
        // is created.
        ShopServerRule.signIn();
        EcmobileMainActivity activity = Robolectric.setupActivity(EcmobileMainActivity.class);
        // Throws AssertionError after waitFor's limit if either singleton is still missing.
        ShopServerRule.waitFor(() -> ShoppingCartModel.getInstance() != null && ConfigModel.getInstance() != null);
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // EXACTLY specs force the decor view to 480 by 800 whatever its layout asks for, so it
        // fills the bitmap of the same size below exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws. try-with-resources
        // closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    private static void print(View view, String indent) {
        // Builds a line such as: TextView #title "Shop" (hidden). The id part is left out when the
        // view has NO_ID. A WebView gets its last loaded url instead of text, and " (hidden)"
        // marks INVISIBLE or GONE views.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof WebView) {
            text = " url=" + shadowOf((WebView) view).getLastLoadedUrl();
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            // Each level of children is printed two spaces deeper than its parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
