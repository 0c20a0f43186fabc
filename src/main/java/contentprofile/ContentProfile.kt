package contentprofile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pribetix.android.R
import com.pribetix.common.ui.getReferrer
import com.pribetix.platform.api.ContentProfileJsonApi
import dagger.android.HasAndroidInjector
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** The screen that hosts a content profile (film or series page). */
interface ContentProfileView {
    fun showContentProfile(contentId: Long, referer: String)
    fun getContext(): Context
}

/** Shows the content profile the screen's intent names ("ExtraFilmID", with its referrer). */
class ContentProfilePresenter {
    fun showContentProfile(view: ContentProfileView) {
        val intent = (view.getContext() as Activity).intent
        view.showContentProfile(intent.getLongExtra("ExtraFilmID", 0), intent.getReferrer().orEmpty())
    }

    /** The presenter itself holds no request; the fragment cancels its own. */
    fun cancelRequest() = Unit
}

/**
 * A content profile (".fragment.key_content_id"): its title, whether it is premier, and how many
 * playlists (seasons or parts) it has; an unknown or failed profile shows the error text.
 */
open class ContentProfileFragment : Fragment() {

    lateinit var api: ContentProfileJsonApi

    private var request: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as HasAndroidInjector).androidInjector().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_content_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val id = requireArguments().getLong(".fragment.key_content_id")
        request = Single.zip(api.getContentProfile(id), api.getPlaylist(id)) { profile, playlists -> profile.get()!! to playlists.size }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (profile, playlists) ->
                view.findViewById<TextView>(R.id.content_profile_title)!!.text = profile.title
                view.findViewById<TextView>(R.id.content_profile_details)!!.text = listOfNotNull(
                    getString(R.string.content_profile_premier).takeIf { profile.isPremier },
                    resources.getQuantityString(R.plurals.content_profile_playlists, playlists, playlists),
                ).joinToString(" · ")
            }, {
                view.findViewById<TextView>(R.id.content_profile_title)!!.setText(R.string.content_profile_failed)
            })
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }
}
