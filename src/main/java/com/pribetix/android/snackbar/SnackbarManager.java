/*
 * Keeps two slots, a current and a next record, each holding its Callback weakly along with a
 * duration and a paused flag. A snackbar enters through show, and the manager then calls
 * Callback.show. The view reports back through onShown when its slide-in ends, and only then is a
 * timeout posted to the main-looper handler. A timeout, a dismiss or a newer show calls
 * Callback.dismiss. Once the view is hidden, onDismissed must be called so the next record can be
 * shown. Each public method changes state under lock, and each timeout message carries its record
 * as its token.
 */
package com.pribetix.android.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Shows one snackbar at a time: the current one times out after its duration, and a newer one
 * replaces it. Callbacks are held weakly, so a snackbar that is gone drops out.
 */
final class SnackbarManager {
    /**
     * Message code for a timeout; the handler returns false for any other code.
     */
    private static final int MSG_TIMEOUT = 0;
    /**
     * Default durations in milliseconds, used by scheduleTimeout when the requested duration is
     * not a positive number of milliseconds.
     */
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    /** Why a snackbar is dismissed (the event passed to Callback.dismiss). */
    static final int DISMISS_EVENT_SWIPE = 0;
    static final int DISMISS_EVENT_TIMEOUT = 2;
    static final int DISMISS_EVENT_MANUAL = 3;
    static final int DISMISS_EVENT_CONSECUTIVE = 4;

    private static SnackbarManager instance;

    /**
     * Created on the first call and reused after that, so the listeners that call getInstance
     * share one queue.
     */
    static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** What the manager tells a snackbar: show its view, or dismiss it for an event. */
    interface Callback {
        void show();

        void dismiss(int event);
    }

    private final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override public boolean handleMessage(Message message) {
            if (message.what != MSG_TIMEOUT) return false;
            handleTimeout((SnackbarRecord) message.obj);
            return true;
        }
    });

    private SnackbarRecord currentSnackbar;
    private SnackbarRecord nextSnackbar;

    private static final class SnackbarRecord {
        final WeakReference<Callback> callback;
        int duration;
        boolean paused;

        SnackbarRecord(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        /**
         * Compared by identity, so a null argument never matches, and neither does a record whose
         * weak reference has been cleared.
         */
        boolean isSnackbar(Callback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }

    void show(int duration, Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Already shown: take the new duration and restart its timeout.
                currentSnackbar.duration = duration;
                handler.removeCallbacksAndMessages(currentSnackbar);
                scheduleTimeout(currentSnackbar);
                return;
            } else if (isNext(callback)) {
                // A snackbar that is already waiting keeps its place; only its duration changes.
                nextSnackbar.duration = duration;
            } else {
                // A new snackbar takes the next slot and drops any other that was waiting there,
                // without a dismiss call.
                nextSnackbar = new SnackbarRecord(duration, callback);
            }

            // cancel returns false when the current callback has been collected; the current slot
            // is then cleared and the next snackbar is shown at once.
            if (currentSnackbar != null && cancel(currentSnackbar, DISMISS_EVENT_CONSECUTIVE)) {
                // The current one is on its way out; the next shows once it is hidden.
                return;
            }
            currentSnackbar = null;
            showNext();
        }
    }

    void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // For the current snackbar, the slot is cleared later, when onDismissed arrives.
                cancel(currentSnackbar, event);
            } else if (isNext(callback)) {
                cancel(nextSnackbar, event);
            }
        }
    }

    /** The snackbar's view is hidden: the next one, if any, is shown. */
    void onDismissed(Callback callback) {
        synchronized (lock) {
            // Calls for any snackbar other than the current one are ignored.
            if (isCurrent(callback)) {
                currentSnackbar = null;
                if (nextSnackbar != null) {
                    showNext();
                }
            }
        }
    }

    /** The snackbar's view is shown: its timeout starts. */
    void onShown(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // The timeout starts only after the view is in, so the slide-in does not count
                // against the duration.
                scheduleTimeout(currentSnackbar);
            }
        }
    }

    void pauseTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && !currentSnackbar.paused) {
                currentSnackbar.paused = true;
                // Drops the pending timeout; the paused flag makes a repeated call do nothing
                // until the timeout is restored.
                handler.removeCallbacksAndMessages(currentSnackbar);
            }
        }
    }

    void restoreTimeoutIfPaused(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && currentSnackbar.paused) {
                currentSnackbar.paused = false;
                // The full duration starts again, not the time that was left: a 2750 ms snackbar
                // dragged at 2000 ms still stays up 2750 ms after release.
                scheduleTimeout(currentSnackbar);
            }
        }
    }

    boolean isCurrentOrNext(Callback callback) {
        synchronized (lock) {
            return isCurrent(callback) || isNext(callback);
        }
    }

    private void showNext() {
        if (nextSnackbar != null) {
            currentSnackbar = nextSnackbar;
            nextSnackbar = null;
            // The weak reference may have been cleared; then nothing is shown and the current slot
            // is left empty.
            final Callback callback = currentSnackbar.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                currentSnackbar = null;
            }
        }
    }

    private boolean cancel(SnackbarRecord record, int event) {
        final Callback callback = record.callback.get();
        if (callback != null) {
            // Drops any queued timeout for this record before asking the snackbar to go, so none
            // fires for it afterwards.
            handler.removeCallbacksAndMessages(record);
            callback.dismiss(event);
            return true;
        }
        return false;
    }

    private boolean isCurrent(Callback callback) {
        return currentSnackbar != null && currentSnackbar.isSnackbar(callback);
    }

    private boolean isNext(Callback callback) {
        return nextSnackbar != null && nextSnackbar.isSnackbar(callback);
    }

    private void scheduleTimeout(SnackbarRecord record) {
        // A positive duration is used as milliseconds, so 4000 gives 4000 ms; otherwise
        // LENGTH_SHORT gives 1500 ms and any other value gives 2750 ms.
        int durationMs = LONG_DURATION_MS;
        if (record.duration > 0) {
            durationMs = record.duration;
        } else if (record.duration == CustomSnackbar.LENGTH_SHORT) {
            durationMs = SHORT_DURATION_MS;
        }
        // Removing first keeps at most one timeout queued per record.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), durationMs);
    }

    private void handleTimeout(SnackbarRecord record) {
        synchronized (lock) {
            // A record that is no longer current or next is ignored, so a late timeout does
            // nothing.
            if (currentSnackbar == record || nextSnackbar == record) {
                cancel(record, DISMISS_EVENT_TIMEOUT);
            }
        }
    }
}
