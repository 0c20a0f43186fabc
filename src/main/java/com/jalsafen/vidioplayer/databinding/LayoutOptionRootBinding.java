/*
 * Wraps a layout whose root view is itself a RecyclerView, so inflate or bind yields one list view
 * that serves both as the binding's root and as the option list.
 */
package com.jalsafen.vidioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsafen.vidioplayer.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class LayoutOptionRootBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView vOptionList;

    /**
     * The bind method passes the same RecyclerView twice, so rootView and vOptionList refer to one
     * object.
     */
    private LayoutOptionRootBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.vOptionList = recyclerView2;
    }

    public static LayoutOptionRootBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // The cast throws ClassCastException if the given view is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) view;
        return new LayoutOptionRootBinding(recyclerView, recyclerView);
    }

    public static LayoutOptionRootBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutOptionRootBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false lets viewGroup supply layout parameters without attaching; the view
        // is then added explicitly, which requires a non-null viewGroup whenever attachToParent is
        // true.
        View inflate = layoutInflater.inflate(R.layout.layout_option_root, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RecyclerView getRoot() {
        return this.rootView;
    }
}
