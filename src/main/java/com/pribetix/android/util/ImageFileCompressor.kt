package com.pribetix.android.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import io.reactivex.plugins.RxJavaPlugins
import com.mediaupload.file.MediaFile
import com.mediaupload.io.util.StreamUtils
import com.pribetix.logger.Stump
import java.io.ByteArrayOutputStream
import java.util.regex.Pattern
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Synchronously compress the given image file, call this in another thread other than main.
 * Output is a jpeg byte array; when compressing fails the original bytes are returned.
 */
internal fun compressImage(file: MediaFile, preferredQuality: Int, preferredResolution: Int): ByteArray {
    Stump.d("ImageFileCompressor", "Trying to Compress Image in ${Thread.currentThread()}")

    try {
        val bitmap = getFixedOrientationBitmap(file)
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Height is capped at preferredResolution and the width shrinks in the same proportion.
        // For example, 4000x3000 with 1080 gives ratio 1920 and a 1440x1080 output.
        // Smaller images keep their size. (Mended: the width shrank by the same number of pixels
        // as the height, which distorted the picture.)
        val ratio: Int = if (bitmap.height > preferredResolution) bitmap.height - preferredResolution else 0

        Bitmap.createScaledBitmap(
            bitmap,
            bitmap.width - bitmap.width * ratio / bitmap.height,
            if (bitmap.height <= preferredResolution) bitmap.height else preferredResolution,
            true
        ).compress(Bitmap.CompressFormat.JPEG, preferredQuality, byteArrayOutputStream)

        val srcSize = file.fileInformation!!.size / 1024
        val compressedSize = byteArrayOutputStream.size() / 1024

        Stump.d("ImageFileCompressor", "Saved ${srcSize - compressedSize}kb around ${if (srcSize > 0) (srcSize - compressedSize) * 100 / srcSize else 0}% from original size of ${srcSize}kb to compressed ${compressedSize}kb")
        return byteArrayOutputStream.toByteArray()
    } catch (e: Exception) {
        Stump.e("ImageFileCompressor", "Failed on compressing Image", e)
        return StreamUtils.toByteArray(file.openInputStream()!!)
    }
}

private fun getFixedOrientationBitmap(file: MediaFile): Bitmap {
    // The EXIF read consumes its stream, so the bitmap is decoded from a second, fresh stream.
    val exifInterface = file.openInputStream()!!.use { ExifInterface(it) }
    val inputStream = file.openInputStream()!!
    var bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
    // Only the three rotation tags are handled; other orientations keep the decoded bitmap.
    when (exifInterface.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL
    )) {
        // Mended: 90 and 270 were turned the wrong way (-90 and -270).
        ExifInterface.ORIENTATION_ROTATE_90 -> bitmap = rotateBitmap(bitmap, 90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> bitmap = rotateBitmap(bitmap, -180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> bitmap = rotateBitmap(bitmap, 270f)
    }
    return bitmap
}

private fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(angle)
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * Makes the first occurrence of [spanText] clickable.
 */
private fun addClickablePart(
    spanned: Spanned,
    textView: TextView,
    spanText: String,
    viewMore: Boolean
): SpannableStringBuilder {
    val text = spanned.toString()
    val builder = SpannableStringBuilder(spanned)
    // Only the first occurrence gets the span; without a match the text is returned unspanned.
    if (text.contains(spanText)) {
        builder.setSpan(
            ExpandTextSpan(textView, viewMore),
            text.indexOf(spanText),
            text.indexOf(spanText) + spanText.length,
            0
        )
    }
    return builder
}

/**
 * Makes every web url in this text clickable; a click passes the url to [callback].
 */
fun SpannableString.withClickableUrls(callback: (String) -> Unit): SpannableString {
    // Spans are added to this same instance, which is returned for chaining.
    val text = this.toString()
    val matcher = Pattern.compile(Patterns.WEB_URL.pattern()).matcher(text)
    while (matcher.find()) {
        val url = matcher.group()
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                callback(url)
            }
        }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun setupGlobalErrorHandler(action: (Throwable) -> Unit = {}) {
    val errorHandler = GlobalErrorHandler(null)
    RxJavaPlugins.setErrorHandler(GlobalErrorConsumer(action, errorHandler))
}

/**
 * Once laid out, cuts the text of [tv] after [maxLine] lines (or keeps it whole) and
 * appends the clickable [expandText].
 */
fun makeTextViewResizable(tv: TextView, maxLine: Int, expandText: String, viewMore: Boolean) {
    // Only the first call stores the text, so later calls keep the untruncated original in tag.
    if (tv.tag == null) {
        tv.tag = tv.text
    }
    tv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Texts of two lines or fewer return here and the listener stays attached.
            if (tv.lineCount <= 2) {
                return
            }
            // Removed before replacing the text, so the relayout it causes does not run this
            // again.
            tv.viewTreeObserver.removeGlobalOnLayoutListener(this)
            if (maxLine > 0 && tv.lineCount >= maxLine) {
                // Leaves room for "... " and expandText. A line end of 120 with a 9-char
                // expandText keeps 105 chars. A negative result keeps 2 chars.
                val lineEndIndex = tv.layout.getLineEnd(maxLine - 1) - 7 - expandText.length + 1
                val text = "${tv.text.subSequence(0, if (lineEndIndex >= 0) lineEndIndex else 2)}... $expandText"
                tv.text = text
                tv.movementMethod = LinkMovementMethod.getInstance()
                tv.setText(
                    addClickablePart(SpannableString(tv.text.toString()), tv, expandText, viewMore),
                    TextView.BufferType.SPANNABLE
                )
            } else {
                // Reached when maxLine is 0 or less or the text has fewer lines. The whole text is
                // kept and expandText is appended.
                val lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
                val text = "${tv.text.subSequence(0, lineEndIndex)} $expandText"
                tv.text = text
                tv.movementMethod = LinkMovementMethod.getInstance()
                tv.setText(
                    addClickablePart(SpannableString(tv.text.toString()), tv, expandText, viewMore),
                    TextView.BufferType.SPANNABLE
                )
            }
        }
    })
}

/**
 * Below API 25 a no-op is returned, so callers can always call setup().
 */
fun createAppShortcuts(ctx: Context): AppShortcuts =
    if (Build.VERSION.SDK_INT >= 25) AppShortcutsApi25(ctx) else object : AppShortcuts {
        // Nothing to set up below API 25
        override fun setup() {}
    }

/**
 * Creates the view binding lazily from the fragment's view and drops it when the view is destroyed.
 */
fun <T : ViewBinding> Fragment.viewBinding(factory: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            binding?.let { return it }
            val viewBinding = factory(requireView())
            // Caches only while the view lifecycle is not DESTROYED; otherwise a fresh binding is
            // returned uncached.
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                viewLifecycleOwner.lifecycle.addObserver(this)
                binding = viewBinding
            }
            return viewBinding
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Dropping the binding lets the next view get a new one instead of holding old views.
            binding = null
        }
    }
