/*
 * Shows a bottom-sheet dialog that lists groups of media tracks the user can pick from. Each group
 * is one submitted option: a header, then one row per track, with a check mark on the selected
 * track. Callers add options, and the root adapter wraps each one in its own nested item adapter.
 * show() picks a vertical or horizontal layout for the groups and attaches the root adapter before
 * the dialog appears. The portrait flag lives in both the dialog and the root adapter, and
 * setIsPortrait changes both together.
 */
package com.jalsafen.videoplayer2.internal.view

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalsafen.videoplayer2.api.TrackController.MediaTrack
import com.jalsafen.videoplayer2.internal.utils.withText
import com.jalsafen.videoplayer2.internal.view.presentation.KmkPlayerViewPresenter
import com.pribetix.android.R

class KmkBottomSheetSelectionDialog(context: Context) :
    BottomSheetDialog(context, R.style.PlayerTransparentBottomSheetDialog) {

    private var isPortrait: Boolean = true
    /**
     * Assigned in init, so every public method can use it without a check.
     */
    private lateinit var optionAdapter: RootOptionAdapter

    init {
        // The content view has to be set first, otherwise the btnClose lookup below finds nothing.
        setContentView(layoutInflater.inflate(R.layout.layout_bottom_sheet_selection_dialog, null, false))
        findViewById<AppCompatImageView>(R.id.btnClose)?.setOnClickListener {
            dismiss()
        }
        optionAdapter = RootOptionAdapter(context)
        expandDialog()
    }

    private fun expandDialog() {
        // Runs on every show, so the sheet opens fully expanded each time rather than at a partial
        // height.
        setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            parentLayout?.let { bottomSheet ->
                val behaviour = BottomSheetBehavior.from(bottomSheet).apply {
                    this.state = BottomSheetBehavior.STATE_EXPANDED
                    // With a zero peek height, collapsing hides the sheet completely, so the
                    // callback below dismisses instead of leaving an invisible dialog open.
                    this.peekHeight = 0
                }

                behaviour.setBottomSheetCallback(object :
                        BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // With a zero peek height a collapsed sheet is no longer visible
                            when (newState) {
                                BottomSheetBehavior.STATE_COLLAPSED -> dismiss()
                            }
                        }
                    })
            }
        }
    }

    /**
     * Each call adds one more group after the existing ones. Groups keep building up until reset()
     * clears them.
     */
    fun addOption(option: KmkPlayerViewPresenter.Option, onOptionSelected: (option: MediaTrack) -> Unit) {
        optionAdapter.submitList(option, onOptionSelected)
    }

    fun reset() {
        dismiss()
        optionAdapter.resetItem()
    }

    /**
     * Dismissing means the next show() rebuilds the layout manager for the new orientation. The
     * adapter's flag only affects row views created after this call.
     */
    fun setIsPortrait(isPortrait: Boolean) {
        this.isPortrait = isPortrait
        optionAdapter.setIsPortrait(isPortrait)
        dismiss()
    }

    override fun show() {
        // The layout manager and adapter are set again on each show, so the group direction
        // follows the latest isPortrait: stacked when portrait, side by side otherwise.
        findViewById<RecyclerView>(R.id.vOptionRoot)?.run {
            layoutManager = if (isPortrait) LinearLayoutManager(this.context) else
                LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            adapter = optionAdapter
        }
        super.show()
    }

    class RootOptionAdapter(private val context: Context) :
        RecyclerView.Adapter<RootOptionAdapter.RootOptionViewHolder>() {

        /**
         * Holds one nested adapter per submitted option. The list index matches the row position
         * in the root list.
         */
        private var optionAdapters: MutableList<OptionItemAdapter> = ArrayList()
        private var isPortrait: Boolean = true

        override fun getItemCount(): Int = optionAdapters.size

        fun resetItem() {
            optionAdapters = ArrayList()
        }

        fun setIsPortrait(isPortrait: Boolean) {
            this.isPortrait = isPortrait
        }

        fun submitList(option: KmkPlayerViewPresenter.Option, onOptionSelected: (option: MediaTrack) -> Unit) {
            val optionAdapter = OptionItemAdapter(context)
            optionAdapter.submitList(option, onOptionSelected)
            optionAdapters.add(optionAdapter)
        }

        override fun onBindViewHolder(holder: RootOptionViewHolder, position: Int) {
            // Each root row hosts its own vertical list, bound to the nested adapter of that
            // group.
            holder.itemView.findViewById<RecyclerView>(R.id.vOptionList)?.apply {
                layoutManager = LinearLayoutManager(this.context)
                adapter = optionAdapters[position]
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RootOptionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_option_root, parent, false)
            val metrics = DisplayMetrics()
            // The screen width comes from the display metrics. If no window manager is found, the
            // metrics stay unfilled and widthPixels stays 0.
            val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java)
            windowManager?.defaultDisplay?.getMetrics(metrics)
            val defWidth = metrics.widthPixels
            // Uses the parent's measured width unless it is wider than the screen; a screen width
            // of 0 always keeps the measured width. Example: parent 1200 on a 1080 screen gives
            // 1080; parent 900 gives 900.
            val parentWidth = parent.measuredWidth.takeIf { it <= defWidth || defWidth == 0 } ?: defWidth
            if (isPortrait) {
                view.minimumWidth = parentWidth
            } else {
                // In landscape the groups split the width equally. Example: 1080 with two groups
                // gives 540 each. Rows are only created when the item count is above zero, so the
                // divisor is never zero here.
                view.minimumWidth = parentWidth / optionAdapters.size
            }
            return RootOptionViewHolder(view)
        }

        class RootOptionViewHolder(view: View) : RecyclerView.ViewHolder(view)

        class OptionItemAdapter(private val context: Context) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            private var optionsVO: MutableList<OptionViewObject> = ArrayList()

            override fun getItemCount(): Int = optionsVO.size

            /**
             * The layout resource id doubles as the view type, so onCreateViewHolder can inflate
             * it directly.
             */
            override fun getItemViewType(position: Int): Int {
                return when (optionsVO[position]) {
                    is OptionViewObject.Header -> R.layout.layout_option_header
                    is OptionViewObject.Item -> R.layout.layout_option_item
                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                when (val choose = optionsVO[position]) {
                    is OptionViewObject.Header -> {
                        holder.itemView.findViewById<TextView>(R.id.vOptionTitle)?.run {
                            text = choose.title
                        }
                    }
                    is OptionViewObject.Item -> {
                        (holder as OptionItemViewHolder).bind(choose)
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                // Any view type other than the header layout gets an item holder.
                return if (viewType == R.layout.layout_option_header)
                    OptionHeaderViewHolder(view)
                else
                    OptionItemViewHolder(view)
            }

            /**
             * Adds the header first, then one item per track. Only a track equal to
             * option.selected starts out marked.
             */
            fun submitList(option: KmkPlayerViewPresenter.Option, onOptionSelected: (option: MediaTrack) -> Unit) {
                val header = OptionViewObject.Header(
                    when (option) {
                        is KmkPlayerViewPresenter.Option.VideoQuality -> context.getString(R.string.player_label_quality)
                        is KmkPlayerViewPresenter.Option.Subtitle -> context.getString(R.string.player_label_subtitle)
                    }
                )
                optionsVO.add(header)
                option.options.forEach {
                    optionsVO.add(OptionViewObject.Item(it, it == option.selected, onOptionSelected))
                }
            }

            inner class OptionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
            inner class OptionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

                private fun activateState(textView: TextView) {
                    with(textView) {
                        isActivated = true
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.player_ic_icon_checklist,
                            0
                        )
                    }
                }

                private fun deActiveState(textView: TextView) {
                    with(textView) {
                        isActivated = false
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }

                /**
                 * Clears the flag on every item in this group only, then sets it on the chosen
                 * item. This keeps at most one selected track per group.
                 */
                fun updateSelectedOnItem(item: OptionViewObject.Item) {
                    optionsVO.filterIsInstance<OptionViewObject.Item>().forEach { it.isSelected = false }
                    item.isSelected = true
                }

                fun bind(item: OptionViewObject.Item) {
                    (itemView as TextView).apply {
                        withText(item.option.name)
                        if (item.isSelected) activateState(this)
                        else deActiveState(this)
                        // The caller's callback runs before the flags change. activateState marks
                        // the tapped view at once, and notifyDataSetChanged rebinds the other rows
                        // so the previous check mark disappears.
                        setOnClickListener {
                            item.onOptionSelected.invoke(item.option)
                            updateSelectedOnItem(item)
                            activateState(this)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Headers and items share one list per group. isSelected is a var so the selection can change
     * in place without replacing list entries.
     */
    sealed class OptionViewObject {
        data class Header(val title: String) : OptionViewObject()
        data class Item(
            val option: MediaTrack,
            var isSelected: Boolean,
            val onOptionSelected: (option: MediaTrack) -> Unit
        ) : OptionViewObject()
    }
}
