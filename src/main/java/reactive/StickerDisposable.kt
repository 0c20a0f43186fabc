package reactive

/** The sticker box's subscriptions, disposed together. */
typealias StickerDisposable = io.reactivex.disposables.CompositeDisposable
