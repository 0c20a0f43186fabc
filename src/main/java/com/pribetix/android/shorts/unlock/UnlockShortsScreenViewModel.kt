/*
 * Drives the unlock flow for a short video, keeping a Loading/Idle UI state and emitting one-off
 * side effects. show checks access and emits one of three effects: granted, a bottom sheet built
 * from the locked content, or an error. unlock posts a purchase to the given url, then re-checks
 * access to decide between granted and error. Each operation sets Loading first and returns to
 * Idle when it ends, whether it succeeds or fails. hide cancels a pending show and closes the
 * sheet.
 */
package com.pribetix.android.shorts.unlock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribetix.android.shorts.ShortContentAccessUseCase
import com.pribetix.domain.usecase.GetTransactionResultUseCase
import com.pribetix.kmm.api.request.subscriptions.PostPurchaseProductRequest
import com.pribetix.kmm.shorts.ShortContent
import com.pribetix.kmm.shorts.ShortContentAccessResult
import com.pribetix.utils.coroutines.CoroutineDispatcherProvider
import com.pribetix.utils.coroutines.CoroutineJobTracker
import com.pribetix.utils.coroutines.safeLaunch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

@HiltViewModel
class UnlockShortsScreenViewModel @Inject constructor(
    private val shortContentAccessUseCase: ShortContentAccessUseCase,
    private val postPurchaseProduct: PostPurchaseProductRequest,
    private val getTransactionResultUseCase: GetTransactionResultUseCase,
    private val dispatcher: CoroutineDispatcherProvider
) : ViewModel(), UnlockShortsScreenActions {

    sealed interface UiState {
        data object Idle : UiState
        data object Loading : UiState
    }

    sealed interface SideEffect {
        data class ShowBottomSheet(val unlockShortsBottomSheetData: UnlockShortsBottomSheetData) : SideEffect
        data object HideBottomSheet : SideEffect
        data object ShowError : SideEffect
        data class AccessGranted(val videoId: Long) : SideEffect
    }

    private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Idle)
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    private val mutableEffects = MutableSharedFlow<SideEffect>()
    val effects: SharedFlow<SideEffect> = mutableEffects.asSharedFlow()

    /**
     * Keeps the latest ShowBottomSheet effect. It starts eagerly, so it subscribes as soon as the
     * view model is built. It is null only until the first sheet is shown, because HideBottomSheet
     * is filtered out and never clears it.
     */
    val bottomSheetState = effects.filterIsInstance(SideEffect.ShowBottomSheet::class)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Only show registers its job here, so hide can cancel a pending access check; unlock's job is
     * not tracked.
     */
    private var activeJob = CoroutineJobTracker()

    /**
     * The pending show is cancelled first so that it cannot emit a sheet or a grant after the Idle
     * reset and HideBottomSheet.
     */
    override fun hide() {
        activeJob.cancel()
        viewModelScope.launch {
            mutableState.emit(UiState.Idle)
            mutableEffects.emit(SideEffect.HideBottomSheet)
        }
    }

    override fun show(videoId: Long) {
        // Runs on the IO dispatcher. Any throwable, including a missing primary CTA, is passed to
        // onShowFailure.
        val job = viewModelScope.safeLaunch(
            coroutineContext = dispatcher.io,
            onError = ::onShowFailure
        ) {
            // Loading holds for the whole access check and drops back to Idle only after one of
            // the three effects has been emitted.
            mutableState.update { UiState.Loading }

            when (val result = shortContentAccessUseCase.execute(videoId)) {
                ShortContentAccessResult.Granted -> {
                    mutableEffects.emit(SideEffect.AccessGranted(videoId))
                }

                is ShortContentAccessResult.Locked -> {
                    val bottomSheetData = buildBottomSheetData(result.content, videoId)
                    mutableEffects.emit(SideEffect.ShowBottomSheet(bottomSheetData))
                }

                ShortContentAccessResult.Unavailable -> {
                    mutableEffects.emit(SideEffect.ShowError)
                }
            }

            mutableState.emit(UiState.Idle)
        }
        // Stores the launched job so that a later hide can cancel it.
        activeJob.set(job)
    }

    private fun buildBottomSheetData(content: ShortContent, videoId: Long): UnlockShortsBottomSheetData {
        // Throws when no CTA has the primary variant, which ends the show job through
        // onShowFailure and emits ShowError.
        val ctaPrimary = findPrimaryCta(content.ctas)
        return UnlockShortsBottomSheetData(
            videoId = videoId,
            title = content.title,
            description = content.description,
            viewCount = content.viewCount,
            likeCount = content.likeCount,
            commentsCount = content.commentCount,
            writer = content.owner?.toString().orEmpty(),
            isLocked = content.isLocked,
            action = UnlockShortsBottomSheetData.Action(
                label = ctaPrimary.label,
                actionId = ctaPrimary.action.toString(),
                url = ctaPrimary.url,
                isLocked = content.isLocked,
            )
        )
    }

    /**
     * Matching ignores case, so "Primary" and "PRIMARY" both count. The first match wins, and an
     * empty list throws.
     */
    private fun findPrimaryCta(ctas: List<ShortContent.Cta>): ShortContent.Cta = ctas
        .firstOrNull { it.variant.equals("primary", ignoreCase = true) }
        ?: error("CTA with variant primary not found")

    /**
     * Idle and ShowError are emitted from a new viewModelScope coroutine, while the log line is
     * written at once, without waiting for them.
     */
    private fun onShowFailure(throwable: Throwable) {
        viewModelScope.launch {
            mutableState.emit(UiState.Idle)
            mutableEffects.emit(SideEffect.ShowError)
        }
        Logger.d(TAG, "Error when check content access on shorts: $throwable", throwable)
    }

    /**
     * Resets the state the same way as onShowFailure, but logs nothing.
     */
    private fun onUnlockFailure(throwable: Throwable) {
        viewModelScope.launch {
            mutableState.emit(UiState.Idle)
            mutableEffects.emit(SideEffect.ShowError)
        }
    }

    /**
     * Loading is set synchronously, before the job starts. Because the job is not tracked, hide
     * does not stop an unlock in progress.
     */
    fun unlock(videoId: Long, url: String, payload: Map<String, Any>) {
        mutableState.update { UiState.Loading }
        viewModelScope.safeLaunch(
            coroutineContext = dispatcher.io,
            onError = ::onUnlockFailure
        ) {
            // A failed purchase call skips the access check entirely and goes to onUnlockFailure.
            val response = postPurchaseProduct.execute(url, payload)
            // The transaction result is fetched, then access is confirmed with the content access check
            runCatching {
                // Any failure here is swallowed, so the outcome depends only on the access check
                // that follows.
                getTransactionResultUseCase.execute(response.transactionId, "Video", videoId.toString())
            }
            // Locked and Unavailable are treated alike here: both reset the state to Idle and emit
            // ShowError.
            when (shortContentAccessUseCase.execute(videoId)) {
                ShortContentAccessResult.Granted -> {
                    mutableState.emit(UiState.Idle)
                    mutableEffects.emit(SideEffect.AccessGranted(videoId))
                }

                else -> {
                    mutableState.emit(UiState.Idle)
                    mutableEffects.emit(SideEffect.ShowError)
                }
            }
        }
    }

    companion object {
        private const val TAG = "UnlockShortsScreenViewModel"
    }
}
