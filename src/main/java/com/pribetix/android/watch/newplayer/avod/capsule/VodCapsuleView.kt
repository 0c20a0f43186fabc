/*
 * Shows a horizontal, scrollable row of VOD capsules and passes clicks back to a presenter. bind
 * must run before any other call, because it sets the lateinit presenter and parent view. It then
 * attaches this view to the presenter and asks it to load. The presenter answers through
 * showCapsules, and selected capsules are passed up to the parent view.
 */
package com.pribetix.android.watch.newplayer.avod.capsule

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.watch.newplayer.content.view.ParentView
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.model.VodCapsule
import com.pribetix.android.watch.newplayer.livestream.view.CapsuleItemDecoration

/**
 * The view is passed to its own adapter as a (Int) -> Unit callback, and invoke turns a position
 * into a capsule for the presenter.
 */
class VodCapsuleView : RecyclerView, (Int) -> Unit, CapsuleView {

    private lateinit var presenter: CapsulePresenter

    private lateinit var parentView: ParentView

    private val capsuleAdapter by lazy { CapsuleAdapter(this) }

    private val itemDecoration = CapsuleItemDecoration()

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int = -1) : super(
        context,
        attributeSet,
        defStyle
    ) {

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        this.setLayoutManager(layoutManager)
        this.addItemDecoration(itemDecoration)
        this.adapter = capsuleAdapter
    }

    fun bind(
        presenter: CapsulePresenter,
        parentView: ParentView,
        registerLifecycleObserver: (LifecycleObserver) -> Unit
    ) {
        this.presenter = presenter
        this.parentView = parentView
        capsuleAdapter.setLifecycleObserverRegistrar(registerLifecycleObserver)
        // The view is attached before loading so the presenter already has a view to deliver
        // capsules to.
        presenter.attachView(this)
        presenter.loadCapsules()
    }

    override fun notifyParentRefresh() {
        parentView.refresh()
    }

    override fun invoke(position: Int) {
        // The position indexes the list last submitted to the adapter, so a position outside that
        // list throws.
        presenter.onCapsuleClicked(capsuleAdapter.currentList[position])
    }

    override fun showCapsules(listOfCapsule: List<VodCapsule>) {
        capsuleAdapter.submitList(listOfCapsule)
        requestLayout()
    }

    override fun onCapsuleSelected(vodCapsule: VodCapsule) {
        parentView.onCapsuleSelected(vodCapsule)
    }
}
