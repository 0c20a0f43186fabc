/*
 * Shows shorts as a vertical pager, one short per page. Each page takes its playback info, title,
 * subtitle and error flag from ShortsViewModel. Only the settled page hosts ShortPlayback, which
 * fetches the video and hands it to the view model's single shared player. Page count follows the
 * Start events of loadStates, and every settled page after the first is passed to startPage.
 * onResume and onPause start and stop the view model's playback watcher, and onStop releases the
 * player once the activity is finishing.
 */
package com.pribetix.android.watch.shorts

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.api.ShortsPlayer
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioPlayerView.VidioPlayerViewConfig
import com.pribetix.android.R
import com.pribetix.android.fluid.watchpage.domain.FluidComponent
import com.pribetix.android.watch.shorts.compose.fluid.ShortLikeViewModel
import com.pribetix.identity.ui.login.LoginActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.drop
import usecase.GetVideoUseCase

/**
 * The short-video feed: a short a page, swiped up and down. The short of the page the user settles
 * on plays in the view model's player, with its title, subtitle and like button over it.
 */
class ShortsActivity : Hilt_ShortsActivity() {
    /**
     * These must be set before onCreate, because viewModel, ShortPlayback and likeOf read them and
     * reading an unset lateinit throws.
     */
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var getVideoUseCase: GetVideoUseCase
    lateinit var shortLikeViewModelFactory: ShortLikeViewModel.ShortLikeViewModelFactory

    /**
     * Created on first use and kept by the provider across configuration changes, so the player
     * and the page state outlive a rotation.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[ShortsViewModel::class.java] }
    private val textStyle = TextStyle(color = Color.White)

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start begins playback at page 0; on re-creation the view model that the
        // provider kept is not started again.
        if (savedInstanceState == null) viewModel.startPlayback(0)
        setContent {
            // Starts at 1 so the pager has a page before the feed's size is known; a Start event
            // of size 0 still leaves 1.
            var pageCount by remember { mutableIntStateOf(1) }
            // Only counts events; the pages read it so that each event recomposes them.
            var pageEvents by remember { mutableIntStateOf(0) }
            LaunchedEffect(Unit) {
                viewModel.loadStates.collect { event ->
                    if (event is PageEvent.Start) pageCount = maxOf(event.size, 1)
                    pageEvents++
                }
            }
            // The pager reads pageCount through this lambda, so a larger count adds pages to the
            // same pager state.
            val pagerState = rememberPagerState { pageCount }
            LaunchedEffect(pagerState) {
                // drop(1) skips the first settled page, which startPlayback(0) covers on a fresh
                // start; each later settled page goes to startPage.
                snapshotFlow { pagerState.settledPage }.drop(1).collect { viewModel.startPage(it) }
            }
            VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize().background(Color.Black)) { page ->
                // read, so that each page event (the feed loaded, a page failed) redraws the page
                pageEvents.let { }
                Box(Modifier.fillMaxSize()) {
                    val info = viewModel.getShortItem(page)
                    // A page with no item or with an error gets no player and shows only its
                    // texts.
                    if (page == pagerState.settledPage && info != null && !viewModel.hasError(page)) {
                        ShortPlayback(info)
                    }
                    Column(Modifier.align(Alignment.BottomStart).padding(16.dp)) {
                        if (viewModel.hasError(page)) BasicText(getString(R.string.shorts_error), style = textStyle)
                        viewModel.getTitleAt(page)?.let { BasicText(it, style = textStyle) }
                        viewModel.getSubtitleAt(page)?.let { BasicText(it, style = textStyle) }
                        info?.let { LikeButton(it.videoId) }
                    }
                }
            }
        }
    }

    @Composable
    private fun ShortPlayback(info: ShortPlaybackInfo) {
        // Keyed on the video id, so a different short resets video to null and fetches again.
        var video by remember(info.videoId) { mutableStateOf<Video?>(null) }
        LaunchedEffect(info.videoId) {
            // A failed fetch is the settled page's error; a fetch cancelled by leaving the page is none.
            video = runCatching { getVideoUseCase.execute(info.videoId, info.videoType) }
                .onFailure { if (it !is CancellationException) viewModel.onError(Event.Video.Error(it)) }.getOrNull()
            // Runs only when the fetch returned a video, after video has been set.
            if (video != null) info.onFetchSuccess()
        }
        // Every page shares this one player, and only the settled page composes ShortPlayback, so
        // only one video is handed to it at a time.
        ShortsPlayer(viewModel.player, video, VidioPlayerViewConfig(isAdViewEnabled = false, isSurfaceViewSecure = true))
    }

    /** The short's like button; a like without a signed-in user opens the login page. */
    @Composable
    private fun LikeButton(videoId: String) {
        // remember keeps the same like model while the page stays composed; beyond that, the
        // provider keeps it by its key.
        val like = remember(videoId) { likeOf(videoId) }
        val liked by like.liked.collectAsState()
        LaunchedEffect(like) {
            // Any event from uiEvents opens the login page; the event's value is never read.
            like.uiEvents.collect { startActivity(LoginActivity.createIntent(this@ShortsActivity, "shorts")) }
        }
        BasicText(getString(if (liked) R.string.shorts_liked else R.string.shorts_like),
            Modifier.clickable { like.toggleLike() }.padding(vertical = 8.dp), style = textStyle)
    }

    private fun likeOf(videoId: String): ShortLikeViewModel {
        val factory = viewModelFactory {
            // init() runs only when the provider first creates the model for this key; later
            // lookups with the key return that model without the initializer.
            initializer { shortLikeViewModelFactory.create(FluidComponent.EngagementBarItem.Like("like", "/watch/$videoId")).also { it.init() } }
        }
        // The key gives each video its own model, e.g. "like:42" and "like:43", both kept on this
        // activity until it is destroyed.
        return ViewModelProvider(this, factory)["like:$videoId", ShortLikeViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        viewModel.startPlaybackWatcher()
    }

    override fun onPause() {
        // Hands the player's position, in milliseconds, to the view model at every pause.
        viewModel.trackProgress(viewModel.player.currentPositionInMilliSecond)
        viewModel.stopPlaybackWatcher()
        super.onPause()
    }

    // The feed's player plays until the screen closes for good.
    override fun onStop() {
        super.onStop()
        // isFinishing is false on a rotation or a move to the background, and then the kept view
        // model's player stays usable.
        if (isFinishing) viewModel.player.release()
    }
}
