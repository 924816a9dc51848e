package app.bitmap2;

import app.ref.CloseableRef;

import android.graphics.Bitmap;

/**
 * Supplies bitmaps of a requested size and pixel format.
 */
public abstract class BitmapRequestFactory {

    /**
     * Returns a reference to a {@link Bitmap} with the supplied
     * dimensions and pixel format.
     *
     * @param width target width
     * @param height target height
     * @param config pixel format
     * @return reference to the bitmap
     */
    public abstract CloseableRef<Bitmap> create(
            final int width,
            final int height,
            Bitmap.Config config);
}
