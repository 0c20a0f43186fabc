package gn

import androidx.annotation.StringRes
import com.pribetix.android.R

/** The sections of the live page's list, with their titles. */
enum class SectionType(@StringRes val title: Int) {
    OTHER_LIVE_STREAMS(R.string.section_other_live_streams),
}
