/*
 * Shows one headline image whose image, link and title strings are stored in the fragment's
 * arguments Bundle by newInstance. onCreateView inflates the layout, binds the headline view,
 * hands the image string to a load callback and attaches a click listener. getHeadlineLink reads
 * the link back from the same arguments. onDestroyView cancels Picasso work tagged with TAG before
 * the view is torn down.
 */
package com.pribetix.android.v2.main.explore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.pribetix.android.R;
import com.pribetix.android.util.ListenerHolder;
import com.pribetix.android.v2.base.BaseFragment;

public class HeadlineFragment extends BaseFragment {

  private static final String HEADLINE_IMAGE = ".HEADLINE_IMAGE";
  private static final String HEADLINE_LINK = ".HEADLINE_LINK";
  private static final String HEADLINE_TITLE = ".headline_title";
  static final String TAG = HeadlineFragment.class.getSimpleName();

  @Bind(R.id.headline) ImageView headline;

  /**
   * The values go in a Bundle rather than in fields so that they survive the system recreating the
   * fragment. Null strings are stored as given.
   */
  public static HeadlineFragment newInstance(String headlineImage, String headlineLink,
      String headlineTitle) {
    HeadlineFragment headlineFragment = new HeadlineFragment();
    Bundle args = new Bundle();
    args.putString(HEADLINE_IMAGE, headlineImage);
    args.putString(HEADLINE_LINK, headlineLink);
    args.putString(HEADLINE_TITLE, headlineTitle);
    headlineFragment.setArguments(args);
    return headlineFragment;
  }

  /**
   * Falls back to an empty holder when the fragment has no arguments, for example when it was
   * created directly rather than through newInstance.
   */
  ListenerHolder getHeadlineLink() {
    if (getArguments() != null) {
      return ListenerHolder.of(getArguments().getString(HEADLINE_LINK));
    }
    return ListenerHolder.empty();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_headline, container, false);
    ButterKnife.bind(this, root);

    final ListenerHolder listenerHolder;
    if (getArguments() != null) {
      listenerHolder = ListenerHolder.of(getArguments().getString(HEADLINE_IMAGE));
    } else {
      listenerHolder = ListenerHolder.empty();
    }

    // The image string reaches HeadlineLoadCallback through the holder's ifPresent. Without
    // arguments the holder is empty.
    listenerHolder.ifPresent(new HeadlineLoadCallback(this));

    headline.setOnClickListener(new HeadlineClickListener(this));

    return root;
  }

  @Override public void onDestroyView() {
    Picasso picasso = Picasso.with(getContext());
    try {
      // Any exception from cancelling is swallowed, so teardown always goes on to
      // super.onDestroyView.
      picasso.cancelTag(TAG);
    } catch (Exception e) {
      // ignored
    }
    super.onDestroyView();
  }
}
