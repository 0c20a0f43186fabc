package com.pribetix.android.v4.movieprofile.ui

import android.os.Bundle
import com.pribetix.common.ui.referrer
import com.pribetix.platform.gateway.responses.Film
import contentprofile.ContentProfileFragment

/** The film page: a film's content profile, by the film or its id, with the screen it came from. */
class MovieProfileFragment : ContentProfileFragment() {
    companion object {
        @JvmStatic
        fun createArguments(film: Film, screenName: String) = createArguments(film.id, screenName)

        @JvmStatic
        fun createArguments(filmId: Int, screenName: String) = createArguments(filmId.toLong(), screenName)

        private fun createArguments(id: Long, screenName: String) = Bundle().apply {
            putLong(".fragment.key_content_id", id)
            referrer(screenName)
        }
    }
}
