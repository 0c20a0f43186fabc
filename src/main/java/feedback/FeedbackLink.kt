package feedback

import java.io.Serializable

/** Where a content's feedback form is sent. */
data class FeedbackLink(val url: String) : Serializable
