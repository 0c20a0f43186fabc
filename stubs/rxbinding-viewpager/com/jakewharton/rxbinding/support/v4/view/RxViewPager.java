// Stands in for RxBinding 1's RxViewPager (rxbinding-support-v4), whose served artifact binds the old
// support library's ViewPager; this one binds androidx's. Only pageSelections, which the app calls.
package com.jakewharton.rxbinding.support.v4.view;

import androidx.viewpager.widget.ViewPager;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public final class RxViewPager {
    private RxViewPager() {
    }

    /** The selected page's position: the current one at once, then each newly selected one. */
    public static Observable<Integer> pageSelections(ViewPager view) {
        return Observable.create(subscriber -> {
            ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    subscriber.onNext(position);
                }
            };
            view.addOnPageChangeListener(listener);
            subscriber.add(Subscriptions.create(() -> view.removeOnPageChangeListener(listener)));
            subscriber.onNext(view.getCurrentItem());
        });
    }
}
