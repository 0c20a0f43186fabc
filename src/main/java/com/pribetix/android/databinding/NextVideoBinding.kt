/*
 * inflate creates the layout against an optional parent and adds it on request. It passes the root
 * and each found view to the private constructor.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The next-video card's views (R.layout.next_video). */
class NextVideoBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val container: View,
    @JvmField val vBanner: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val vDescription: TextView,
    @JvmField val vCountdown: TextView,
    @JvmField val btnClose: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NextVideoBinding {
            // The cast throws unless the root is a FrameLayout. parent, if given, only picks the
            // type of the root's layout params before the optional addView.
            val root = inflater.inflate(R.layout.next_video, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // Views are found left to right, and the first missing id throws NullPointerException,
            // so no binding is ever built with a null field.
            return NextVideoBinding(root, root.findViewById(R.id.container)!!, root.findViewById(R.id.v_banner)!!,
                root.findViewById(R.id.tv_title)!!, root.findViewById(R.id.v_description)!!,
                root.findViewById(R.id.v_countdown)!!, root.findViewById(R.id.btn_close)!!)
        }
    }
}
