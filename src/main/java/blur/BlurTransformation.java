/*
 * transform shrinks the source into a pooled bitmap, copies its pixels into an int array, runs
 * boxBlur back and forth between that array and a buffer, then writes the array back; the cache
 * key and equality rest only on constants.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that blurs an image: it is drawn at a quarter of its size, then box-blurred
 * twice along rows and columns, which comes close to a gaussian blur.
 */
public final class BlurTransformation extends BitmapTransformation {
    private static final String ID = "blur.BlurTransformation";
    /**
     * Half-width of the averaging window: 10 gives 21 pixels per pass.
     */
    private static final int RADIUS = 10;
    /**
     * Downscale factor; blurring a quarter-size image needs a sixteenth of the pixel work.
     */
    private static final int SAMPLING = 4;

    public BlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // For example 400 by 300 becomes 100 by 75; max keeps a side shorter than 4 pixels at 1
        // rather than 0.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by a quarter lets the whole source, drawn at the origin, fill the
        // small bitmap; the filter flag smooths the downscale.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Rows read pixels into buffer and columns read buffer back into pixels, so each round
        // ends with the result in pixels, which setPixels writes.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, true);
            boxBlur(buffer, pixels, width, height, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // One pass along rows or columns: each pixel becomes the mean of the 2 * RADIUS + 1 pixels
    // around it on its line, the line's end pixels repeating past the edges.
    private static void boxBlur(int[] src, int[] dst, int width, int height, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int step = rows ? 1 : width;
        int window = 2 * RADIUS + 1;
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * width : line;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the sums with the window around position 0; clamping counts the first pixel 11
            // times, for offsets -10 to 0.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = src[start + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each channel sum is at most 255 × 21 = 5355, so it fits in an int; the division
                // truncates the mean.
                dst[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Moving from i to i + 1 drops pixel i − 10 and adds pixel i + 11, so the window
                // stays 21 wide at constant cost.
                int out = src[start + clamp(i - RADIUS, length) * step];
                int in = src[start + clamp(i + RADIUS + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // RADIUS and SAMPLING are part of the key, so changing either stops old cached blurs being
        // reused.
        messageDigest.update((ID + RADIUS + SAMPLING).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances count as equal because none holds settings of its own; hashCode agrees
        // by hashing only the id.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
