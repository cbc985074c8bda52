/*
 * Produces the bitmaps of a share poster. loadAssetBitmap decodes a template from the assets,
 * generateQrCode renders a ZXing bit matrix into an ARGB bitmap with an optional centred logo,
 * combineBitmaps draws one bitmap over another, and drawTextOnBitmap writes a caption. The drawing
 * steps copy their input into a new mutable bitmap rather than drawing on it, so the caller's
 * bitmaps are left unchanged and the steps can be chained. A failure to read or encode is logged
 * and returned as null.
 */
package com.jalterel.browser.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps for the share poster: a template from the assets, a QR code, and the two drawn together
 * with a line of text.
 */
public class ImageUtils {

    /**
     * Decodes an image from the app's assets; null when it cannot be read.
     */
    public static Bitmap loadAssetBitmap(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // decodeStream itself returns null for data that is not an image, and the caller
            // cannot tell this apart from a read failure.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * A square QR code of {@code content}, {@code size} pixels wide, in the two colours given.
     * {@code charset}, {@code errorCorrection} ("L", "M", "Q" or "H") and {@code margin} (in
     * modules) are left to the encoder when empty. A {@code logo} is drawn in the middle at a fifth
     * of the size. Returns null for empty content or when the content cannot be encoded.
     */
    public static Bitmap generateQrCode(String content, int size, String charset, String errorCorrection,
                                        String margin, int colorBlack, int colorWhite, Bitmap logo) {
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(charset)) {
            hints.put(EncodeHintType.CHARACTER_SET, charset);
        }
        if (!TextUtils.isEmpty(errorCorrection)) {
            // valueOf needs the exact enum name. Any other string, such as "m", throws
            // IllegalArgumentException, which is not caught here.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrection));
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            // The matrix is requested at size by size so that it can be read pixel for pixel
            // below; the encoder scales the modules to fill it.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
        // The pixels are row-major: column x of row y sits at y * size + x, which matches
        // createBitmap with a row stride of size.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap built from a pixel array is immutable, so a mutable copy is needed before a
            // Canvas can draw on it.
            Bitmap mutable = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // With size 500, the logo is scaled into a 100-pixel square from 200 to 300 on both
            // axes. One offset serves x and y because the code is square.
            int logoSize = size / 5;
            int left = (size - logoSize) / 2;
            new Canvas(mutable).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
            bitmap = mutable;
        }
        return bitmap;
    }

    /**
     * A copy of {@code background} with {@code foreground} drawn on it, its top-left corner at
     * ({@code left}, {@code top}).
     */
    public static Bitmap combineBitmaps(Bitmap background, Bitmap foreground, int left, int top) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        // A null foreground gives a plain copy of the background.
        if (foreground != null) {
            new Canvas(result).drawBitmap(foreground, left, top, null);
        }
        return result;
    }

    /**
     * A copy of {@code bitmap} with one line of dark text centred across it at 88% of its height
     * (below the poster's QR code), the text a 25th of the width high.
     */
    public static Bitmap drawTextOnBitmap(Bitmap bitmap, String text) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(result.getWidth() / 25f);
        paint.setTextAlign(Paint.Align.CENTER);
        // With Align.CENTER, x is the middle of the text and y is its baseline. On a 750×1334
        // poster the text is 30 pixels high, centred at x 375, with its baseline at about 1174.
        new Canvas(result).drawText(text, result.getWidth() / 2f, result.getHeight() * 0.88f, paint);
        return result;
    }
}
