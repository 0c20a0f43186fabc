/*
 * Binds an activity to a fragment-held PlayerLifeCyclerHelper and a full-size texture view.
 * install creates the player; attachTo places the view, and prepareVod passes that same view to
 * the helper before the manifest.
 */
package com.jalsafen.videoplayer2.kondektur

import android.app.Activity
import android.view.ViewGroup
import com.pribetix.android.R

class Kondektur private constructor(private val helper: PlayerLifeCyclerHelper, activity: Activity) {

  val textureView: KondekturTextureView by lazy {
    // Reuses a view with this id already in the activity, otherwise creates one filling its
    // parent.
    val result =
        activity.findViewById<KondekturTextureView>(R.id.kmk_player_internal_kondektur) ?: run {
          KondekturTextureView(activity).apply {
            id = R.id.kmk_player_internal_kondektur
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
          }
        }
    result
  }


  fun attachTo(viewGroup: ViewGroup, useTextureView: Boolean = false) {
    if (useTextureView) {
      // Removes the view from any earlier parent, since adding a view that already has one throws.
      textureView.parent?.let { (it as? ViewGroup)?.removeView(textureView) }
      viewGroup.addView(textureView)
    } else {
      throw NotImplementedError()
    }
  }

  fun prepareVod(videoId: Int, manifestUrl: String) {
    helper.setTextureView(textureView)
    helper.prepareVod(manifestUrl)
  }

  companion object {
    fun install(a: Activity): Kondektur {
      val key = "com.jalsafen.HAIYA.PlayerLifecycler"
      // Finds the helper by tag, so repeated installs on one activity share it.
      val helper = a.fragmentManager.findFragmentByTag(key) as? PlayerLifeCyclerHelper
          ?: PlayerLifeCyclerHelper()

      if (helper.activity == null) {
        a.fragmentManager.beginTransaction()
            .add(helper, key)
            .commitAllowingStateLoss()
      }

      return Kondektur(helper, a)
    }
  }

}
