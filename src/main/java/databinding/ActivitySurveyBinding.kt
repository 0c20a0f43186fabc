/*
 * Inflates the survey layout and looks up its toolbar, web view and overlay loader, once each by
 * id; a missing id throws during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/**
 * The survey screen's views (R.layout.activity_survey, which the older v4 survey screen shares:
 * its ids are that screen's).
 */
class ActivitySurveyBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val webView: WebView,
    @JvmField val surveyOverlayLoader: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySurveyBinding {
            // The cast needs a ConstraintLayout root, and no parent is given.
            val root = inflater.inflate(R.layout.activity_survey, null, false) as ConstraintLayout
            // The ids carry a survey_ prefix (survey_toolbar, survey_web_view) rather than the
            // plain names that the fields use.
            return ActivitySurveyBinding(
                root,
                root.findViewById(R.id.survey_toolbar)!!,
                root.findViewById(R.id.survey_web_view)!!,
                root.findViewById(R.id.survey_overlay_loader)!!,
            )
        }
    }
}
