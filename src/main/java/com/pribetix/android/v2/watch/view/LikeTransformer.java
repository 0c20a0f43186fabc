package com.pribetix.android.v2.watch.view;

import com.pribetix.android.AppSchedulers;
import com.pribetix.android.exception.AuthenticationError;
import com.pribetix.android.v2.watch.api.WatchApi;
import retrofit2.HttpException;
import rx.Observable;

/** A like refused for want of a signed-in user is an authentication error; the request runs off the main thread. */
class LikeTransformer implements Observable.Transformer<WatchApi.VideoStatus, WatchApi.VideoStatus> {
    private final VideoDetailFragment fragment;

    LikeTransformer(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<WatchApi.VideoStatus> call(Observable<WatchApi.VideoStatus> request) {
        return request.subscribeOn(AppSchedulers.background()).onErrorResumeNext(throwable -> Observable.error(
                throwable instanceof HttpException && ((HttpException) throwable).code() == 401
                        ? new AuthenticationError(throwable.getMessage()) : throwable));
    }
}
