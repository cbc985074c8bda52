// Stand-in for the slider captcha library com.luozm.captcha (not served): a picture with a gap to slide a piece into.
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * A picture with a square gap cut at a random place and the matching piece at the left edge, in
 * the app's mode 2 (no slider bar). Dragging moves the piece sideways. Let go within a few pixels
 * of the gap and {@link CaptchaListener#onAccess} is called; anywhere else calls
 * {@link CaptchaListener#onFailed}, and after {@link #MAX_FAILED} failures
 * {@link CaptchaListener#onMaxFailed}, whose text is then shown and the captcha stays locked.
 */
public class Captcha extends View {
    private static final int MAX_FAILED = 3;
    private static final float TOLERANCE_DP = 4;
    private static final float BLOCK_DP = 50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float density;
    private Bitmap picture;
    private CaptchaListener listener;
    private float gapLeft = -1;
    private float pieceLeft;
    private float downX;
    private boolean dragging;
    private int failed;
    private String message;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The mode is ignored here, and the view always behaves as mode 2, with the piece dragged
     * straight over the picture. The library's Captcha switches between this and a layout with a
     * slider bar.
     */
    public void setMode(int mode) {
    }

    /** Loads the picture from the address in the background; until then a plain one is shown. */
    public void setBitmap(final String url) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    try (InputStream in = connection.getInputStream()) {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                picture = bitmap;
                invalidate();
            }
        }.execute();
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    /** Puts the piece back at the start and cuts a new gap; with {@code clearFailed} the failures are forgotten. */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            failed = 0;
        }
        if (failed < MAX_FAILED) {
            message = null;
        }
        pieceLeft = 0;
        gapLeft = -1;
        invalidate();
    }

    private float block() {
        return BLOCK_DP * density;
    }

    /** The gap lies in the right-hand part of the picture, never under the piece's start. */
    private void placeGap() {
        if (gapLeft < 0 && getWidth() > 0) {
            float from = block() * 1.5f;
            float span = Math.max(1, getWidth() - block() - from);
            gapLeft = from + random.nextInt((int) span);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize((int) (block() * 6), widthMeasureSpec);
        int height = (int) (width / 2f);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (failed >= MAX_FAILED) {
            return false;
        }
        placeGap();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX() - pieceLeft;
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                pieceLeft = Math.max(0, Math.min(getWidth() - block(), event.getX() - downX));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                pieceLeft = Math.max(0, Math.min(getWidth() - block(), event.getX() - downX));
                dragging = false;
                release();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                reset(false);
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (listener == null) {
            return;
        }
        if (Math.abs(pieceLeft - gapLeft) <= TOLERANCE_DP * density) {
            message = listener.onAccess(System.currentTimeMillis());
        } else if (++failed >= MAX_FAILED) {
            message = listener.onMaxFailed();
        } else {
            message = listener.onFailed(failed);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        placeGap();
        float height = getHeight();
        float top = (height - block()) / 2;
        RectF area = new RectF(0, 0, getWidth(), height);
        if (picture != null) {
            canvas.drawBitmap(picture, null, area, paint);
        } else {
            paint.setColor(Color.rgb(120, 160, 200));
            canvas.drawRect(area, paint);
        }
        paint.setColor(Color.argb(160, 0, 0, 0));
        canvas.drawRect(gapLeft, top, gapLeft + block(), top + block(), paint);
        RectF piece = new RectF(pieceLeft, top, pieceLeft + block(), top + block());
        if (picture != null) {
            float sx = picture.getWidth() / (float) getWidth();
            float sy = picture.getHeight() / height;
            Rect source = new Rect((int) (gapLeft * sx), (int) (top * sy),
                    (int) ((gapLeft + block()) * sx), (int) ((top + block()) * sy));
            canvas.drawBitmap(picture, source, piece, paint);
        } else {
            paint.setColor(Color.rgb(200, 220, 240));
            canvas.drawRect(piece, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(dragging ? Color.YELLOW : Color.WHITE);
        canvas.drawRect(piece, paint);
        paint.setStyle(Paint.Style.FILL);
        if (message != null && !message.isEmpty()) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * density);
            canvas.drawText(message, 8 * density, height - 8 * density, paint);
        }
    }

    /** What the captcha reports; each answer's text is shown on the picture. */
    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();
    }
}
