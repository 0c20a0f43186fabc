/*
 * Shows Google Cast connection status in an inflated layout and loads a media item onto the
 * receiver once a session connects. The constructor gets the shared CastContext only when Google
 * Play services report success. It then registers a session listener and a cast-state listener,
 * which switch the view between hidden, connecting and connected states and forward
 * ChromeCastEvent values to the single callback set by listenStateChange. When a session starts or
 * resumes, onApplicationConnected loads the MediaInfo given to setMediaInfo at the position its
 * supplier returns. Both listeners are removed in onDetachedFromWindow, and setupMediaRouteButton
 * wires a menu cast button to an optional click callback.
 */
package com.pribetix.android.v2.watch.chromecast;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ActionProvider;
import androidx.core.view.MenuItemCompat;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pribetix.android.R;
import com.pribetix.android.ViewUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChromeCastView extends FrameLayout {

    /**
     * Single event receiver, null until listenStateChange sets it; each listenStateChange call
     * replaces it, so every invoke site checks it first.
     */
    private Function1<? super ChromeCastEvent, Unit> listener;
    /**
     * Item loaded on connect; when null, connecting still updates the view and emits
     * SessionStarted but loads nothing onto the receiver.
     */
    private MediaInfo mediaInfo;
    /**
     * Supplies the receiver start position in milliseconds, as MediaLoadOptions expects; a null
     * supplier or a null result both mean starting at 0.
     */
    private Function0<Long> getMediaPosition;
    /**
     * Lazily created map from view id to the View found for it; see findViewCached.
     */
    private HashMap viewCache;
    /**
     * Stays null when Play services are unavailable, which makes getCastState return -1,
     * getCastSession return null and isConnected return false.
     */
    private CastContext castContext;
    /**
     * Kept so onDetachedFromWindow can remove the same instance it registered.
     */
    private CastStateListener castStateListener;

    /**
     * Runs on session start or resume and from cast(), and does nothing to the receiver unless a
     * current session is connected. Example: a supplier returning 42000 loads mediaInfo at 42000
     * ms with autoplay, while having no supplier loads it from 0.
     */
    private void onApplicationConnected() {
        final CastSession castSession = getCastSession();
        if (castSession != null && isConnected()) {
            setupChromeCastView();
            Long startPosition = getMediaPosition != null ? getMediaPosition.invoke() : null;
            if (mediaInfo != null) {
                MediaLoadOptions request = new MediaLoadOptions.Builder()
                        .setPlayPosition(startPosition != null ? startPosition : 0L)
                        .setAutoplay(true)
                        .build();
                final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                // When the load result arrives, whatever its status, asks the receiver for a fresh
                // media status.
                remoteMediaClient.load(mediaInfo, request)
                        .addStatusListener(status -> remoteMediaClient.requestStatus());
            }
            if (listener != null) {
                listener.invoke(ChromeCastEvent.SessionStarted.INSTANCE);
            }
        }

        // Runs even when not connected, so a hosting Activity recreates its options menu on every
        // call; other context types are skipped.
        Context mContext = getContext();
        Activity activity = mContext instanceof Activity ? (Activity) mContext : null;
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }


    /**
     * Shows the message as a long toast and hides the whole view; it is also used for non-error
     * notices such as resuming or suspension.
     */
    private void setupErrorView(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        setVisibility(View.GONE);
        invalidate();
    }

    /**
     * Connected state: both labels are visible, vState reads the connected text and vCastTitle
     * shows the device's friendly name, or a dash when there is no device or no name.
     */
    private void setupChromeCastView() {
        setVisibility(VISIBLE);
        CastDevice castDevice = getCastDevice();
        TextView vState = (TextView) findViewCached(R.id.vState);
        TextView vCastTitle = (TextView) findViewCached(R.id.vCastTitle);
        vState.setVisibility(View.VISIBLE);
        vCastTitle.setVisibility(View.VISIBLE);
        vState.setText(getContext().getString(R.string.connected_to));
        String friendlyName = castDevice != null ? castDevice.getFriendlyName() : null;
        vCastTitle.setText(friendlyName != null ? friendlyName : "-");
        invalidate();
    }

    /**
     * Connecting state: hides vState and reuses vCastTitle for the connecting text.
     */
    private void setupLoadingView() {
        setVisibility(VISIBLE);
        TextView vState = (TextView) findViewCached(R.id.vState);
        TextView vCastTitle = (TextView) findViewCached(R.id.vCastTitle);
        vState.setVisibility(View.GONE);
        vCastTitle.setVisibility(View.VISIBLE);
        vCastTitle.setText(getContext().getString(R.string.connecting));
        invalidate();
    }

    /**
     * Returns -1 when there is no CastContext, a value that matches none of the CastState cases
     * the listener handles.
     */
    public int getCastState() {
        return castContext != null ? castContext.getCastState() : -1;
    }

    /**
     * False when Play services were unavailable or no session is current.
     */
    public boolean isConnected() {
        CastSession session = getCastSession();
        return session != null && session.isConnected();
    }

    /**
     * Unregisters the session and cast-state listeners added in the constructor, so the shared CastContext stops
     * calling into a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Each removal is guarded by a null check because castContext is only set when Play
        // services were available.
        super.onDetachedFromWindow();
        CastContext context = castContext;
        SessionManager sessionManager;
        if (context != null && (sessionManager = context.getSessionManager()) != null) {
            sessionManager.removeSessionManagerListener(castSessionManagerListener, CastSession.class);
        }
        if (context != null && castStateListener != null) {
            context.removeCastStateListener(castStateListener);
        }
    }

    public ChromeCastView(Context context) {
        this(context, null);
    }

    public ChromeCastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers, including castSessionManagerListener, have already run once super
     * returns, so the listener registered below is non-null.
     */
    public ChromeCastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewUtils.inflate(this, R.layout.view_chromecast, true);
        // Starts hidden; the listeners or the initial sync below make it visible.
        setVisibility(GONE);
        invalidate();

        int playServiceCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        // Any other availability code leaves castContext null and registers nothing.
        if (playServiceCode == ConnectionResult.SUCCESS) {
            castContext = CastContext.getSharedInstance(context);
            if (castContext != null) {
                castContext.getSessionManager().addSessionManagerListener(castSessionManagerListener, CastSession.class);
                castContext.addCastStateListener(castStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int newState) {
                        // Cast states other than these three leave the view as it is.
                        switch (newState) {
                            case CastState.CONNECTED:
                                setupChromeCastView();
                                break;
                            case CastState.CONNECTING:
                                setupLoadingView();

                                break;
                            case CastState.NOT_CONNECTED:
                                if (listener != null) {
                                    listener.invoke(ChromeCastEvent.Disconnected.INSTANCE);
                                }
                                setVisibility(GONE);
                                break;
                        }
                    }
                });

                // Brings the view in line with a session that already exists when the view is
                // built, instead of waiting for the next callback.
                if (getCastSession() != null) {
                    int castState = getCastState();
                    if (castState == CastState.CONNECTING) {
                        setupLoadingView();
                    } else if (castState == CastState.CONNECTED) {
                        setupChromeCastView();
                    } else {
                        if (listener != null) {
                            listener.invoke(ChromeCastEvent.Disconnected.INSTANCE);
                        }
                        setVisibility(GONE);
                    }

                    if (isConnected()) {
                        if (listener != null) {
                            listener.invoke(ChromeCastEvent.SessionResumed.INSTANCE);
                        }
                    }
                }

            }

        }
    }

    /**
     * Closed set of events: the private constructor limits subclasses to the nested ones, and each
     * event without data is a singleton compared by identity.
     */
    public abstract static class ChromeCastEvent {

        private ChromeCastEvent() {
        }

        public static final class Connected extends ChromeCastEvent {
            public static final Connected INSTANCE = new Connected();

            private Connected() {
            }
        }

        public static final class Disconnected extends ChromeCastEvent {
            public static final Disconnected INSTANCE = new Disconnected();

            private Disconnected() {
            }
        }

        public static final class Connecting extends ChromeCastEvent {
            public static final Connecting INSTANCE = new Connecting();

            private Connecting() {
            }
        }

        public static final class SessionResumed extends ChromeCastEvent {
            public static final SessionResumed INSTANCE = new SessionResumed();

            private SessionResumed() {
            }
        }

        public static final class SessionStarted extends ChromeCastEvent {
            public static final SessionStarted INSTANCE = new SessionStarted();

            private SessionStarted() {
            }
        }

        public static final class SessionEnded extends ChromeCastEvent {
            public static final SessionEnded INSTANCE = new SessionEnded();

            private SessionEnded() {
            }
        }

        public static final class SessionSuspended extends ChromeCastEvent {
            public static final SessionSuspended INSTANCE = new SessionSuspended();

            private SessionSuspended() {
            }
        }

        /**
         * Carries a code, so it is a regular class with value equality: two instances with the
         * same errorCode are equal and hash alike.
         */
        public static final class SessionError extends ChromeCastEvent {
            private final int errorCode;

            public SessionError(int errorCode) {
                this.errorCode = errorCode;
            }

            public final int getErrorCode() {
                return errorCode;
            }

            @Override
            public boolean equals(Object o) {
                // The same reference is equal; otherwise it is equal only to another SessionError
                // with the same code, so new SessionError(7) equals another new SessionError(7)
                // but not new SessionError(8).
                if (this != o) {
                    if (o instanceof SessionError) {
                        SessionError other = (SessionError) o;
                        if (errorCode == other.errorCode) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return errorCode;
            }

            @Override
            public String toString() {
                return "SessionError(errorCode=" + errorCode + ")";
            }
        }
    }

    /**
     * Maps Cast session lifecycle callbacks to view states and events; it is registered in the
     * constructor and removed on detach.
     */
    private final SessionManagerListener<CastSession> castSessionManagerListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Both ending and ended emit SessionEnded, so a listener can receive it twice for one
            // session.
            if (listener != null) {
                listener.invoke(ChromeCastEvent.SessionEnded.INSTANCE);
            }
            setupErrorView(getContext().getString(R.string.session_ended));
        }

        @Override
        public void onSessionEnding(CastSession session) {
            if (listener != null) {
                listener.invoke(ChromeCastEvent.SessionEnded.INSTANCE);
            }
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            // Resume and start share the same connect-and-load path.
            ChromeCastView.this.onApplicationConnected();
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            ChromeCastView.this.onApplicationConnected();
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
            // Goes through setupErrorView, so resuming toasts the connecting text and hides the
            // view rather than showing the loading state.
            String string = getContext().getString(R.string.connecting);
            setupErrorView(string);
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
            setupErrorView(getContext().getString(R.string.failed_to_resume_session));
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
            // The error code is passed as a format argument to the string resource.
            setupErrorView(getContext().getString(R.string.chromecast_not_available, error));
        }

        @Override
        public void onSessionStarting(CastSession session) {
            setupLoadingView();
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            if (listener != null) {
                listener.invoke(ChromeCastEvent.SessionSuspended.INSTANCE);
            }

            setupErrorView(getContext().getString(R.string.session_suspended));
        }
    };

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null stops all
     * events.
     */
    public void listenStateChange(Function1<? super ChromeCastEvent, Unit> listener) {
        this.listener = listener;
    }

    public CastDevice getCastDevice() {
        CastSession castSession = getCastSession();
        return castSession != null ? castSession.getCastDevice() : null;
    }

    /**
     * Null when Play services were unavailable or no session is current; getCastDevice and
     * isConnected build on it.
     */
    public CastSession getCastSession() {
        CastContext context = castContext;
        SessionManager sessionManager;
        if (context != null && (sessionManager = context.getSessionManager()) != null) {
            return sessionManager.getCurrentCastSession();
        }
        return null;
    }

    /**
     * Public entry to the same path a session start takes; call setMediaInfo first, or nothing is
     * loaded.
     */
    public void cast() {
        onApplicationConnected();
    }

    /**
     * Stores both for the next onApplicationConnected; nothing is loaded here.
     */
    public void setMediaInfo(MediaInfo mediaInfo, Function0<Long> mediaPosition) {
        this.mediaInfo = mediaInfo;
        this.getMediaPosition = mediaPosition;
    }

    /**
     * Looks up each id once and reuses the result. Example: the first call for R.id.vState runs
     * findViewById and stores the view, and later calls return the stored view. A null lookup is
     * stored too, but it reads as a miss and is retried next time.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(id);
        if (cachedView == null) {
            cachedView = findViewById(id);
            viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    /**
     * Lets CastButtonFactory set up the menu item, then attaches the callback only when the item's
     * action provider is a VidioCastMediaRouteProvider; otherwise the callback is dropped.
     */
    public void setupMediaRouteButton(Menu menu, int menuId, Function0<Unit> callback) {
        ActionProvider provider = MenuItemCompat.getActionProvider(CastButtonFactory.setUpMediaRouteButton(getContext(), menu, menuId));
        VidioCastMediaRouteProvider subProvider = provider instanceof VidioCastMediaRouteProvider ? (VidioCastMediaRouteProvider) provider : null;
        if (subProvider != null) {
            subProvider.setOnClick(callback);
        }
    }
}
