/*
 * inflate creates the layout as a FrameLayout and adds it to parent on request. It passes the root
 * plus each found view to the private constructor.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The download button's views (R.layout.download_button). */
class DownloadButtonBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val downloadButton: ImageView,
    @JvmField val downloadProgress: ProgressBar,
    @JvmField val downloadCancel: View,
    @JvmField val downloadComplete: View,
    @JvmField val progressLoadInformation: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DownloadButtonBinding {
            // The cast throws ClassCastException if the layout's root is not a FrameLayout; parent
            // only decides the type of the root's layout params here.
            val root = inflater.inflate(R.layout.download_button, parent, false) as FrameLayout
            // With a null parent, ?. skips addView whatever attachToParent says.
            if (attachToParent) parent?.addView(root)
            // The lookups run left to right and stop at the first missing id with
            // NullPointerException.
            return DownloadButtonBinding(root, root.findViewById(R.id.download_button)!!, root.findViewById(R.id.download_progress)!!,
                root.findViewById(R.id.download_cancel)!!, root.findViewById(R.id.download_complete)!!,
                root.findViewById(R.id.progress_load_information)!!)
        }
    }
}
