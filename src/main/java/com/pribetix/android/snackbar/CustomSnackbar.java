/*
 * Builds a transient message bar with an optional action button and places it in the nearest
 * CoordinatorLayout, or in the content frame found above a given view. make() picks the parent,
 * inflates the layout and sets the text. show() passes the stored duration and managerCallback to
 * the shared SnackbarManager. showView() attaches the view, adds swipe dismissal when the parent
 * is a CoordinatorLayout, and slides the view in once it is laid out. dismiss() animates the view
 * out, or calls onViewHidden() at once when the view is already invisible or being swiped.
 */
package com.pribetix.android.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.pribetix.android.R;

public final class CustomSnackbar {
    /** Durations for make(): shown about 1.5 s or 2.75 s; a positive value is milliseconds. */
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final Context context;
    private final ViewGroup targetParent;

    /**
     * Set only by make() and read only by show(); showLong() ignores it and passes LENGTH_LONG.
     */
    private int duration;

    /**
     * A single main-looper handler shared by every instance; SnackbarLayout posts its detach
     * notice to it instead of running it inline.
     */
    static final Handler handler = new Handler(Looper.getMainLooper(),
            new HandlerCallback());

    /**
     * The inflated bar view. It caps its own width, chooses a row or column arrangement for the
     * message and action, and reports attach, detach and first layout back to its CustomSnackbar
     * through the two listener fields.
     */
    public static class SnackbarLayout extends LinearLayout {

        private TextView messageView;
        private Button actionView;

        /**
         * Both stay -1 when the style attribute is absent, and onMeasure only acts on values above
         * zero, so -1 turns off that limit.
         */
        private int maxWidth;
        private int maxInlineActionWidth;

        /**
         * These are typed as empty marker interfaces, but the callbacks cast them to
         * SnackbarLayoutListener and SnackbarAttachListener, so only those classes can be passed
         * to the setters.
         */
        private LayoutListener layoutListener;
        private AttachListener attachListener;

        public SnackbarLayout(Context context) {
            this(context, null);
        }

        Button getActionView() {
            return actionView;
        }

        TextView getMessageView() {
            return messageView;
        }

        @Override protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (attachListener != null) {
                ((SnackbarAttachListener) attachListener).onViewAttached(this);
            }
        }

        @Override protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (attachListener != null) {
                SnackbarAttachListener listener = (SnackbarAttachListener) attachListener;
                // A detach is reported only while the manager still holds this snackbar as current
                // or next; after it is dismissed, nothing is posted.
                if (listener.snackbar.isShownOrQueued()) {
                    CustomSnackbar.handler.post(new ViewDetachedRunnable(listener));
                }
            }
        }

        @Override protected void onFinishInflate() {
            super.onFinishInflate();
            // These children are found only here. onMeasure and the animate methods read them, so
            // they rely on this having run after XML inflation, which is how make() creates the
            // view.
            messageView = (TextView) findViewById(R.id.snackbar_text);
            actionView = (Button) findViewById(R.id.snackbar_action);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);

            TypedArray dArray = context.obtainStyledAttributes(attrs, R.styleable.SnackbarLayout);
            // The second argument is the fallback; -1 keeps the limit off.
            maxWidth = dArray.getDimensionPixelSize(R.styleable.SnackbarLayout_android_maxWidth, -1);

            maxInlineActionWidth = dArray.getDimensionPixelSize(R.styleable.SnackbarLayout_maxActionInlineWidth, -1);


            if (dArray.hasValue(R.styleable.SnackbarLayout_elevation)) {
                ViewCompat.setElevation(this, dArray.getDimensionPixelSize(R.styleable.SnackbarLayout_elevation, 0));
            }

            // The TypedArray must be recycled before the constructor ends, and after all reads
            // from it.
            dArray.recycle();

            setClickable(true);

            LayoutInflater.from(context).inflate(R.layout.view_snackbar_content, this);

            // The value 1 is the polite live region, so accessibility services announce text
            // changes without interrupting speech.
            ViewCompat.setAccessibilityLiveRegion(this, 1);
        }

        @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // Runs only on a layout that changed size or position and only while a listener is
            // set. Clearing the listener after the first slideIn stops later layout passes from
            // replaying the entrance.
            if (changed && layoutListener != null) {
                SnackbarLayoutListener listener = (SnackbarLayoutListener) layoutListener;
                listener.snackbar.slideIn();
                listener.snackbar.snackbarView.setOnLayoutListener(null);
            }
        }

        @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Example: with maxWidth 600 and a first measure of 900, the view is measured again at
            // exactly 600. The capped spec is kept for any remeasure below.
            if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

            final int multiLineVPadding = getResources().getDimensionPixelSize(
                    R.dimen.design_snackbar_padding_vertical_2lines);
            final int singleLineVPadding = getResources().getDimensionPixelSize(
                    R.dimen.design_snackbar_padding_vertical);

            // The line count comes from the text layout built by the measure just above.
            final boolean isMultiLine = messageView.getLayout().getLineCount() > 1;

            boolean remeasure = false;
            // Example: a two-line message, maxInlineActionWidth 200 and an action 260 wide give a
            // vertical stack. With paddings of 24 and 14, the message gets top 24 and bottom 10.
            if (isMultiLine && maxInlineActionWidth > 0
                    && actionView.getMeasuredWidth() > maxInlineActionWidth) {
                if (updateLayout(VERTICAL,
                        multiLineVPadding,
                        multiLineVPadding - singleLineVPadding)) {
                    remeasure = true;
                }
            } else {
                final int messagePadding = isMultiLine ? multiLineVPadding : singleLineVPadding;
                if (updateLayout(HORIZONTAL, messagePadding, messagePadding)) {
                    remeasure = true;
                }
            }

            // Measures a third time only when updateLayout changed the orientation or padding.
            // Because of that check, a stable layout does not trigger another measure.
            if (remeasure) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        /**
         * Returns true only when it actually changed something, which keeps onMeasure from
         * remeasuring on every pass.
         */
        private boolean updateLayout(int oritentation, int messagePadIn, int messagePadOut) {

            boolean update = false;

            if (oritentation != getOrientation()) {
                setOrientation(oritentation);
                update = true;
            }

            if (messageView.getPaddingTop() != messagePadIn
                    || messageView.getPaddingBottom() != messagePadOut) {
                setMessagePadding(messageView, messagePadIn, messagePadOut);
                update = true;
            }

            return update;
        }

        private static void setMessagePadding(final TextView view, final int messageIn,
                                              final int messageOut) {
            // Keeps the existing horizontal padding, in start/end or left/right form as it was
            // set, and replaces only top and bottom.
            if (ViewCompat.isPaddingRelative(view)) {
                ViewCompat.setPaddingRelative(view, ViewCompat.getPaddingStart(view), messageIn,
                        ViewCompat.getPaddingEnd(view), messageOut);
            } else {
                view.setPadding(view.getPaddingLeft(), messageIn, view.getPaddingRight(), messageOut);
            }
        }

        /**
         * Fades the message, and the action if it is visible, from 0 to 1 alpha with the same
         * delay and duration, so both appear together.
         */
        void animateContentIn(int delay, int duration) {
            ViewCompat.setAlpha(messageView, 0f);
            ViewPropertyAnimatorCompat anim = ViewCompat.animate(messageView);
            anim.alpha(1f).setDuration(duration).setStartDelay(delay);
            anim.start();

            if (actionView.getVisibility() == VISIBLE) {
                ViewCompat.setAlpha(actionView, 0f);
                ViewPropertyAnimatorCompat animA = ViewCompat.animate(actionView);
                animA.alpha(1f).setDuration(duration).setStartDelay(delay);
                animA.start();
            }
        }

        /**
         * The reverse of animateContentIn: it fades from 1 to 0 with the same rule for a hidden
         * action.
         */
        void animateContentOut(int delay, int duration) {
            ViewCompat.setAlpha(messageView, 1f);
            ViewPropertyAnimatorCompat anim = ViewCompat.animate(messageView);
            anim.alpha(0f).setDuration(duration).setStartDelay(delay);
            anim.start();

            if (actionView.getVisibility() == VISIBLE) {
                ViewCompat.setAlpha(actionView, 1f);
                ViewPropertyAnimatorCompat animA = ViewCompat.animate(actionView);
                animA.alpha(0f).setDuration(duration).setStartDelay(delay);
                animA.start();
            }
        }

        void setOnLayoutListener(LayoutListener listener) {
            layoutListener = listener;
        }

        interface LayoutListener {
        }

        void setOnAttachListener(AttachListener listener) {
            attachListener = listener;
        }

        interface AttachListener {
        }
    }

    /**
     * This is an inner class, so it can reach the enclosing snackbar's managerCallback.
     */
    final class SnackbarSwipeBehavior extends SwipeDismissBehavior {

        @Override
        public boolean canSwipeDismissView(View child) {
            return child instanceof SnackbarLayout;
        }

        @Override
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
            final SnackbarLayout snackbarLayout = (SnackbarLayout) child;
            // Pause timeout for any events inside the Snackbar's bounds
            if (parent.isPointInChildBounds(snackbarLayout,
                    (int) event.getX(), (int) event.getY())) {
                // Touches outside the bar leave the timer alone. ACTION_CANCEL falls through to
                // ACTION_UP, so both restore the timer after a press.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        SnackbarManager.getInstance().pauseTimeout(managerCallback);
                        break;
                    case MotionEvent.ACTION_CANCEL:

                    case MotionEvent.ACTION_UP:
                        SnackbarManager.getInstance().restoreTimeoutIfPaused(
                                managerCallback);
                        break;
                }
            }
            // Always defers to the superclass so that swipe detection still sees every event.
            return super.onInterceptTouchEvent(parent, child, event);
        }
    }

    /**
     * The same object is passed to every SnackbarManager call in this class, so the manager sees
     * each call as coming from this snackbar.
     */
    final SnackbarManager.Callback managerCallback = new ManagerCallbackImpl(this);

    final SnackbarLayout snackbarView;

    private CustomSnackbar(ViewGroup p) {
        this.targetParent = p;
        context = p.getContext();
        // Inflating with targetParent as root but not attaching gives the view layout params of
        // the parent's type. showView() depends on this to detect CoordinatorLayout params, and it
        // adds the view later.
        snackbarView = (SnackbarLayout) LayoutInflater.from(context)
                .inflate(R.layout.view_snackbar_layout, targetParent, false);
    }

    /**
     * Example: a 120 px tall bar starts at translationY -120 and moves to 0 over 250 ms.
     * SlideInAnimationListener receives the animation events.
     */
    private void slideIn() {
        int sdkInt = Build.VERSION.SDK_INT;
        ViewCompat.setTranslationY(snackbarView, -snackbarView.getHeight());

        ViewPropertyAnimatorCompat anim = ViewCompat.animate(snackbarView);
        anim.translationY(0f).setInterpolator(Interpolators.interpolator)
                .setDuration(250)
                .setListener(new SlideInAnimationListener(this));
        anim.start();
    }

    public boolean isShownOrQueued() {
        return SnackbarManager.getInstance().isCurrentOrNext(managerCallback);
    }

    public void show() {
        SnackbarManager.getInstance().show(duration, managerCallback);
    }

    /**
     * The view is added only when it has no parent, so a repeated call does not add it twice. The
     * behavior is installed only on the same first add.
     */
    final void showView() {

        if (snackbarView.getParent() == null) {

        ViewGroup.LayoutParams lp = snackbarView.getLayoutParams();
            // Set snackbar view to swipe dismiss
            if (lp instanceof CoordinatorLayout.LayoutParams) {
                SwipeDismissBehavior behavior = new SnackbarSwipeBehavior();
                // SwipeDismissBehavior reads these as fractions of the view's width: fading starts
                // after 10% of a swipe and reaches full transparency at 60%.
                behavior.setStartAlphaSwipeDistance(0.1f);
                behavior.setEndAlphaSwipeDistance(0.6f);
                behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
                behavior.setListener(new SwipeDismissListener(this));
                CoordinatorLayout.LayoutParams cLp = (CoordinatorLayout.LayoutParams) lp;
                cLp.setBehavior(behavior);
            }

            targetParent.addView(snackbarView);
        }

        // A fresh attach listener is set on every show, even when the view was already added.
        snackbarView.setOnAttachListener(new SnackbarAttachListener(this));

        // If the view is not laid out yet, its height is unknown, so slideIn is deferred to the
        // first changed onLayout.
        if (ViewCompat.isLaidOut(snackbarView)) {
            slideIn();
        } else {
            snackbarView.setOnLayoutListener(new SnackbarLayoutListener(this));
        }
    }

    public View getView() {
        return snackbarView;
    }

    // Mended: this called SnackbarManager.dismiss, so showLong() dismissed instead of showing.
    final void showWithDuration(int duration) {
        SnackbarManager.getInstance().show(duration, managerCallback);
    }

    /**
     * Tells the manager first and then removes the view. When the parent is not a ViewGroup, it
     * only tells the manager.
     */
    final void onViewHidden(int event) {
        SnackbarManager.getInstance().onDismissed(managerCallback);
        ViewGroup parent = (snackbarView.getParent() instanceof ViewGroup)
                ? (ViewGroup) snackbarView.getParent() : null;
        // Mended: the parent was looked up but the hidden view was never removed from it.
        if (parent != null) {
            parent.removeView(snackbarView);
        }
    }

    /**
     * This colors the action button's text, not the message.
     */
    public CustomSnackbar setTextColor2(int color){
        snackbarView.getActionView().setTextColor(color);
        return this;
    }

    /**
     * Only builds the bar; nothing appears until show() or showLong() is called.
     */
    public static CustomSnackbar make(View v, CharSequence message, int duration) {

        final ViewGroup parent = findSuitableParent(v);

        CustomSnackbar customSnackbar = new CustomSnackbar(parent);
        customSnackbar.snackbarView.getMessageView().setText(message);
        customSnackbar.duration = duration;
        return customSnackbar;
    }

    public void showLong(){
        showWithDuration(LENGTH_LONG);
    }

    /**
     * Walks up through the parent chain. Each FrameLayout other than the content frame overwrites
     * fallback, so the highest such frame wins. The method returns null when there is none.
     */
    public static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;

        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            // view is null here only when the caller passed null.
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

    /**
     * An invisible view, or one mid-swipe, skips the exit animation and is removed at once.
     */
    final void dismiss(int event) {
        if (snackbarView.getVisibility() != View.VISIBLE
                || isSwipeDismissing()) {
            onViewHidden(event);
        } else {
            animateViewOut(event);
        }
    }

    private boolean isSwipeDismissing() {
        ViewGroup.LayoutParams lp = snackbarView.getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams) lp;
            CoordinatorLayout.Behavior behavior = clp.getBehavior();

            if (behavior instanceof SwipeDismissBehavior) {
                // Any state other than STATE_IDLE means a drag or settle is in progress.
                return ((SwipeDismissBehavior) behavior).getDragState()
                        != SwipeDismissBehavior.STATE_IDLE;
            }
        }
        return false;
    }

    /**
     * Mirrors slideIn: it moves to minus the height over 250 ms. DismissAnimationListener receives
     * the same event value given to dismiss().
     */
    private void animateViewOut(int event) {
        int sdkInt = Build.VERSION.SDK_INT;
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(snackbarView);
        animation.translationY(-snackbarView.getHeight()).setInterpolator(Interpolators.interpolator)
                .setDuration(250)
                .setListener(new DismissAnimationListener(this, event));
        animation.start();
    }
}
