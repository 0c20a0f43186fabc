package com.pribetix.android.v2.user

import androidx.recyclerview.widget.RecyclerView
import rx.Observable
import rx.subscriptions.Subscriptions

/** The tab lists of a profile as they are scrolled. */
object ProfileScrollEvents {
    @JvmStatic
    fun scrolls(adapter: UserProfileAdapter): Observable<RecyclerView> = Observable.create { subscriber ->
        adapter.scrollListener = { subscriber.onNext(it) }
        subscriber.add(Subscriptions.create { adapter.scrollListener = null })
    }
}
