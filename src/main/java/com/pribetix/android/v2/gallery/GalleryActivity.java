/*
 * Lets the user pick a media file from a two-column grid, optionally for a contest whose id
 * travels in the ".contest_id" extra. onCreate injects the presenter, sends a screen-view hit, and
 * sets up the grid and its adapter. It then loads the items on an io thread and hands them to
 * callbacks on the main thread. Those callback types call the static helpers here with the
 * activity. When a child activity returns RESULT_OK, this activity passes that result back to its
 * caller and closes.
 */
package com.pribetix.android.v2.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.ui.view.adapter.MediaAdapter;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.analytics.GalleryPresenter;
import com.pribetix.android.v2.analytics.event.AnalyticsTracker;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GalleryActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.loading_progressbar) View progressbar;
    MediaAdapter adapter;
    // Set by the application component (public: it injects from another package)
    public GalleryPresenter presenter;

    /**
     * This returns -1 both when there is no intent and when the extra is missing, so -1 means "no
     * contest".
     */
    static int getContestId(GalleryActivity activity) {
        Intent intent = activity.getIntent();
        return intent != null ? intent.getIntExtra(".contest_id", -1) : -1;
    }

    public static Intent createIntent(Context context) {
        // Storing -1 explicitly gives the same result as createContestIntent with no contest.
        return new Intent(context, GalleryActivity.class)
                .putExtra(".contest_id", -1);
    }

    public static Intent createContestIntent(Context context, int contestId) {
        return new Intent(context, GalleryActivity.class)
                .putExtra(".contest_id", contestId);
    }

    /**
     * The whole list is replaced and then the grid is told to redraw everything.
     */
    static void showItems(GalleryActivity activity, List list) {
        activity.adapter.setItems(list);
        activity.adapter.notifyDataSetChanged();
    }

    static AnalyticsTracker pickFileEvent() {
        // The hit uses category "upload", action "gallery" and label "pick file", under the same
        // screen name as the view hit in onCreate.
        return AnalyticsTracker.from(new HitBuilders.EventBuilder("upload", "gallery")
                .setLabel("pick file")).withScreenName("upload file");
    }

    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * This is added on all four sides, so two neighbouring items end up 10 pixels apart.
         */
        private int spacing = 5;

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            rect.left = spacing;
            rect.right = spacing;
            rect.bottom = spacing;
            rect.top = spacing;
        }
    }

    /**
     * The result is 0 when the source cannot be opened, when the value is missing or not numeric,
     * or on SDKs below 17, where the "0" default is parsed.
     */
    static int extractMetadataInt(String path) {
        MediaMetadataRetriever retriever = null;
        int duration;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);

            // 24 is the video rotation metadata key, available from API 17
            String inCaseError = "0";
            if (Build.VERSION.SDK_INT >= 17) {
                inCaseError = retriever.extractMetadata(24);
            }
            duration = Integer.parseInt(inCaseError);
        } catch (Exception e) {
            duration = 0;
        } finally {
            // release() declares IOException on newer SDKs; a failed release changes nothing here
            if (retriever != null) try { retriever.release(); } catch (java.io.IOException ignored) { }
        }
        return duration;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on, whatever the request code. Any other result leaves the
        // gallery open.
        switch (resultCode) {
            case RESULT_OK:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the screen-view hit below is sent through presenter.
        component.inject(this);
        setContentView(R.layout.activity_gallery);
        // The content view must be set before binding, or the required lookups fail.
        ButterKnife.bind(this);

        AnalyticsTracker
                .from(new HitBuilders.ScreenViewBuilder())
                .withScreenName("upload file")
                .send(presenter);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MediaAdapter(new GalleryItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration());

        toolbar.setNavigationOnClickListener(new GalleryNavigateUpListener(this));

        // The scheduler calls can be written in either order. The callable runs on io, and the
        // success or error action runs on the main thread.
        Single.fromCallable(new GalleryLoadFunction(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                        new GalleryLoadSuccessAction(this),
                        new GalleryLoadErrorAction(this));
    }

}
