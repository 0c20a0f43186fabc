/*
 * Hosts a GamezFragment under a toolbar with a close menu item, passing it the URL given to
 * newIntent. onCreate requires the EXTRA_GAMEZ_URL extra: the !! throws NullPointerException when
 * the activity is started by an Intent without it. The fragment receives the URL in its own
 * arguments bundle under the same key and is added to R.id.container in a single transaction.
 */
package com.pribetix.android.gamez

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.pribetix.android.R
import com.pribetix.android.databinding.ActivityGamezBinding
import com.pribetix.common.ui.DrawableUtils
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity

class GamezActivity : DaggerAppCompatActivity() {

    private lateinit var binding: ActivityGamezBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        binding = ActivityGamezBinding.inflate(layoutInflater)
        val contentView = binding.root
        setContentView(contentView)

        val url = intent.extras?.getString(
            EXTRA_GAMEZ_URL
        )!!

        val gamezFragment = GamezFragment()
        gamezFragment.arguments = Bundle().apply {
            putString(EXTRA_GAMEZ_URL, url)
        }

        setSupportActionBar(binding.toolbar)
        // Toolbar navigation clicks go to a listener that is given this activity.
        binding.toolbar.setNavigationOnClickListener(ToolbarNavigationListener(this))

        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, gamezFragment)
            .commit()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.gamez_list_menu, menu)

        // Only the item at index DEFAULT_VALUE, the first one, is tinted; a null menu or a missing
        // icon skips the tint.
        menu?.getItem(DEFAULT_VALUE)?.icon?.run {
            DrawableUtils.tint(this, resources, R.color.textPrimary)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close item goes through back handling; super still runs and its result is returned.
        if (item.itemId == R.id.close) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_GAMEZ_URL = "extra.gamez.url"
        private const val DEFAULT_VALUE = 0

        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, GamezActivity::class.java)
                .putExtra(EXTRA_GAMEZ_URL, url)
        }

    }
}
