/*
 * Hosts one content profile screen. Launcher.createIntent packs a content id and a referrer into
 * the intent. onCreate injects dependencies and, on first creation only, hands this activity to
 * the presenter as its view. showContentProfile then places a ContentProfileFragment, carrying the
 * id and referrer as arguments, into the fragment container.
 */
package com.pribetix.android.content.profile.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pribetix.android.R
import com.pribetix.android.base.BaseActivity

import contentprofile.ContentProfileFragment
import contentprofile.ContentProfilePresenter
import contentprofile.ContentProfileView

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import com.pribetix.common.ui.putReferrer
import com.pribetix.common.ui.referrer
import dagger.android.HasAndroidInjector
import injection.ActivityInjector

class ContentProfileActivity: BaseActivity(), ContentProfileView, HasAndroidInjector {

  companion object {
    /**
     * Content id of 0 used by createIntent when a caller omits it; the later parameters have no
     * default, so callers skip it by naming the other arguments.
     */
    const val DEFAULT_VALUE = 0
  }

  /**
   * Returned by androidInjector so fragments hosted here can get their injections from this
   * activity.
   */
  @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
  @Inject lateinit var presenter: ContentProfilePresenter

  override fun androidInjector(): AndroidInjector<Any> {
    return dispatchingAndroidInjector
  }

  override fun showContentProfile(contentId: Long, referer: String) {
    val fragment = ContentProfileFragment()
    val bundle = Bundle()
    bundle.putLong(".fragment.key_content_id", contentId)
    // Stores the referer in the fragment arguments
    bundle.referrer(referer)
    fragment.arguments = bundle
    val transaction = supportFragmentManager.beginTransaction()
    // replace rather than add, so repeated calls still leave a single profile fragment in the
    // container.
    transaction.replace(R.id.fragmentContainer, fragment, null)
    transaction.commit()
  }

  override fun getContext(): Context {
    return this
  }

  override fun onCreate(savedInstance: Bundle?) {
    // Injection runs before super.onCreate because super may restore fragments that ask this
    // activity's injector, which must already be set.
    ActivityInjector.inject(this)
    super.onCreate(savedInstance)
    setContentView(R.layout.content_profile_activity)
    // On recreation the fragment manager restores the earlier fragment, so the presenter is asked
    // only on first creation.
    if (savedInstance == null) {
      presenter.showContentProfile(this)
    }
  }

  override fun onDestroy() {
    // Cancels the presenter's pending request while the activity is still alive, before super
    // tears it down.
    presenter.cancelRequest()
    super.onDestroy()
  }

  object Launcher {
    fun createIntent(contentId: Long = DEFAULT_VALUE.toLong(), referrer: String,
        context: Context): Intent {
      val intent = Intent(context, ContentProfileActivity::class.java)
      // Stores the referrer in the intent extras
      intent.putReferrer(referrer)
      // This extra key differs from the fragment argument key used in showContentProfile.
      intent.putExtra("ExtraFilmID", contentId)
      return intent
    }
  }
}
