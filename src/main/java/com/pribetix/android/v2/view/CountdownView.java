/*
 * Shows a countdown as a row of labelled number cells, one per time unit, separated by colon
 * views. startCountdown picks the units from the starting duration: the largest nonzero unit and
 * every smaller one, with seconds always shown. It then rebuilds the cells and starts an Rx chain
 * whose steps each hold this view. The running Subscription is cancelled on detach, and the
 * countdown restarts on attach when countdownMillis is positive.
 */
package com.pribetix.android.v2.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pribetix.android.R;
import com.pribetix.android.v3.commons.BroadcastObservable;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CountdownView extends LinearLayout {

    /**
     * Keyed by the unit's label string resource, so a unit's switcher is found by the same id used
     * to build it. Adding a unit again overwrites its entry.
     */
    Map<Integer, TextSwitcher> switchers = new HashMap<>();
    long countdownMillis;
    private Subscription subscription;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * A separator goes before every cell except the first, since the child count is zero only
     * then. For days and hours, the row becomes [days][:][hours]. Inflating with attachToRoot
     * false and then calling addView keeps this order explicit.
     */
    private void addTimeUnit(@StringRes int label) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View timeView = inflater.inflate(R.layout.item_countdown_time, this, false);
        if (getChildCount() > 0) {
            View colon = inflater.inflate(R.layout.item_countdown_separator, this, false);
            addView(colon);
        }

        addView(timeView);

        TextView time = (TextView) timeView.findViewById(R.id.text_time_type);
        time.setText(label);

        TextSwitcher value = (TextSwitcher) timeView.findViewById(R.id.text_time_value);
        value.setFactory(new SwitcherFactory(this, value));

        switchers.put(label, value);
    }

    /**
     * A label with no cell, such as days when days were not shown, is ignored. Long.toString gives
     * no padding, so 5 shows as "5".
     */
    static void updateTimeValue(CountdownView view, int label, long value) {
        if (view.switchers.get(label) != null) {
            View currentView = view.switchers.get(label).getCurrentView();
            if (currentView instanceof TextView) {
                TextView text = (TextView) currentView;
                String s = Long.toString(value);
                // Only switch when the shown value changes
                if (!s.equals(text.getText().toString())) {
                    view.switchers.get(label).setText(s);
                }
            }
        }
    }

    /**
     * There are 86,400,000 ms in a day. There is no modulo because days is the largest unit. For
     * 90,061,000 ms this gives 1, and hours, minutes and seconds below also give 1 each.
     */
    static long getDays(long millis) {
        return millis / 86400000;
    }

    /**
     * For 90,061,000 ms: 90,061 s % 60 = 1.
     */
    static long getSeconds(long millis) {
        return millis / 1000 % 60;
    }

    /**
     * For 90,061,000 ms: 1,501 min % 60 = 1.
     */
    static long getMinutes(long millis) {
        return millis / 60000 % 60;
    }

    /**
     * For 90,061,000 ms: 25 h % 24 = 1.
     */
    static long getHours(long millis) {
        return millis / 3600000 % 24;
    }

    /**
     * Each call rebuilds the row and replaces any earlier chain, so at most one chain updates the
     * view. For example, 125,000 ms gives 0 days, 0 hours and 2 minutes, so only minute and second
     * cells are built.
     */
    public final void startCountdown(long millis) {

        long days = millis / 86400000;
        long hours = getHours(millis);
        long minute = getMinutes(millis);

        // Each flag includes the larger ones, so a 1-day duration still shows hours and minutes
        // even when they are zero.
        boolean showDay = days > 0;
        boolean showHour = showDay || hours > 0;
        boolean showMin = showHour || minute > 0;

        removeAllViews();

        if (showDay) addTimeUnit(R.string.days);
        if (showHour) addTimeUnit(R.string.hours);
        if (showMin) addTimeUnit(R.string.minutes);
        addTimeUnit(R.string.seconds);

        // Cancelling first stops the old chain from writing into cells that were just removed.
        if (subscription != null) subscription.unsubscribe();
        // The chain starts from the single given duration and runs the mapper, filter, formatter
        // and displayer objects, each bound to this view. The resulting Subscription is stored so
        // detach and the next call can cancel it.
        subscription = Observable.just(millis)
            .d(new CountdownTimeMapper(this))
            .b(new CountdownTimeFilter(this))
            .d(new CountdownTimeFormatter(this))
            .a(AndroidSchedulers.mainThread())
            .b(Schedulers.computation())
            .b(new CountdownTimeDisplayer(this))
            .a(BroadcastObservable
                .logError("Error pada hitung mundur"))
            .subscribe();
    }

    /**
     * Only a positive stored duration restarts the countdown. Zero leaves the view as it is.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countdownMillis > 0) startCountdown(countdownMillis);
    }

    /**
     * Setting the field to null after unsubscribing lets the next startCountdown skip the cancel
     * step.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
