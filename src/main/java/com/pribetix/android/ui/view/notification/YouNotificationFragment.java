/*
 * Shows the user's notifications in a vertical list fed by a repository. onCreate injects
 * dependencies, creates an empty list with an adapter over it and records the screen view.
 * onCreateView binds the recycler view, attaches the adapter and starts loading, and onDestroyView
 * stops that load. Results are handed to a NotificationsSubscriber built around this fragment.
 */
package com.pribetix.android.ui.view.notification;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.api.VidioService;
import com.pribetix.android.domain.NotificationRepository;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.database.internal.DatabaseHelper;
import com.pribetix.android.model.Notification;
import com.pribetix.android.v2.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YouNotificationFragment extends BaseFragment {
    @Bind(R.id.recycler_view) protected RecyclerView recyclerView;
    protected NotificationRepository repository;
    protected List<Notification> notifications;
    protected RecyclerView.Adapter adapter;
    protected AnalyticsTracker component;
    protected Subscription notificationsSubscription;

    /**
     * Supplies the tracker and builds the repository from the database helper and API service.
     * component and repository are assigned only here and are read in onCreate and onCreateView,
     * so this must run first.
     */
    public final void setDependencies(AnalyticsTracker component, VidioService apiService,
            DatabaseHelper helper) {
        this.component = component;
        repository = new NotificationRepository(helper, apiService);
    }

    protected void initAdapter() {
        // The adapter receives this same list instance, so whatever fills notifications is what
        // the adapter shows.
        notifications = new ArrayList<>();
        adapter = new NotificationAdapter(this, notifications);
    }

    protected void injectComponent() {
        this.component.trackScreen();
    }

    protected void fetchNotifications() {
        // subscribeOn moves the repository work onto the IO scheduler, while observeOn delivers
        // results on the main thread, where views may be touched. The subscription is kept so
        // onDestroyView can cancel it.
        notificationsSubscription = repository.getNotifications().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NotificationsSubscriber(this));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // injectComponent below dereferences component, so it must be set by this point.
        Injector.inject(this);
        initAdapter();
        injectComponent();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.notification_list, container, false);
        ButterKnife.bind(this, v);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // A load starts each time the view is created, so a view rebuilt from the back stack
        // fetches again.
        fetchNotifications();

        return v;
    }

    @Override public void onDestroyView() {
        // Unsubscribing stops results from arriving once the views are gone; nulling the field
        // makes a repeat call skip this step.
        if (notificationsSubscription != null) {
            notificationsSubscription.unsubscribe();
            notificationsSubscription = null;
        }
        super.onDestroyView();
    }
}
