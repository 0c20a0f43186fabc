/*
 * The presenter keeps the loaded options as a list it replaces on each tap and sends in full to
 * the view. It then recounts the selection to set the save button. Loading and saving run on the
 * io scheduler, with results on the main thread, and both are held in one CompositeDisposable.
 */
package presentation

import com.pribetix.platform.api.ContentPreferenceApi
import com.pribetix.platform.gateway.jsonapi.ContentPreferenceResource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import model.PreferenceOption
import shared.util.log.Logger

/** What the content preference presenter shows on its screen. */
interface ContentPreferenceView {
    fun setLoading(loading: Boolean)
    fun showOptions(options: List<PreferenceOption>)
    fun showEmptyState()
    fun setSubmitEnabled(enabled: Boolean)
    fun updateSaveButton(count: Int)
    fun setResultOk()
    fun showSaveError()
    fun openLogin()
    fun finish()
}

/**
 * The content preferences asked for at onboarding: the options offered (none, or a failed call,
 * shows the empty state), the user's choice (saving needs at least one), and saving it for the
 * signed-in user (signed out opens the sign-in first).
 */
class ContentPreferencePresenter(
    private val api: ContentPreferenceApi,
    private val isLoggedIn: () -> Boolean,
    private val referrer: String,
) {
    private var view: ContentPreferenceView? = null
    /**
     * This list is replaced, never changed in place. Each option's selected flag holds the user's
     * choice, and the save request reads it.
     */
    private var options = emptyList<PreferenceOption>()
    private val disposables = CompositeDisposable()

    fun attachView(view: ContentPreferenceView) {
        this.view = view
    }

    fun referrer() = referrer

    fun loadOptions() {
        view?.setLoading(true)
        disposables.add(api.getContentPreferenceOptions()
            .map { document -> document.mapNotNull { it.getContentPreferenceOptions() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loaded ->
                view?.setLoading(false)
                // A reload replaces the whole list, including any selected flags set by earlier
                // taps.
                options = loaded.map { PreferenceOption(it.id, it.name, it.icon) }
                if (options.isEmpty()) view?.showEmptyState() else view?.showOptions(options)
                // On an empty list this shows a count of 0 and disables saving.
                showChosenCount()
            }, {
                Logger.error(TAG, "content preference options failed", it)
                view?.setLoading(false)
                view?.showEmptyState()
            }))
    }

    fun onOptionClicked(option: PreferenceOption) {
        // Toggles by id, so options that share an id flip together. For example, tapping a
        // selected option with id 3 unselects it.
        options = options.map { if (it.id == option.id) it.copy(selected = !it.selected) else it }
        view?.showOptions(options)
        showChosenCount()
    }

    private fun showChosenCount() {
        val count = options.count { it.selected }
        view?.updateSaveButton(count)
        // Saving needs at least one selected option: 0 chosen disables it, and 2 chosen enables
        // it.
        view?.setSubmitEnabled(count > 0)
    }

    fun onSaveClicked() {
        // When signed out, only openLogin runs and nothing is sent; nothing here retries the save
        // after sign-in. The ?: Unit keeps the expression Unit when the view is null.
        if (!isLoggedIn()) return view?.openLogin() ?: Unit
        view?.setLoading(true)
        // Sends only the ids of the selected options.
        disposables.add(api.saveContentPreference(options.filter { it.selected }.map { ContentPreferenceResource(it.id) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.setLoading(false)
                view?.setResultOk()
                view?.finish()
            }, {
                Logger.error(TAG, "saving content preferences failed", it)
                view?.setLoading(false)
                view?.showSaveError()
            }))
    }

    fun onSkipClicked() {
        view?.finish()
    }

    private companion object {
        const val TAG = "ContentPreference"
    }
}
