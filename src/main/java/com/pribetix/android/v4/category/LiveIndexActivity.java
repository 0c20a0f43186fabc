package com.pribetix.android.v4.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.android.R;
import com.pribetix.android.v3.live.LiveStreamingActivity;
import com.pribetix.android.v4.category.presenter.LiveIndexPresenter;
import com.pribetix.android.v4.category.presenter.LiveIndexPresenterImpl;
import com.pribetix.android.v4.category.presenter.LiveIndexView;
import com.pribetix.android.v4.home.presentation.NewSectionHomeAdapter;
import com.pribetix.android.v4.search.SearchActivity;
import com.pribetix.chat.util.ChatHelper;

import com.pribetix.domain.entity.Content;
import com.pribetix.domain.entity.Section;

import java.util.HashMap;
import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0004\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 $2\u00020\u00012\u00020\u0002:\u0001$B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0012\u0010\u0010\u001a\u00020\t2\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0014J\u0012\u0010\u0013\u001a\u00020\u00142\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\u0016J\b\u0010\u0017\u001a\u00020\tH\u0014J\u0012\u0010\u0018\u001a\u00020\u00142\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0016J\u0018\u0010\u001b\u001a\u00020\t2\u0006\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u0014H\u0016J\b\u0010\u001f\u001a\u00020\tH\u0002J\u0016\u0010 \u001a\u00020\t2\f\u0010!\u001a\b\u0012\u0004\u0012\u00020#0\"H\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0006\u001a\u000e\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\t0\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\n\u001a\u00020\u000b8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000f\u00a8\u0006%"}, d2 = {"Lcom/pribetix/android/v4/category/LiveIndexActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "Lcom/pribetix/android/v4/category/presenter/LiveIndexContract$View;", "()V", "adapter", "Lcom/pribetix/android/v4/category/presenter/NewSectionCategoryAdapter;", "contentClickListener", "Lkotlin/Function1;", "Lcom/pribetix/domain/entity/Content;", "", "presenter", "Lcom/pribetix/android/v4/category/presenter/LiveIndexContract$Presenter;", "getPresenter", "()Lcom/pribetix/android/v4/category/presenter/LiveIndexContract$Presenter;", "setPresenter", "(Lcom/pribetix/android/v4/category/presenter/LiveIndexContract$Presenter;)V", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onCreateOptionsMenu", "", "menu", "Landroid/view/Menu;", "onDestroy", "onOptionsItemSelected", "item", "Landroid/view/MenuItem;", "openLiveStreamPage", "id", "", "isPremium", "setupToolbar", "showSections", "sections", "", "Lcom/pribetix/domain/entity/Section;", "Companion", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public final class LiveIndexActivity extends AppCompatActivity implements LiveIndexView {
    private HashMap _$_findViewCache;
    private final Function1<Content, Unit> contentClickListener = new ContentClickHandler(this);
    private final NewSectionHomeAdapter adapter = new NewSectionHomeAdapter(this.contentClickListener);
    public LiveIndexPresenter presenter;

    // Gives the helper classes of this package access to the private adapter.
    public static final NewSectionHomeAdapter getAdapter(LiveIndexActivity activity) {
        return activity.adapter;
    }

    public final LiveIndexPresenter getPresenter() {
        LiveIndexPresenter liveIndexPresenter = this.presenter;
        if (liveIndexPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return liveIndexPresenter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_category);
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_back);
        toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("Live");
        }
        ChatHelper.inject(this);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.list_section);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.list_section);
        recyclerView.setAdapter(this.adapter);
        LiveIndexPresenter liveIndexPresenter = this.presenter;
        if (liveIndexPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ((LiveIndexPresenterImpl) liveIndexPresenter).attachView(this);
        liveIndexPresenter = this.presenter;
        if (liveIndexPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ((LiveIndexPresenterImpl) liveIndexPresenter).loadSections();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.category_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        LiveIndexPresenter liveIndexPresenter = this.presenter;
        if (liveIndexPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ((LiveIndexPresenterImpl) liveIndexPresenter).detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem == null || menuItem.getItemId() != R.id.menu_search) {
            return super.onOptionsItemSelected(menuItem);
        }
        startActivity(SearchActivity.Companion.createIntent("Live", this));
        return true;
    }

    @Override
    public void showSections(List<Section> sections) {
        runOnUiThread(new SectionsUpdater(this, sections));
    }

    @Override
    public void openLiveStreamPage(long id, boolean isPremium) {
        startActivity(new Intent(this, LiveStreamingActivity.class).putExtra(".LIVE_STREAMING_ID", id).putExtra(".EXTRA_KEY_SOURCE", "Category").putExtra(".EXTRA_IS_PREMIUM", isPremium));
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
