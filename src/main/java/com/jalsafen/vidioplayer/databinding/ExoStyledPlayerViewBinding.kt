/*
 * Gives typed access to the child views of the player layout, each found by its resource id under
 * one root view. inflate attaches the layout to a required parent and then calls bind on that
 * parent. bind looks up each id in a fixed order, and the first view it cannot find ends the
 * lookup with an exception that names that id. Callers then read the views through the public
 * fields.
 */
package com.jalsafen.vidioplayer.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.SubtitleView
import com.jalsafen.vidioplayer.R


/**
 * The constructor is private, so instances come only from bind, after every view has been found,
 * and no field is ever null.
 */
class ExoStyledPlayerViewBinding private constructor(
  private val rootView: View,
  @JvmField val exoAdOverlay: FrameLayout,
  @JvmField val exoArtwork: ImageView,
  @JvmField val exoBuffering: ProgressBar,
  @JvmField val exoContentFrame: AspectRatioFrameLayout,
  @JvmField val exoController: StyledPlayerControlView,
  @JvmField val exoErrorMessage: TextView,
  @JvmField val exoMimeTypeInfo: TextView,
  @JvmField val exoNerdStatContainer: LinearLayout,
  @JvmField val exoNetworkSpeedInfo: TextView,
  @JvmField val exoOverlay: FrameLayout,
  @JvmField val exoShutter: View,
  @JvmField val exoSubtitles: SubtitleView,
) : ViewBinding {
  /**
   * After inflate this is the parent that was passed in, because bind receives the parent and not
   * an inflated child.
   */
  override fun getRoot(): View = rootView

  companion object {
    @JvmStatic
    fun bind(rootView: View): ExoStyledPlayerViewBinding {
      // id keeps its last value across the nested checks, so when any lookup returns null it still
      // holds the id that failed, and the error message reads it.
      var id: Int
      id = R.id.exo_ad_overlay
      // The nullable cast turns a missing view into null; a view that exists but has another type
      // throws ClassCastException here instead of giving the missing-id message.
      val exoAdOverlay = ViewBindings.findChildViewById<View>(rootView, id) as FrameLayout?
      if (exoAdOverlay != null) {
        id = R.id.exo_artwork
        val exoArtwork = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
        if (exoArtwork != null) {
          id = R.id.exo_buffering
          val exoBuffering = ViewBindings.findChildViewById<View>(rootView, id) as ProgressBar?
          if (exoBuffering != null) {
            id = R.id.exo_content_frame
            val exoContentFrame = ViewBindings.findChildViewById<View>(rootView, id) as AspectRatioFrameLayout?
            if (exoContentFrame != null) {
              id = R.id.exo_controller
              val exoController = ViewBindings.findChildViewById<View>(rootView, id) as StyledPlayerControlView?
              if (exoController != null) {
                id = R.id.exo_error_message
                val exoErrorMessage = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                if (exoErrorMessage != null) {
                  id = R.id.exo_mime_type_info
                  val exoMimeTypeInfo = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                  if (exoMimeTypeInfo != null) {
                    id = R.id.exo_nerd_stat_container
                    val exoNerdStatContainer = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?
                    if (exoNerdStatContainer != null) {
                      id = R.id.exo_network_speed_info
                      val exoNetworkSpeedInfo = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                      if (exoNetworkSpeedInfo != null) {
                        id = R.id.exo_overlay
                        val exoOverlay = ViewBindings.findChildViewById<View>(rootView, id) as FrameLayout?
                        if (exoOverlay != null) {
                          id = R.id.exo_shutter
                          // The shutter is kept as a plain View, so this lookup has no cast and
                          // only its presence is checked.
                          val exoShutter: View? = ViewBindings.findChildViewById<View>(rootView, id)
                          if (exoShutter != null) {
                            id = R.id.exo_subtitles
                            val exoSubtitles = ViewBindings.findChildViewById<View>(rootView, id) as SubtitleView?
                            if (exoSubtitles != null) {
                              // This is reached only when all twelve lookups succeed.
                              return ExoStyledPlayerViewBinding(rootView, exoAdOverlay, exoArtwork,
                          exoBuffering, exoContentFrame, exoController, exoErrorMessage,
                          exoMimeTypeInfo, exoNerdStatContainer, exoNetworkSpeedInfo, exoOverlay,
                          exoShutter, exoSubtitles)
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // getResourceName gives the full name in the form package:type/entry, so the message names
      // the view that was not found.
      val missingId = rootView.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ExoStyledPlayerViewBinding {
      // A null parent fails at once, because the views must be attached to a parent for bind to
      // search.
      if (parent == null) {
        throw NullPointerException("parent")
      }
      // With a non-null parent the inflated views are attached to it, which is why the next line
      // binds the parent itself.
      inflater.inflate(R.layout.exo_styled_player_view, parent)
      return bind(parent)
    }
  }
}
