/*
 * Builds a 400x300 JPEG with a known EXIF orientation, passes it through compressImage and decodes
 * the returned bytes. The tests check the decoded size, and where a red corner lands after
 * rotation. The red corner lets the tests find the image's original top-left after any turn.
 */
package com.pribetix.android.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.exifinterface.media.ExifInterface
import com.mediaupload.file.MediaFile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Robolectric keep real pixels, so the bitmaps here hold and return the
 * colors that were drawn.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageFileCompressorTest {
    @get:Rule val folder = TemporaryFolder()

    /** A 400x300 JPEG, blue with a red top-left corner, with the given EXIF orientation. */
    private fun photo(orientation: Int): MediaFile {
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        // A 100x100 red square in the top-left corner of a blue field.
        for (x in 0 until 100) for (y in 0 until 100) bitmap.setPixel(x, y, Color.RED)
        val file = folder.newFile("photo.jpg")
        // Written at the highest JPEG quality, so colors stay close to red and blue.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The orientation is set only in the EXIF data after writing; the pixels themselves are
        // not turned.
        ExifInterface(file).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
            saveAttributes()
        }
        return MediaFile(file)
    }

    private fun compress(file: MediaFile, resolution: Int) =
        compressImage(file, 90, resolution).let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    @Test
    fun aLargePhotoIsScaledDownKeepingItsProportions() {
        val out = compress(photo(ExifInterface.ORIENTATION_NORMAL), 150)
        // The expected size keeps 4:3: the 300 side comes down to 150 and the 400 side to 150 *
        // 400 / 300 = 200.
        assertEquals(200 to 150, out.width to out.height)
    }

    @Test
    fun aPhotoTakenTurnedIsTurnedUpright() {
        // Turned 90 degrees clockwise, the red top-left corner ends at the top right.
        val out = compress(photo(ExifInterface.ORIENTATION_ROTATE_90), 400)
        // The turn swaps the sides to 300x400; no side is reduced here.
        assertEquals(300 to 400, out.width to out.height)
        // After a clockwise quarter turn the red square covers x 200..299 and y 0..99, so (250,
        // 50) lies inside it and (50, 350) in the blue area.
        assertEquals(Color.RED, nearest(out.getPixel(250, 50)))
        assertEquals(Color.BLUE, nearest(out.getPixel(50, 350)))
    }

    /**
     * JPEG shifts colors a little, so each pixel is classed by whichever of its red or blue
     * channels is larger.
     */
    private fun nearest(pixel: Int) = if (Color.red(pixel) > Color.blue(pixel)) Color.RED else Color.BLUE
}
