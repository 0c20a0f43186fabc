/*
 * The edit video screen's toolbar up arrow, which acts as the back key.
 */
package com.pribetix.android.v2.editvideo;

import android.view.View;

/** The toolbar's up arrow: closes the edit screen. */
final class NavigateUpListener implements View.OnClickListener {
    private final EditVideoFragment fragment;

    NavigateUpListener(EditVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity is null once the fragment is detached; in that case the back press is
        // skipped.
        if (fragment.getActivity() != null) fragment.getActivity().onBackPressed();
    }
}
