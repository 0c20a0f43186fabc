package com.pribetix.android.v4.genreindex.ui

import android.util.Log
import com.pribetix.android.content.profile.ui.ContentProfileActivity
import com.pribetix.android.v3.commons.BeyondOmnipotenceEvent
import com.pribetix.android.v4.premier.presentation.PremierViewObject
import rx.functions.Action1

/** A tapped film opens its page; a tapped offline or failed row loads the genre again. */
class GenreIndexFilmsSubscriber(private val activity: GenreIndexActivity) : Action1<BeyondOmnipotenceEvent<PremierViewObject>> {
    override fun call(event: BeyondOmnipotenceEvent<PremierViewObject>) {
        val item = event.data
        if (item is PremierViewObject.Film) {
            activity.startActivity(ContentProfileActivity.Launcher.createIntent(item.id, "genre index", activity))
        } else {
            activity.onRefresh()
        }
    }
}

/** Logs a failure of the genre index's tap stream. */
object GenreIndexErrorHandler : Action1<Throwable> {
    override fun call(error: Throwable) {
        Log.e("GenreIndexActivity", "tap", error)
    }
}
