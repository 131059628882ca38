/*
 * Launches one activity of the app on the Robolectric host and reports what it shows. start()
 * builds the intent from system properties and hands it to show(), which creates the activity and
 * lets its threads and looper run for about three seconds. show() then prints the visible views
 * through print() and writes a PNG of the window. With a click text, find() picks the first
 * TextView with exactly that text, and the click goes to its nearest ancestor that has a listener.
 * Any activity that click starts goes through show() in the same way.
 */
package jalvarel.caipu1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start on the Robolectric host (not a test): launches the launcher activity as Android
 * would, or -Dactivity=Name with -Dextras=key=value,..., runs its background work and looper, prints
 * the visible texts and the web view's url, and saves target/Name.png. -Dclick=text then clicks the
 * row showing that text and, when the click starts a screen, starts it the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent is used unless the activity property is set; a given name is joined
        // to the package name, so it must name a class directly in that package.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = System.getProperty("activity", "");
        if (!name.isEmpty()) {
            intent = new Intent().setClassName(context, context.getPackageName() + "." + name);
        }
        // Each comma-separated entry splits at its first '=', so a value may itself contain '='
        // but never a comma. Entries without '=', including the single empty string when no extras
        // are given, are skipped, and every extra is put as a String.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        Activity activity = show(context, intent);
        String click = System.getProperty("click", "");
        View row = click.isEmpty() ? null : find(activity.getWindow().getDecorView(), click);
        if (row != null) {
            // Climbs from the matched text to the first ancestor with a click listener, as a tap
            // on a list row would reach the row. If none has one, the loop stops at the decor
            // view, whose parent is not a View, and clicks that.
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            row.performClick();
            // Only the first activity the click started is shown; a click that starts nothing ends
            // the run after the first screen.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                show(context, next);
            }
        }
    }

    /**
     * Depth-first search in child order, so the first match in layout order wins; unlike print(),
     * it also searches hidden views.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Activity show(Context context, Intent intent) throws Exception {
        // Resolving the intent gives the target class name, which also names the PNG; an intent
        // that no activity handles makes this line throw.
        String className = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(className).asSubclass(Activity.class), intent)
                .setup().get();
        // Thirty rounds of a 100 ms sleep plus 100 ms of looper time, so delayed posts of up to
        // about three seconds have run before the screen is read.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + className);
        print(root);
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw()
        // paint real pixels. FileOutputStream throws if the target folder does not exist.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = "target/" + className.substring(className.lastIndexOf('.') + 1) + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png);
        return activity;
    }

    private static void print(View view) {
        // A view that isn't shown prunes its whole subtree, because isShown() is also false for
        // the children of hidden parents.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("[web] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[text] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
