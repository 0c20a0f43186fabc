/*
 * Shows capsules in a horizontal list and relays clicks between the adapter, a presenter and a
 * parent view. The view is its own click callback, passed into the adapter as an (Int) -> Unit,
 * and its own CapsuleListener, passed to the presenter in attach. Clicks go from the adapter
 * through invoke to the presenter; onCapsuleSelected forwards a selected capsule to the parent.
 * attach must run before any click or selection, because presenter and parentView are lateinit.
 */
package com.pribetix.android.watch.newplayer.vod.capsule

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import capsules.CapsuleAdapter
import capsules.CapsuleListener
import capsules.CapsulePresenter
import decoration.CapsuleDecoration
import model.CapsuleGroup.CapsuleItem
import player.CapsuleParentView

class VodCapsuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = -1
) : RecyclerView(
    context, attrs, defStyle
), (Int) -> Unit, CapsuleListener {

    /**
     * Reading either lateinit field before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: CapsulePresenter
    private lateinit var parentView: CapsuleParentView

    /**
     * The adapter takes this view as its position callback; init reads it, so it is created during
     * construction.
     */
    private val capsuleAdapter: CapsuleAdapter by lazy { CapsuleAdapter(this) }

    init {
        val decoration = CapsuleDecoration()
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addItemDecoration(decoration)
        // Calls RecyclerView's setAdapter directly instead of any override on this class.
        super.setAdapter(capsuleAdapter)
    }

    // Handles a click on the capsule at the given adapter position.
    override fun invoke(position: Int) {
        // The position indexes the adapter's current list, so it must be within that list's size.
        val capsule = capsuleAdapter.currentList[position]
        presenter.onCapsuleClicked(capsule)
    }

    override fun showCapsules(listOfCapsule: List<CapsuleItem>) {
        capsuleAdapter.submitList(listOfCapsule)
        requestLayout()
    }

    override fun onCapsuleSelected(capsule: CapsuleItem) {
        parentView.dispatchCapsuleSelected(capsule)
    }

    fun attach(
        presenter: CapsulePresenter,
        parentView: CapsuleParentView,
        registerLifecycleObserver: (LifecycleObserver) -> Unit
    ) {
        this.presenter = presenter
        this.parentView = parentView
        // The registrar is set before the presenter starts, so the adapter can register observers
        // for any items the presenter shows.
        capsuleAdapter.setLifecycleRegistrar(registerLifecycleObserver)
        // The view is attached before start so the presenter has a target when it begins.
        presenter.attachView(this)
        presenter.start()
    }
}
