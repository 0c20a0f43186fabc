package com.pribetix.android.v2.watch.view;


/** Opens the app's database off the main thread, so the page's first queries find it ready. */
final class BackgroundSetup implements java.util.concurrent.Callable<Object> {
    private final VideoDetailFragment fragment;

    BackgroundSetup(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call() {
        return fragment.databaseHelper.getWritableDatabase();
    }
}
