/*
 * Sets images on ImageViews. For a URL, each call fetches the image on a new background thread and
 * posts the decoded bitmap back to the view, while a picked Uri is read and decoded on the calling
 * thread. loadBanner and loadThumbnail only forward to load. Any failure is logged and leaves the
 * view as it was.
 */
package com.pribetix.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.pribetix.android.logging.DebugLogger;

import java.io.InputStream;
import java.net.URL;

/** Loads an image from its URL into a view, off the main thread. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** A contest's banner. */
    public static void loadBanner(Context context, ImageView view, String url) {
        load(context, view, url);
    }

    /** A video's thumbnail. */
    public static void loadThumbnail(Context context, ImageView view, String url) {
        load(context, view, url);
    }

    public static void load(Context context, ImageView view, String url) {
        // A null URL leaves the view unchanged.
        if (url == null) return;
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Only the UI thread may touch views, so the bitmap is handed over with post.
                view.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
                DebugLogger.log("ImageLoader", e);
            }
        }, "image-loader").start();
    }

    /** A picked image (its content or file Uri). */
    public static void loadUri(Context context, ImageView view, android.net.Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            DebugLogger.log("ImageLoader", e);
        }
    }
}
