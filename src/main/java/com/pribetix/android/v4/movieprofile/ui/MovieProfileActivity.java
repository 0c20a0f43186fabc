/*
 * Shows one film's profile by placing a MovieProfileFragment whose arguments come, in order of
 * preference, from a film restored from saved state, a film passed in the intent, or a film id
 * taken from the extras or a deep link. The two static factories build the intents for the
 * passed-film and film-id cases, each with a screen name. lastOpenedFilm is set from outside
 * through its setter, saved in onSaveInstanceState and read back in onCreate under the same key.
 * The activity also hands Dagger's Android injector to its children.
 */
package com.pribetix.android.v4.movieprofile.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;
import injection.ActivityInjector;
import com.pribetix.android.navigation.deeplink.FilmDeepLinkPattern;
import com.pribetix.platform.gateway.responses.Film;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MovieProfileActivity
    extends BaseActivity
    implements HasAndroidInjector {
	
	@Inject
	@NotNull
	public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;
	/**
	 * Saved and restored under the Film simple-name key; once restored, it overrides the film
	 * given by the intent.
	 */
	@Nullable
	private Film lastOpenedFilm;
	
	/**
	 * Prefers the "ExtraScreenName" extra, then the intent data URI as text, then an empty string;
	 * for example, a deep link opened without extras yields the link itself.
	 */
	private final String getScreenName() {
		String extraScreenName = null;
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			extraScreenName = extras.getString("ExtraScreenName");
		}
		
		Uri intentData = this.getIntent().getData();
		String screenName = extraScreenName != null ? extraScreenName
				: (intentData != null ? intentData.toString() : null);
		return screenName == null ? "" : screenName;
	}
	
	@NotNull
	@Override
	public AndroidInjector<Object> androidInjector() {
		return this.dispatchingAndroidInjector;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection comes before super.onCreate, so the injector is set by the time restored
		// fragments ask for it.
		ActivityInjector.inject(this);
		super.onCreate(savedInstanceState);
		// The value 1 locks the screen to portrait.
		this.setRequestedOrientation(1);
		this.setContentView(R.layout.movie_profile_activity);
		if (savedInstanceState != null) {
			this.lastOpenedFilm = (Film) savedInstanceState
					.getParcelable(Film.class.getSimpleName());
		}

		Film film = null;
		Bundle extras = this.getIntent().getExtras();
		if (extras != null){
			film = extras.getParcelable(Film.class.getSimpleName());
		}

		// A passed film wins over an id; the id is looked up only when no film was passed.
		Bundle fragmentArgument;
		if (film != null) {
			fragmentArgument = MovieProfileFragment.createArguments(film,
					this.getScreenName());
		} else {
			Integer filmId = this.getFilmId();

			fragmentArgument = filmId != null
					? MovieProfileFragment.createArguments(filmId.intValue(),
							this.getScreenName())
					: null;
		}


		MovieProfileFragment fragment = new MovieProfileFragment();
		// A film restored from saved state replaces whatever the intent gave, with "movie profile"
		// as the screen name.
		Film lastOpenedFilm = this.lastOpenedFilm;
		if (lastOpenedFilm != null) {
			fragmentArgument = MovieProfileFragment.createArguments(lastOpenedFilm,
					"movie profile");
		}
		
		fragment.setArguments(fragmentArgument);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// replace puts the new fragment in the container in place of any fragment the system
		// restored there.
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
	}
	
	@Override
	protected void onSaveInstanceState(@Nullable Bundle outState) {
		if (outState != null) {
			// Uses the same key that onCreate reads back.
			outState.putParcelable(Film.class.getSimpleName(), this.lastOpenedFilm);
		}
		
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Film id from the intent extras, otherwise parsed from the deep link data ("-1" when absent).
	 */
	public final Integer getFilmId() {
		Bundle extras = this.getIntent().getExtras();
		Integer extraFilmId = extras != null ? extras.getInt("ExtraFilmID", -1) : null;
		// An id of -1 from the extras counts as missing.
		if (extraFilmId != null && extraFilmId.intValue() == -1) {
			extraFilmId = (Integer) null;
		}
		
		Uri intentData = this.getIntent().getData();
		// With no data, String.valueOf gives the text "null", which is still run through the
		// pattern.
		MatchResult match = FilmDeepLinkPattern.getRegex().find(String.valueOf(intentData), 0);
		String filmIdText = "-1";
		if (match != null) {
			List<String> groupValues = match.getGroupValues();
			if (groupValues != null) {
				String groupValue = CollectionsKt.getOrNull(groupValues, 1);
				if (groupValue != null) {
					filmIdText = groupValue;
				}
			}
		}

		// The id from the extras wins over the link; for example, extras id 42 gives 42 even when
		// a link is present, while no extras and a link whose first group is 7 gives 7.
		int temp = extraFilmId != null ? extraFilmId.intValue() : Integer.parseInt(filmIdText);
		return temp;
	}
	
	/**
	 * Uses the extra keys that onCreate and getFilmId read.
	 */
	public static final Intent createIntentForFilmId(final int filmId, @NotNull String screenName,
	
	@NotNull Context context) {
		Intent intent = new Intent(context, MovieProfileActivity.class);
		intent.putExtra("ExtraScreenName", screenName);
		intent.putExtra("ExtraFilmID", filmId);
		return intent;
	}
	
	public static final Intent createIntentForFilm(@NotNull Film film, @NotNull String screenName,
	
	@NotNull Context context) {
		// The film goes under its class's simple name, the key onCreate reads.
		Intent intent = new Intent(context, MovieProfileActivity.class);
		intent.putExtra("ExtraScreenName", screenName);

		intent.putExtra(Film.class.getSimpleName(), film);
		return intent;
	}
	
	public final void setLastOpenedFilm(@Nullable Film lastOpenedFilm) {
		this.lastOpenedFilm = lastOpenedFilm;
	}
	
}
