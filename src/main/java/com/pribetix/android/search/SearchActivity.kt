/*
 * Runs a search screen that turns typed, spoken or suggested keywords into result and
 * section-detail fragments. Text typed into the search box goes to the presenter, which calls back
 * through the page-view methods that switch which of three areas is visible: the hint list, the
 * suggestion list or the result container. performSearch stores the keyword and a fresh UUID, and
 * showSectionDetail later reuses them together with the filter stored by onFilterSelected, so a
 * section detail needs a prior search and a selected filter. Voice search asks for microphone
 * permission first, then searches with the recognizer's first result. Rx subscriptions are
 * released in onDestroy before the presenter drops its view.
 */
package com.pribetix.android.search

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pribetix.android.R
import com.pribetix.android.base.BaseActivity
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import databinding.ActivitySearchBinding

import hints.HintKeywordAdapter

import injection.ActivityInjector

import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import shared.util.log.Logger

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import searchmodel.HintKeyword
import searchmodel.SearchFilter
import searchmodel.SearchSection

import com.pribetix.android.search.HintAdapterFactory
import searchpage.SearchDetailFragment
import searchpage.SearchDetailHost
import searchpage.SearchFragmentFactory
import searchpage.SearchFragmentType
import searchpage.SearchHost
import searchpage.SearchPageView
import searchpage.SearchPresenter
import searchpage.SearchResultEvents
import searchpage.SearchResultFragment
import searchpage.SuggestionAdapter
import searchpage.Suggestions

import tracking.SearchEvent

class SearchActivity : BaseActivity(),
		HasAndroidInjector,
		SearchPageView,
		SearchResultEvents.NavigationListener,
		SearchResultEvents.KeywordListener,
		SearchHost,
		SearchDetailHost {
	/**
	 * These injected fields are filled by ActivityInjector.inject at the start of onCreate, and
	 * reading them before that throws.
	 */
	@Inject
	lateinit var presenter: SearchPresenter
	@Inject
	lateinit var fragmentFactory: SearchFragmentFactory
	/**
	 * Returned from androidInjector so that fragments hosted here are injected through it.
	 */
	@Inject
	lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

	private lateinit var binding: ActivitySearchBinding

	private lateinit var suggestionAdapter: SuggestionAdapter
	/**
	 * Built on first access without locking, so it must first be touched from a single thread.
	 */
	private val hintAdapter by lazy(LazyThreadSafetyMode.NONE) { HintAdapterFactory().create() }

	/**
	 * Holds the focus and text subscriptions for the screen's whole life.
	 */
	private val disposables = CompositeDisposable()
	/**
	 * Holds at most one debounced keyword subscription; setting a new value disposes the old one,
	 * and performSearch sets null to stop it until the box regains focus.
	 */
	private val keywordDisposables = SerialDisposable()

	/**
	 * These are lateinit: currentKeyword and searchUUID are set by performSearch, referrer in
	 * onCreate, and filter only by onFilterSelected.
	 */
	private lateinit var currentKeyword: SearchKeyword
	private lateinit var searchUUID: String
	private lateinit var referrer: String
	private lateinit var filter: SearchFilter

	/**
	 * Registered as a field initializer so it exists before the activity starts; an OK result from
	 * the opened URL handler closes this screen too.
	 */
	private val activityResultLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == RESULT_OK) {
				finish()
			}
		}

	/**
	 * Cleared in onStop so performSearch skips fragment transactions while stopped, when a commit
	 * could throw because state is already saved.
	 */
	private var resumed = true

	/**
	 * Subscribes only on gaining focus while no subscription is held, so repeated focus events do
	 * not stack streams; typing "abc" quickly yields one onKeywordChanged("abc") after a 500 ms
	 * pause, and empty text is dropped.
	 */
	private fun onSearchFocusChanged(hasFocus: Boolean) {
		if (hasFocus && keywordDisposables.get() == null) {
			val disposable = RxTextView.textChanges(binding.searchBox)
					.skipInitialValue()
					.debounce(
						HINT_KEYWORDS_DEBOUNCE_TIME_MILLIS.toLong(), TimeUnit.MILLISECONDS)
					.filter { it.isNotEmpty() }
					.subscribe { searchText ->
						presenter.onKeywordChanged(searchText)
					}

			keywordDisposables.set(disposable)
		}
	}

	/**
	 * Non-empty text swaps the voice button for the clear button; empty text swaps them back and
	 * re-focuses the box with the keyboard, where any failure is only logged.
	 */
	private fun onKeywordTextChanged(searchText: CharSequence) {
		presenter.onKeywordChanged(searchText)
		if (searchText.isNotEmpty()) {
			binding.clearKeywordButton.visibility = View.VISIBLE
			binding.voiceSearchButton.visibility = View.INVISIBLE
		} else {
			try {
				binding.searchBox.requestFocus()

				val imm = getSystemService(INPUT_METHOD_SERVICE) as
						InputMethodManager

				imm.showSoftInput(binding.searchBox, InputMethodManager.SHOW_IMPLICIT)
			} catch (e: Exception) {
				Logger.error(
					"SearchActivity",
					"Show Soft Keyboard",
					e)
			}

			binding.clearKeywordButton.visibility = View.INVISIBLE
			binding.voiceSearchButton.visibility = View.VISIBLE
		}
	}

	/**
	 * Clearing fires a text change with empty text, so onKeywordTextChanged restores the voice
	 * button and keyboard.
	 */
	private fun clearSearchText() {
		binding.searchBox.editableText.clear()
	}

	/**
	 * When the permission is denied the answer arrives in onRequestPermissionsResult under
	 * RECORD_AUDIO_PERMISSION_REQUEST_CODE; otherwise recognition starts at once.
	 */
	private fun checkAudioPermission() {
		if (ContextCompat.checkSelfPermission(
				this, Manifest.permission.RECORD_AUDIO) == PackageManager
				.PERMISSION_DENIED) {

			ActivityCompat.requestPermissions(
				this, arrayOf(Manifest
						.permission.RECORD_AUDIO), RECORD_AUDIO_PERMISSION_REQUEST_CODE)
		} else {
			startVoiceRecognition()
		}
	}

	private fun showSearchBox() {
		binding.headerTitle.visibility = View.GONE
		binding.sortButton.visibility = View.GONE
		binding.searchBoxContainer.visibility = View.VISIBLE
	}

	private fun startVoiceRecognition() {
		val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent
				.LANGUAGE_MODEL_FREE_FORM)
		intent.putExtra(
			RecognizerIntent.EXTRA_LANGUAGE,
			Locale(
				"in",
				"ID").language)

		// Without a speech recognizer installed, starting the intent would throw, so the case is
		// only logged.
		if (intent.resolveActivity(packageManager) != null) {
			startActivityForResult(
				intent,
				REQUEST_VOICE_TO_TEXT_CONVERSION)
		} else {
			Logger.log(
				"Search with voice",
				"No activity found to handle $intent")
		}
	}

	override fun openUrl(url: String) {
		Intent(this, VidioUrlHandlerActivity::class.java).also {
			it.data = Uri.parse(url)
			it.putExtra(
				"url_referrer",
				"search_result")
			it.putExtra(
				"need_open_main_activity",
				false)
			// Goes through activityResultLauncher so an OK result finishes this screen.
			activityResultLauncher.launch(it)
		}
	}

	override fun showHintsOnly() {
		binding.hintRecycler.visibility = View.VISIBLE
		binding.resultContainer.visibility = View.GONE
		binding.suggestionRecycler.visibility = View.GONE
	}

	override fun showHintKeywords(hintKeywords: List<HintKeyword>) {
		binding.resultContainer.visibility = View.GONE
		binding.suggestionRecycler.visibility = View.GONE
		binding.hintRecycler.visibility = View.VISIBLE

		hintAdapter.setData(hintKeywords)
		hintAdapter.notifyDataSetChanged()
	}

	/**
	 * Each search gets a new UUID, shows the keyword in the box and switches to the result
	 * container before placing the result fragment.
	 */
	override fun performSearch(keyword: SearchKeyword) {
		currentKeyword = keyword
		searchUUID = UUID.randomUUID().toString()

		keywordDisposables.set(null)

		val keywordText = keyword.text
		binding.searchBox.setText(keywordText, TextView.BufferType.NORMAL)
		// Puts the cursor after the last character.
		binding.searchBox.setSelection(keywordText.length)

		binding.hintRecycler.visibility = View.GONE
		binding.suggestionRecycler.visibility = View.GONE
		binding.resultContainer.visibility = View.VISIBLE

		try {
			binding.searchBox.clearFocus()

			val imm = getSystemService(INPUT_METHOD_SERVICE) as
					InputMethodManager?

			imm?.hideSoftInputFromWindow(binding.searchBox.windowToken, 0)
		} catch (e: Exception) {
			Logger.error(
				"SearchActivity",
				"Hide Soft Keyboard",
				e)
		}

		// When not resumed the keyword, UUID and views are still updated but no result fragment is
		// placed.
		if (resumed) {
			// Pops the top back-stack entry so that, when it is the previous result, a new search
			// does not stack a second result entry.
			supportFragmentManager.popBackStack()

			val fragment = fragmentFactory.create(SearchFragmentType
					.SEARCH_RESULT, Bundle().apply {
				putParcelable("query", currentKeyword)
				putString("uuid", searchUUID)
				putString("referrer", referrer)
			})
			val transaction = supportFragmentManager.beginTransaction()
			transaction.replace(R.id.result_container, fragment, null)
			transaction.addToBackStack(SearchResultFragment::class.java.name)
			transaction.commit()
		}
	}

	/**
	 * Changes only the stored keyword, so later section details query the corrected text without a
	 * new search.
	 */
	override fun onAutoCorrected(autoCorrected: String, source: SearchEvent.Source) {
		currentKeyword = SearchKeyword(autoCorrected, source)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// All three checks must hold; other request codes and cancelled recognition are ignored.
		if ((resultCode == RESULT_OK) && (data != null) && (requestCode == REQUEST_VOICE_TO_TEXT_CONVERSION)) {
			val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!!
			// The recognizer orders candidates by confidence, so this searches the best match.
			val text = result[0]
			binding.searchBox.setText(text)
			presenter.search(text, SearchEvent.Source.VOICE)
		}
	}

	/**
	 * Injection and attachView run before super.onCreate so the presenter and injector are ready
	 * if fragments are restored there.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		ActivityInjector.inject(this)

		presenter.attachView(this)

		super.onCreate(savedInstanceState)
		binding = ActivitySearchBinding.inflate(layoutInflater)
		setContentView(binding.root)

		val bundle = intent?.extras
		// A missing referrer becomes an empty string.
		referrer = bundle?.getString("referrer") ?: ""
		presenter.setReferrer(referrer)
		binding.hintRecycler.run {
			layoutManager = LinearLayoutManager(this@SearchActivity, RecyclerView.VERTICAL, false)
			adapter = hintAdapter
		}
		binding.suggestionRecycler.run {
			suggestionAdapter = SuggestionAdapter(SuggestionEventListener(presenter))

			layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
			adapter = suggestionAdapter
		}

		binding.clearKeywordButton.setOnClickListener { clearSearchText() }

		binding.voiceSearchButton.setOnClickListener { checkAudioPermission() }

		// The keyboard's search key searches the typed text.
		binding.searchBox.setOnEditorActionListener { box, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_SEARCH) presenter.search(box.text.toString(), SearchEvent.Source.KEYBOARD)
			// Returns true only for the search action, leaving other editor actions to default
			// handling.
			actionId == EditorInfo.IME_ACTION_SEARCH
		}

		binding.backButton.setOnClickListener { onBackPressed() }

		binding.searchBox.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
			onSearchFocusChanged(hasFocus)
		}

		// Every gain of focus also swaps the header title and sort button for the search box.
		disposables.add(
			RxView.focusChanges(
				binding.searchBox)
				.doOnNext { onSearchFocusChanged(it) }
				.filter { it }
				.subscribe(
					{ showSearchBox() },
					{
						Logger.error(
							"SearchActivity",
							"subscribe to search box focus events failed",
							it)
					}))

		// startWith makes an empty-text pass run first, putting the buttons and keyboard in the
		// empty state before the current text is emitted.
		disposables.add(
			RxTextView.textChanges(
				binding.searchBox)
				.startWith("")
				.subscribe(
					{ onKeywordTextChanged(it) },
					{
						Logger.error(
							"SearchActivity",
							"subscribe to search box text events failed",
							it)
					}))

		hintAdapter.setEventListener(HintKeywordsEventListener(this))
		// Tied to this activity's lifecycle, so the handler is removed when the activity is
		// destroyed.
		onBackPressedDispatcher.addCallback(
			this,
			onBackPressed = SearchBackPressedHandler(this))
	}

	/**
	 * Subscriptions are disposed before detachView so no text or focus event reaches the presenter
	 * without a view.
	 */
	override fun onDestroy() {
		disposables.dispose()
		keywordDisposables.dispose()
		presenter.detachView()
		super.onDestroy()
	}

	override fun onRequestPermissionsResult(requestCode: Int,
	                                        permissions: Array<String>,
	                                        grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		when (requestCode) {
			RECORD_AUDIO_PERMISSION_REQUEST_CODE -> {
				// grantResults is empty when the request is cancelled; a denial simply does
				// nothing.
				if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					startVoiceRecognition()
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		resumed = true
	}

	override fun onStop() {
		super.onStop()
		resumed = false
	}

	override fun showSectionDetail(type: SearchSection.Type) {
		// The title is chosen by ordinal: ordinal 2 gives the live_event string, while ordinal 0
		// or above 4 leaves the title empty.
		val title = when (type.ordinal) {
			1 -> resources.getString(R.string.collection_tab)
			2 -> resources.getString(R.string.live_event)
			3 -> resources.getString(R.string.vidio_tab)
			4 -> resources.getString(R.string.user_tab)
			else -> ""
		}
		binding.headerTitle.text = title
		binding.headerTitle.visibility = View.VISIBLE
		binding.searchBoxContainer.visibility = View.INVISIBLE
		// Only the Video section shows the sort button.
		binding.sortButton.visibility = when (type) {
			SearchSection.Type.Video -> View.VISIBLE
			else -> View.GONE
		}

		val fragment = fragmentFactory.create(SearchFragmentType
				.SEARCH_DETAIL, Bundle().apply {
					putInt("section type", type.ordinal)
					putString("uuid", searchUUID)
					putString("referrer", referrer)
					putParcelable("query", currentKeyword)
					putString(
						"duration",
						filter.duration)
					putString(
						"sort",
						filter.sort)
				})
		val transaction = supportFragmentManager.beginTransaction()
		// Added rather than replaced, so the result fragment stays underneath and back returns to
		// it.
		transaction.add(R.id.result_container, fragment)
		transaction.addToBackStack(SearchDetailFragment::class.java.name)
		transaction.commit()
	}

	override fun androidInjector(): AndroidInjector<Any> {
		return dispatchingAndroidInjector
	}

	override fun showSuggestions(suggestions: Suggestions) {
		binding.hintRecycler.visibility = View.GONE
		binding.resultContainer.visibility = View.GONE
		binding.suggestionRecycler.visibility = View.VISIBLE

		suggestionAdapter.setSuggestions(suggestions)
		suggestionAdapter.notifyDataSetChanged()
	}

	override fun onFilterSelected(selectedFilter: SearchFilter) {
		// Only stored; it is read when the next section detail is built.
		filter = selectedFilter
	}

	override fun onSearchInstead(keyword: String) {
		performSearch(SearchKeyword(
			keyword,
			SearchEvent.Source.SEARCH_INSTEAD))
	}

	companion object {
		/**
		 * Request codes keep the voice result and the permission answer apart in their callbacks.
		 */
		private const val REQUEST_VOICE_TO_TEXT_CONVERSION = 10
		private const val RECORD_AUDIO_PERMISSION_REQUEST_CODE = 2009

		const val NO_REQUEST = 0

		/**
		 * Pause in typing, in milliseconds, before a keyword is sent from the focus stream.
		 */
		private const val HINT_KEYWORDS_DEBOUNCE_TIME_MILLIS = 500

		// The older v4 screen's intent, which the category screens start
		@JvmStatic
		fun createIntent(referrer: String, context: android.content.Context): Intent =
			Intent(context, SearchActivity::class.java).putExtra("referrer", referrer)
	}
}
