/*
 * A vote button that inflates its own layout and shows a label. setVoted switches between the red
 * "vote" look and the grey "voted" look, and disables clicks once voted.
 */
package com.pribetix.android.v2.view;

import android.content.Context;
import androidx.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetix.android.R;

public class ContestVoteButton extends RelativeLayout {

    private TextView voteText;

    public ContestVoteButton(Context context) {
        this(context, null);
    }

    public ContestVoteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContestVoteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated children directly to this RelativeLayout.
        inflate(context, R.layout.view_contest_button, this);

        // The label view only exists after the inflate above, so this lookup must follow it.
        voteText = (TextView) findViewById(R.id.contest_vote_text);
    }

    private void setLabel(@StringRes int resId) {
        voteText.setText(resId);
    }

    public void setVoted(boolean voted) {
        if (voted) {
            setBackgroundColor(getResources().getColor(R.color.light_grey));
            setLabel(R.string.contest_bar_voted);
        } else {
            setBackgroundColor(getResources().getColor(R.color.red_500));
            setLabel(R.string.contest_bar_vote);
        }
        // Voting is one-way from the user's side: a voted button is disabled and not clickable.
        // Calling setVoted(false) enables it again.
        super.setEnabled(!voted);
        super.setClickable(!voted);
    }
}
