/*
 * inflate creates the layout against a non-null parent and adds it when asked; the constructor
 * then finds the text and the button once.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The games error message with its retry button (R.layout.gamez_error). */
class GamezErrorBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val errorText: TextView = rootView.findViewById(R.id.error_text)!!
    @JvmField val reloadBtn: Button = rootView.findViewById(R.id.reload_btn)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): GamezErrorBinding {
            // Inflating with attachToRoot false and adding on the next line gives the root layout
            // params from parent either way. The cast throws unless the root is a LinearLayout.
            val root = inflater.inflate(R.layout.gamez_error, parent, false) as LinearLayout
            if (attachToParent) parent.addView(root)
            return GamezErrorBinding(root)
        }
    }
}
