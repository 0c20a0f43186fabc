/*
 * Holds the sign-in screen's root layout and its toolbar and content frame, looked up once when
 * the layout is inflated.
 */
package app.core.identity.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.pribetix.android.R;

/** View binding of activity_login: the toolbar and the content frame the sign-in form goes in. */
public final class ActivityLoginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final FrameLayout content;

    private ActivityLoginBinding(LinearLayout rootView, Toolbar toolbar, FrameLayout content) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.content = content;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the caller attaches getRoot itself.
        View root = inflater.inflate(R.layout.activity_login, null, false);
        // The cast expects the layout's root to be a LinearLayout, and findViewById returns null
        // for an id the layout lacks.
        return new ActivityLoginBinding((LinearLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.content));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
