package com.pribetix.android.v4.genreindex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.di.ActivityComponent;
import com.pribetix.android.v3.commons.AdapterEvents;
import com.pribetix.android.v3.commons.BeyondOmnipotenceAdapter;
import com.pribetix.android.v3.commons.BeyondOmnipotenceEvent;
import com.pribetix.android.v4.genreindex.presentation.GenreIndexContract;
import com.pribetix.android.v4.genreindex.presentation.GenreIndexPresenter;
import com.pribetix.android.v4.premier.presentation.PremierViewObject;

import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

@Metadata(bv = {1, 0, 3}, d1 = {"\0l\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010 \n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\0 /2\u00020\u00012\u00020\u00022\u00020\u0003:\u0001/B\u0005\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\b0\u000fH\u0002J\b\u0010\u0017\u001a\u00020\u0018H\u0002J\b\u0010\u0019\u001a\u00020\u0018H\u0002J\u0012\u0010\u001a\u001a\u00020\u00182\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0014J\b\u0010\u001d\u001a\u00020\u0018H\u0014J\u0012\u0010\u001e\u001a\u00020\u001f2\b\u0010 \u001a\u0004\u0018\u00010!H\u0016J\b\u0010\"\u001a\u00020\u0018H\u0016J\b\u0010#\u001a\u00020\u0018H\u0002J\b\u0010$\u001a\u00020\u0018H\u0002J\b\u0010%\u001a\u00020\u0018H\u0016J\u0016\u0010&\u001a\u00020\u00182\f\u0010'\u001a\b\u0012\u0004\u0012\u00020\b0(H\u0016J\b\u0010)\u001a\u00020\u0018H\u0016J\u0010\u0010*\u001a\u00020\u00182\u0006\u0010+\u001a\u00020\u001fH\u0016J\u0010\u0010,\u001a\u00020\u00182\u0006\u0010-\u001a\u00020.H\u0016RJ\u0010\u0005\u001a>\u0012\u0018\u0012\u0016\u0012\u0004\u0012\u00020\b \t*\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u00070\u0007 \t*\u001e\u0012\u0018\u0012\u0016\u0012\u0004\u0012\u00020\b \t*\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u00070\u0007\u0018\u00010\u00060\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\b0\u000fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\u0010\u001a\u00020\u00118\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015\u00a8\u00060"}, d2 = {"Lcom/pribetix/android/v4/genreindex/ui/GenreIndexActivity;", "Lcom/pribetix/android/v2/BaseActivity;", "Lcom/pribetix/android/v4/genreindex/presentation/GenreIndexContract$View;", "Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout$OnRefreshListener;", "()V", "adapterClick", "Lrx/Observable;", "Lcom/pribetix/android/v3/commons/BeyondOmnipotenceEvent;", "Lcom/pribetix/android/v4/premier/presentation/PremierViewObject;", "kotlin.jvm.PlatformType", "compositeSubscription", "Lrx/subscriptions/CompositeSubscription;", "genreId", "", "parentAdapter", "Lcom/pribetix/android/v3/commons/BeyondOmnipotenceAdapter;", "presenter", "Lcom/pribetix/android/v4/genreindex/presentation/GenreIndexContract$Presenter;", "getPresenter", "()Lcom/pribetix/android/v4/genreindex/presentation/GenreIndexContract$Presenter;", "setPresenter", "(Lcom/pribetix/android/v4/genreindex/presentation/GenreIndexContract$Presenter;)V", "getParentAdapter", "initRecyclerView", "", "loadData", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onOptionsItemSelected", "", "item", "Landroid/view/MenuItem;", "onRefresh", "registerClick", "setupToolbar", "showFailedToLoadError", "showFilms", "genreIndex", "", "showOfflineState", "showRefreshingLoader", "isRefreshing", "updateToolbarTitle", "title", "", "Companion", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public final class GenreIndexActivity extends BaseActivity implements GenreIndexContract.View, SwipeRefreshLayout.OnRefreshListener {
    private static final String EXTRA_GENRE_ID = "extra_genre_id";
    private static final String EXTRA_GENRE_TITLE = "extra_genre_title";
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private int genreId;
    public GenreIndexContract.Presenter presenter;
    private final BeyondOmnipotenceAdapter<PremierViewObject> parentAdapter;
    private final Observable<BeyondOmnipotenceEvent<PremierViewObject>> adapterClick;

    public GenreIndexActivity() {
        BeyondOmnipotenceAdapter<PremierViewObject> adapter = new BeyondOmnipotenceAdapter<>(new GenreIndexViewHolderFactory(this),
                GenreIndexViewTypeMapper.INSTANCE, GenreIndexItemIdMapper.INSTANCE);
        adapter.setHasStableIds(true);
        this.parentAdapter = adapter;
        this.adapterClick = AdapterEvents.clicks(this.parentAdapter).share();
    }

    public static final CompositeSubscription getCompositeSubscription(GenreIndexActivity activity) {
        return activity.compositeSubscription;
    }

    public static final int getGenreId(GenreIndexActivity activity) {
        return activity.genreId;
    }

    public static final BeyondOmnipotenceAdapter<PremierViewObject> getParentAdapter(GenreIndexActivity activity) {
        return activity.parentAdapter;
    }

    @Override
    public void showOfflineState() {
        this.parentAdapter.setData(CollectionsKt.listOf(PremierViewObject.Offline.INSTANCE));
        this.parentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshingLoader(boolean isRefreshing) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.premier_refresher);
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void updateToolbarTitle(String title) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }
    }

    public final GenreIndexContract.Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void showFailedToLoadError() {
        this.parentAdapter.setData(CollectionsKt.listOf(PremierViewObject.LoadFailed.INSTANCE));
        this.parentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_genre_premier);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((ActivityComponent) getComponent()).inject(this);
        Intent intent = getIntent();
        Bundle extras;
        this.genreId = (intent == null || (extras = intent.getExtras()) == null) ? 0 : extras.getInt(EXTRA_GENRE_ID);
        if (this.genreId == 0) {
            throw new ExceptionInInitializerError("Provide genre id. 0 is not correct bro.");
        }
        ((GenreIndexPresenter) this.presenter).attachView(this);
        ((GenreIndexPresenter) this.presenter).start();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GenreIndexSpanSizeLookup(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.film_list);
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.film_list);
        recyclerView2.setAdapter(this.parentAdapter);
        Intent intent2 = getIntent();
        Bundle extras2;
        String string = (intent2 == null || (extras2 = intent2.getExtras()) == null) ? null : extras2.getString(EXTRA_GENRE_TITLE);
        if (string != null) {
            updateToolbarTitle(string);
        }
        ((GenreIndexPresenter) this.presenter).setGenreId(this.genreId);
        ((GenreIndexPresenter) this.presenter).loadGenreIndex(Integer.valueOf(this.genreId));
        Subscription clickSubscription = this.adapterClick.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GenreIndexFilmsSubscriber(this), GenreIndexErrorHandler.INSTANCE);
        this.compositeSubscription.add(clickSubscription);
        ((SwipeRefreshLayout) findViewById(R.id.premier_refresher)).setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        this.compositeSubscription.clear();
        ((GenreIndexPresenter) this.presenter).detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem != null && menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRefresh() {
        if (this.genreId != 0) {
            showRefreshingLoader(true);
            ((GenreIndexPresenter) this.presenter).loadGenreIndex(Integer.valueOf(this.genreId));
        }
    }

    @Override
    public void showFilms(List<? extends PremierViewObject> genreIndex) {
        showRefreshingLoader(false);
        this.parentAdapter.setData(genreIndex);
        this.parentAdapter.notifyDataSetChanged();
    }

    public static final Intent createIntent(Context context, int genreId, String genreTitle) {
        Intent intent = new Intent(context, GenreIndexActivity.class);
        intent.putExtra(EXTRA_GENRE_ID, genreId);
        intent.putExtra(EXTRA_GENRE_TITLE, genreTitle);
        return intent;
    }
}
