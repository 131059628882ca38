/*
 * Custom view, built like rotatecircleimageview but with R.drawable.caipuicon as its default
 * image, that draws a bitmap clipped to a circle and centred, optionally spinning it. onMeasure
 * works out the view size and a scaled copy of the source. onDraw passes that copy to drawRotated,
 * which turns a persistent mask canvas by rotateSpeed degrees and draws onto a circular mask with
 * SRC_IN. The angle builds up across draws because the canvas matrix is kept. When rotating is
 * true, onDraw posts refreshTask 16 ms ahead, giving a repaint loop that startRotation starts and
 * stopRotation ends.
 */
package jalvarel.caipu1.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;

import jalvarel.caipu1.R;

import app.webview.util.DensityUtil;

@SuppressLint("HandlerLeak")
public class subrotatecircleimageview extends View implements View.OnClickListener {
    /**
     * Becomes true in the first drawRotated call. Only then are the mask bitmap, canvas and
     * xfermode created, sized from the scaledBitmap width at that moment.
     */
    public boolean maskInitialized = false;
    /**
     * 0 turns by +rotateSpeed each draw; any other value turns by -rotateSpeed.
     */
    public int rotateDirection = 0;
    public int borderWidth;
    public void setRotateImage(String path){

    }
    public Paint maskPaint;
    public Bitmap scaledBitmap;
    /**
     * Only sourceBitmap changes here; the drawn image follows after the next onMeasure rescales
     * it.
     */
    public void setRotateBitmap(Bitmap bitmap){
        sourceBitmap=bitmap;

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(callback);
    }

    @Override
    public boolean isLayoutDirectionResolved() {
        return super.isLayoutDirectionResolved();
    }

    public Handler handler = new Handler();
    /**
     * Posted by onDraw to trigger the next repaint while rotating.
     */
    public Runnable refreshTask = new Runnable() {
        public void run() {
            invalidate();
        }
    };

    public Paint bitmapPaint;
    public boolean rotating = false;
    public Bitmap sourceBitmap = null;

    /**
     * Degrees per draw; 0.8 at one draw per 16 ms is about 50 degrees per second.
     */
    public float rotateSpeed = 0.8F;

    public subrotatecircleimageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public subrotatecircleimageview(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
        setOnClickListener(this);
    }

    public final void initAttributes(Context context, AttributeSet attrs,
                                int defStyle) {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);

        // The default source is R.drawable.caipuicon.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.rotatecircleimageview, defStyle, 0);
        bitmapPaint.setColor(a.getColor(
                R.styleable.rotatecircleimageview_circleColor, 0xFF000000));
        int sourceResId = a.getResourceId(
                R.styleable.rotatecircleimageview_image,
                R.drawable.caipuicon);

        sourceBitmap = BitmapFactory.decodeResource(getResources(), sourceResId);
        // Defaults to 0 px. This amount is taken off the scaled bitmap's width and height.
        borderWidth = a.getDimensionPixelSize(
                R.styleable.rotatecircleimageview_circleWidth, DensityUtil.dip2px(
                        context, 0));
        rotateSpeed = a.getFloat(
                R.styleable.rotatecircleimageview_rotateSpeed, 0.8F);
        rotateDirection = a.getInt(R.styleable.rotatecircleimageview_rotateDirection, 0);

        rotating = a.getBoolean(R.styleable.rotatecircleimageview_isRotate, false);
        a.recycle();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width the source bitmap is scaled to.
        int scaleWidth = widthSize * 2 / 3;
        int mywidth;
        int myheight;
        // An EXACTLY width makes the view that wide and scales the image to two thirds of it; for
        // example, 450 gives 300. Any other mode scales to the source width and wraps it with
        // padding.
        if (modeWidth == MeasureSpec.EXACTLY) {
            mywidth = widthSize;
        } else {
            scaleWidth = sourceBitmap.getWidth();
            mywidth = getPaddingLeft() + scaleWidth
                    + getPaddingRight();

        }

        if (modeHeight == MeasureSpec.EXACTLY) {
            myheight = heightSize;
        } else {
            // The height is taken from scaleWidth, so the content area is square apart from
            // padding.
            myheight = getPaddingTop() + getPaddingBottom() + scaleWidth;
        }
        // A wider-than-tall source becomes a square of scaleWidth - borderWidth. Otherwise the
        // aspect ratio is kept: 120x240 with scaleWidth 300 and borderWidth 0 gives 300 by 240 /
        // 0.4 = 600.
        if (sourceBitmap.getHeight() < sourceBitmap.getWidth()) {
            scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaleWidth
                    - borderWidth, scaleWidth - borderWidth, false);
        }else{
            Log.e("lhy","1003");
            scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaleWidth
                    - borderWidth, (int)(sourceBitmap.getHeight()
                    / ((float)sourceBitmap.getWidth() / scaleWidth)-borderWidth), false);
        }


        setMeasuredDimension(mywidth, myheight);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both offsets use the scaled width, so the square mask is centred in the view.
        canvas.drawBitmap(
                drawRotated(scaledBitmap, scaledBitmap.getWidth(), rotateSpeed),
                getWidth() / 2 - scaledBitmap.getWidth() / 2,
                getHeight() / 2 - scaledBitmap.getWidth() / 2, bitmapPaint);
        if (rotating) {
            // One refresh is pending at a time. stopRotation only prevents further posts; a
            // refresh that is already pending still runs once.
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, 16L);
        }
    }

    public Canvas  maskCanvas;
    public    Bitmap circleBitmap;


    public PorterDuffXfermode xfermode;

    // Draws the bitmap rotated and clipped to a circle, keeping the rotation between calls.
    public final Bitmap drawRotated(Bitmap bitmap, int radius,float rotate) {
        if (maskInitialized == false) {
            maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            maskPaint.setDither(true);
            // A square bitmap with side radius; the circle drawn on it has radius radius / 2 and
            // touches all four edges.
            circleBitmap=  Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
            maskInitialized=true;
            maskCanvas=new Canvas(circleBitmap);
            maskCanvas.drawCircle(radius / 2,radius / 2,radius / 2, maskPaint);
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        }
        // SRC_IN keeps the drawn pixels only where the mask bitmap already has alpha, which is
        // inside the circle.
        maskPaint.setXfermode(xfermode);

        if(rotateDirection==0){
            // Each call adds to the rotation already stored in maskCanvas, pivoting on the mask
            // centre.
            maskCanvas.rotate( rotate,radius /2, radius /2);
        }else{
            maskCanvas.rotate( -rotate,radius /2, radius /2);
        }
        maskCanvas.drawBitmap(bitmap, 0.0f, 0.0f, maskPaint);

        maskPaint.setXfermode(null);
        // Returns the shared mask bitmap, which is redrawn in place on each call.
        return circleBitmap;

    }


    public void startRotation() {
        // Avoids an extra invalidate when the loop is already running. Clearing rotating stops the
        // loop after at most one more draw.
        if (!rotating) {
            rotating = true;
            invalidate();
        }
    }
    public void stopRotation() {
        rotating = false;
    }

    @Override
    public void onClick(View v) {

    }

}
