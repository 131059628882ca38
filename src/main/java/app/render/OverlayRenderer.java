/*
 * Declares the overlay rendering contract: a bounds setter plus a draw call taking a canvas, paint
 * and fallback bitmap.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface OverlayRenderer {
    void setBounds(Rect bounds);

    void draw(Canvas canvas, Paint paint, Bitmap fallbackBitmap);
}
