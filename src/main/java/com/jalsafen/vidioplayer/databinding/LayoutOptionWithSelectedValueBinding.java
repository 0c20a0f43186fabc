/*
 * Wraps an inflated option-row layout, holding typed references to its three text views and its
 * ConstraintLayout root. Both inflate overloads end in bind, or callers can call bind on a view
 * they already have. bind resolves each child by id and builds the holder only when all three are
 * found.
 */
package com.jalsafen.vidioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalsafen.vidioplayer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOptionWithSelectedValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView selectedValue;

  @NonNull
  public final TextView title;

  private LayoutOptionWithSelectedValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView divider, @NonNull TextView selectedValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.selectedValue = selectedValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionWithSelectedValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionWithSelectedValueBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand makes bind receive the inflated layout rather
    // than the parent. When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_option_with_selected_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionWithSelectedValueBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one ends the lookup with its id.
    int id;
    missingId: {
      id = R.id.divider;
      TextView divider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.selectedValue;
      TextView selectedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutOptionWithSelectedValueBinding((ConstraintLayout) rootView, divider,
          selectedValue, title);
    }
    // id still holds the value from the failed lookup, so the message names that view. For
    // example, a missing title reports the title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
