/*
 * Runs the search screen. As the user types, the text goes through a filter to a keyword observer,
 * and suggestions handed to showSuggestedKeyword are shown in a list. The search action or a
 * picked suggestion opens a result fragment, and a section of that result can be opened as a
 * detail fragment stacked on top of it. The activity holds the current keyword, a random id per
 * search and the referrer from the launching intent, and passes them to each fragment in its
 * arguments. Rx subscriptions on the search box share one CompositeDisposable that is disposed in
 * onDestroy, and views are looked up through a map cache.
 */
package com.pribetix.android.v4.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.SearchSuggestion;
import logging.Logger;
import com.pribetix.android.R;
import com.pribetix.android.ViewUtils;
import com.pribetix.android.tracker.SearchPageTracker;
import com.pribetix.android.v3.commons.OmnipotenceAdapter;
import com.pribetix.chat.util.ChatHelper;
import com.pribetix.domain.usecase.SearchUseCase;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;

public final class SearchActivity
  extends AppCompatActivity
  implements HasAndroidInjector, SearchView, SearchResultAdapter.ViewAllListener, SearchResultFragment.SearchResultListener
{
  private HashMap _$_findViewCache;

  private final CompositeDisposable disposableBag;
  /**
   * Built on the first getSuggestionAdapter call; LazyThreadSafetyMode.NONE does no locking, so it
   * must only be read from one thread.
   */
  private final Lazy suggestionAdapter;
  public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;
  public SearchPresenter presenter;
  public SearchPageTracker tracker;
  /**
   * currentKeyword and searchUUID stay null until showResult runs, and openDetailScreen passes
   * them on as they are; shouldBeTracked starts false and is set once.
   */
  public static final SearchActivity.Companion Companion = new SearchActivity.Companion(); private SearchKeyword currentKeyword; private String searchUUID; private String referrer; private boolean shouldBeTracked;

  public SearchActivity() {
    this.disposableBag = new CompositeDisposable();
    this.suggestionAdapter = LazyKt.lazy(LazyThreadSafetyMode.NONE, SuggestionAdapterInitializer.INSTANCE);
  }

  public final SearchPresenter getPresenter() {
    return this.presenter;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before attachView and super.onCreate, so the presenter exists before anything
    // uses it; the cast throws if the injected presenter is not a SearchPresenterImpl.
    ChatHelper.inject(this);
    ((SearchPresenterImpl)this.presenter).attachView(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_search);

    Intent intent = getIntent();
    Bundle extras = intent != null ? intent.getExtras() : null;
    this.referrer = extras != null ? extras.getString("referrer") : null;
    // A missing intent, extras bundle or extra all fall back to an empty string, so referrer is
    // never null after this point.
    if (this.referrer == null) this.referrer = "";

    ((RecyclerView)_$_findCachedViewById(R.id.recyclerSuggestion)).setLayoutManager(new LinearLayoutManager(this, 1, false));
    ((RecyclerView)_$_findCachedViewById(R.id.recyclerSuggestion)).setAdapter(getSuggestionAdapter());
    ((ImageButton)_$_findCachedViewById(R.id.clearKeywordButton)).setOnClickListener(new ClearKeywordClickListener(this));
    ((ImageButton)_$_findCachedViewById(R.id.backButton)).setOnClickListener(new BackClickListener(this));

    EditText searchBox = (EditText)_$_findCachedViewById(R.id.searchBox);
    // Only editor actions that pass SearchActionFilter reach SearchBoxConsumer, and errors go to
    // SearchBoxErrorConsumer rather than being left unhandled.
    Disposable disposable = RxTextView.editorActions(searchBox).filter(SearchActionFilter.INSTANCE).subscribe(new SearchBoxConsumer(this), SearchBoxErrorConsumer.INSTANCE);
    this.disposableBag.add(disposable);

    EditText searchBoxText = (EditText)_$_findCachedViewById(R.id.searchBox);
    // startWith puts an empty string ahead of the typed text; whether it reaches
    // KeywordTextObserver depends on KeywordFilter.
    Disposable keywordDisposable = RxTextView.textChanges(searchBoxText).map(TextToStringMapper.INSTANCE).startWith("").filter(KeywordFilter.INSTANCE).subscribe(new KeywordTextObserver(this), KeywordErrorConsumer.INSTANCE);
    this.disposableBag.add(keywordDisposable);

    getSuggestionAdapter().setOnItemClickListener(new SuggestionClickListener(this));
  }

  @Override
  public void onBackPressed() {
    // showResult keeps one result entry on the stack and openDetailScreen adds one above it. A
    // count of 2, result plus detail, pops back to the result and restores the search box; a count
    // of 1 or 0 closes the screen.
    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
      getSupportFragmentManager().popBackStack();
      ViewUtils.hide((TextView)_$_findCachedViewById(R.id.headerTitle));
      ViewUtils.show((ImageButton)_$_findCachedViewById(R.id.clearKeywordButton));
      ViewUtils.show((EditText)_$_findCachedViewById(R.id.searchBox));
    } else {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    // Subscriptions are disposed and pending suggestion work is cancelled before the activity is
    // torn down, so no callback reaches destroyed views.
    this.disposableBag.dispose();
    this.presenter.cancelSuggestedKeyword();
    super.onDestroy();
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return this.dispatchingAndroidInjector;
  }

  @Override
  public void showSuggestedKeyword(List<? extends SearchSuggestion> suggestedKeywords) {
    ViewUtils.hide((FrameLayout)_$_findCachedViewById(R.id.result_container));
    ViewUtils.show((RecyclerView)_$_findCachedViewById(R.id.recyclerSuggestion));
    getSuggestionAdapter().setData(suggestedKeywords);
    getSuggestionAdapter().notifyDataSetChanged();
  }

  @Override
  public void onResultScreenAppear() {
    // Once set, the flag stops later appearances, such as returning from a detail screen, from
    // tracking the page again for this activity instance.
    if (!this.shouldBeTracked) {
      this.shouldBeTracked = true;
      SearchPageTracker searchPageTracker = this.tracker;
      String string = this.referrer;
      // The referrer must be set before trackSearchPage so the tracked event carries it.
      searchPageTracker.setReferrer(string);
      searchPageTracker = this.tracker;
      searchPageTracker.trackSearchPage();
    }
  }

  private final void showHeaderTitle() {
    ViewUtils.show((TextView)_$_findCachedViewById(R.id.headerTitle));
    ViewUtils.hide((ImageButton)_$_findCachedViewById(R.id.clearKeywordButton));
    ViewUtils.invisible((EditText)_$_findCachedViewById(R.id.searchBox));
  }

  private final void hideSoftKeyboard() {
    try {
      EditText searchBox = (EditText)_$_findCachedViewById(R.id.searchBox);
      if (searchBox != null) searchBox.clearFocus();
      // Moves the focus off the search box before the keyboard is hidden.
      View escapeGoat = _$_findCachedViewById(R.id.escapeGoat);
      if (escapeGoat != null) escapeGoat.requestFocus();
      // This string is the value of Context.INPUT_METHOD_SERVICE.
      Object systemService = getSystemService("input_method");
      InputMethodManager manager = systemService != null ? (InputMethodManager)systemService : null;
      if (manager != null) {
        EditText text = (EditText)_$_findCachedViewById(R.id.searchBox);
        manager.hideSoftInputFromWindow(text != null ? text.getWindowToken() : null, 0);
      }
    }
    catch (Exception e) {
      // Failures are only logged, so showResult goes on to swap the fragments even if the keyboard
      // stays open.
      Logger.error("SearchActivity", "Hide Soft Keyboard", e);
    }
  }

  private final void setKeywordOnSearchBox(String keyword) {
    EditText searchBox = (EditText)_$_findCachedViewById(R.id.searchBox);
    searchBox.setText(keyword, TextView.BufferType.NORMAL);
    // Puts the cursor after the last character; for "news" the selection index is 4.
    searchBox.setSelection(keyword.length());
    searchBox.requestFocus();
  }

  private final void searchKeyword(SearchKeyword keyword) {
    setKeywordOnSearchBox(keyword.getKeyword());
    showResult(keyword);
  }

  // Entry points for the listeners declared outside this class.
  public static final void searchKeyword(SearchActivity activity, SearchKeyword keyword) {
    activity.searchKeyword(keyword);
  }

  public static final void setKeywordOnSearchBox(SearchActivity activity, String keyword) {
    activity.setKeywordOnSearchBox(keyword);
  }

  private final OmnipotenceAdapter<SearchSuggestion> getSuggestionAdapter() {
    // The first call runs SuggestionAdapterInitializer, and later calls return the same adapter.
    return (OmnipotenceAdapter<SearchSuggestion>)this.suggestionAdapter.getValue();
  }

  @Override
  public void openDetailScreen(SearchUseCase.SectionType type) {
    String string;
    // Maps each section type to its header title; the default case throws
    // NoWhenBranchMatchedException for a constant not listed here.
    switch (type) {
      case MoviesAndSeries:
        string = getResources().getString(R.string.movie_series_tab);
        break;
      case Collection:
        string = getResources().getString(R.string.collection_tab);
        break;
      case LiveChannel:
        string = getResources().getString(R.string.live_channel);
        break;
      case LiveEvent:
        string = getResources().getString(R.string.live_event);
        break;
      case User:
        string = getResources().getString(R.string.user_tab);
        break;
      case Video:
        string = getResources().getString(R.string.vidio_tab);
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    TextView headerTitle = (TextView)_$_findCachedViewById(R.id.headerTitle);
    headerTitle.setText(string);
    showHeaderTitle();

    Fragment fragment = new SectionResultFragment();
    Bundle bundle = new Bundle();
    // The section type travels as its enum ordinal, so reordering SearchUseCase.SectionType
    // changes which section a saved value means.
    bundle.putInt("section type", type.ordinal());
    bundle.putString("uuid", this.searchUUID);
    bundle.putString("referrer", this.referrer);
    bundle.putParcelable("query", this.currentKeyword);
    fragment.setArguments(bundle);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The result fragment is kept below the detail by add rather than replace, and the back stack
    // entry is what lets onBackPressed pop back to it.
    transaction.add(R.id.result_container, fragment);
    transaction.addToBackStack(SectionResultFragment.class.getName());
    transaction.commit();
  }

  @Override
  public void showResult(SearchKeyword keyword) {
    this.currentKeyword = keyword;
    // Each search gets a fresh UUID, and detail screens opened afterwards reuse it until the next
    // search.
    this.searchUUID = UUID.randomUUID().toString();

    Fragment searchResultFragment = new SearchResultFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("query", keyword);
    bundle.putString("uuid", this.searchUUID);
    bundle.putString("referrer", this.referrer);
    searchResultFragment.setArguments(bundle);

    // The keyword set in the search box asked for its suggestions; they must not cover the result.
    this.presenter.cancelSuggestedKeyword();
    ViewUtils.hide((RecyclerView)_$_findCachedViewById(R.id.recyclerSuggestion));
    ViewUtils.show((FrameLayout)_$_findCachedViewById(R.id.result_container));
    hideSoftKeyboard();

    // Popping the previous entry first keeps repeated searches from piling up result entries,
    // which keeps the back stack count that onBackPressed checks.
    getSupportFragmentManager().popBackStack();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.result_container, searchResultFragment);
    transaction.addToBackStack(SearchResultFragment.class.getName());
    transaction.commit();
  }

  /**
   * Misses are stored as null, and a null entry causes findViewById to run again on the next
   * lookup, so views that appear later are still found.
   */
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) this._$_findViewCache = new HashMap();
    View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
    if (view == null) {
      view = findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }

  public static Intent createIntent(String referrer, Context context) {
    return Companion.createIntent(referrer, context);
  }

  public static final class Companion { private Companion() {}

    /**
     * Puts the referrer under the key that onCreate reads back.
     */
    public final Intent createIntent(String referrer, Context context) {
      Intent intent = new Intent(context, SearchActivity.class);
      intent.putExtra("referrer", referrer);
      return intent;
    } }
}
