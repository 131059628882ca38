/*
 * Builds rotatecircleimageview from attributes that turn rotation on at speed 2.5, and checks that
 * those values reach its fields. It then draws the view twice into a 90 by 90 bitmap with native
 * graphics and samples pixels to check that the image is clipped to a circle.
 */
package jalvarel.caipu1.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jalvarel.caipu1.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RotateCircleImageViewTest {

    @Test
    public void drawsItsImageRoundWhileRotating() {
        rotatecircleimageview view = new rotatecircleimageview(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.isRotate, "true")
                        .addAttribute(R.attr.rotateSpeed, "2.5")
                        .build());
        assertTrue(view.rotating);
        assertEquals(2.5f, view.rotateSpeed, 0);
        int exactly = View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, 90, 90);
        Bitmap screen = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        view.draw(new Canvas(screen));

        // the 60 px image sits in the middle: its centre drawn, the corners of its square clear
        assertEquals(Color.rgb(0x3F, 0x8F, 0x5F), screen.getPixel(45, 45));
        // Points (17,17) and (72,72) lie inside the 60 px square centred at 45 (15 to 75), but
        // about 39.6 and 38.2 px from the centre. That is outside the radius of 30, so both must
        // stay transparent.
        assertEquals(0, Color.alpha(screen.getPixel(17, 17)));
        assertEquals(0, Color.alpha(screen.getPixel(72, 72)));
    }
}
