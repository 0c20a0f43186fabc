/*
 * Shows notifications in two swipeable tabs, "you" and "following". onCreate binds the views, sets
 * up the toolbar with a back arrow that calls onBackPressed, attaches a pager adapter over two
 * fixed fragments, links the tab strip to the pager, and records analytics for the screen and its
 * tabs.
 */
package com.pribetix.android.ui.view;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.ui.view.notification.FollowingNotificationFragment;
import com.pribetix.android.ui.view.notification.YouNotificationFragment;
import com.pribetix.android.v2.BaseActivity;

public class NotificationActivity extends BaseActivity {

    @Bind(R.id.pagerTab)TabLayout pagerTab;
    @Bind(R.id.view_pager) ViewPager viewPager;
    @Bind(R.id.toolbar) Toolbar toolbar;

        private AnalyticsTracker component3;


    /**
     * The tracker set here is used by onCreate, so it must be set before onCreate reaches its
     * tracking calls.
     */
    public final void setComponent(AnalyticsTracker component3) {
        this.component3 = component3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        ButterKnife.bind(this);
        Injector.inject(this);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.tomato));
        toolbar.setNavigationIcon(R.drawable.ic_back_red);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        SectionsPagerAdapter mSectionsPagerAdapter =
                        new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mSectionsPagerAdapter);
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle, so the strings
        // in titles become the tab text.
        pagerTab.setupWithViewPager(viewPager);
        component3.trackNotificationScreenOpened();
        component3.trackNotificationTabsShown();
    }

    private final class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * titles and fragments are matched by index and must stay the same length and order;
         * getCount reads titles.length, so a shorter fragments array would throw
         * ArrayIndexOutOfBoundsException.
         */
        private String[] titles
                = new String[] { getString(R.string.you), getString(R.string.following) };

        /**
         * Both fragments are created with the adapter, and getItem returns these same instances
         * for positions 0 and 1.
         */
        private Fragment[] fragments = new Fragment[] { new YouNotificationFragment(),
                new FollowingNotificationFragment() };

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public final Fragment getItem(int position) {
            return fragments[position];
        }

        @Override public final CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override public final int getCount() {
            return titles.length;
        }
    }
}
