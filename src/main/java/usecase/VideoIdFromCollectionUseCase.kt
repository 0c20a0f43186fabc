package usecase

import io.reactivex.rxjava3.core.Single
import userprofile.UserProfileApi

/** The video a collection opens with. */
interface VideoIdFromCollectionUseCase {
    fun getVideoId(collectionId: Long): Single<Long>
}

/** The first of the collection's videos, from the API. */
class VideoIdFromCollectionUseCaseImpl(private val api: UserProfileApi) : VideoIdFromCollectionUseCase {
    override fun getVideoId(collectionId: Long): Single<Long> = Single.fromCallable {
        api.getCollectionVideos(collectionId, 1).blockingGet().videos.first().id
    }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
}
