/*
 * Lets the user write a comment on a video and post it, showing a progress bar until the presenter
 * answers. initDependencies stores the collaborators and creates the validator, onCreate builds
 * the presenter and registers this fragment as the validation listener, and onViewCreated binds
 * the views and wires the post button and toolbar. A successful validation hands the video id and
 * text to the presenter, whose onCommentPosted or onPostFailed restores the button.
 */
package com.pribetix.android.v2.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.pribetix.android.R;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.v2.LoginRouter;
import com.pribetix.android.v2.base.BaseFragment;
import com.pribetix.android.v2.watch.api.CommentApi;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PostCommentFragment extends BaseFragment implements Validator.ValidationListener,
  CommentPresenter.CommentView {

  @Bind(R.id.btn_post_comment) Button postComment;
  @Bind(R.id.toolbar) Toolbar toolbar;

  /**
   * Whitespace is trimmed before the check, so a comment made only of spaces fails with the
   * field_is_required message.
   */
  @NotEmpty(trim = true, messageResId = R.string.field_is_required) @Bind(R.id.form_comment)
  EditText comment;

  Validator validator;
  @Bind(R.id.progress_bar) View progressBar;

  private Subscription subscription;
  private AnalyticsTracker analyticsTracker;
  private CommentPresenter commentPresenter;
  private CommentApi commentApi;
  private LoginRouter session;

  /**
   * False when the fragment has no arguments or the ".isLogin" flag is absent.
   */
  boolean isLogin() {
    return getArguments() != null && getArguments().getBoolean(".isLogin", false);
  }

  void validateComment() {
    validator.validate(false);
  }

  /**
   * Falls back to -1 when there are no arguments or no ".video_id" entry.
   */
  private int getVideoId() {
    return getArguments() != null ? getArguments().getInt(".video_id", -1) : -1;
  }

  @Override
  public final void onCommentPosted() {
    analyticsTracker.trackCommentPosted();
    progressBar.setVisibility(View.GONE);
    postComment.setClickable(true);
    final Activity activity = getActivity();
    if (activity != null) {
      activity.setResult(Activity.RESULT_OK, new Intent());
      activity.finish();
    }
  }

  /**
   * validator and session are set here, so this must run before onCreate reaches
   * createCommentPresenter and setValidationListener, which dereference them.
   */
  public final void initDependencies(LoginRouter session,
    AnalyticsTracker analyticsTracker, CommentApi commentApi) {
    this.session = session;
    this.analyticsTracker = analyticsTracker;
    validator = new Validator(this);
    this.commentApi = commentApi;
  }

  @Override
  public final void onPostFailed() {
    progressBar.setVisibility(View.GONE);
    postComment.setClickable(true);
    final FragmentActivity activity = getActivity();
    if (activity != null) {
      Toast.makeText(activity, R.string.cannot_post_comment, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 444 starts the load, whatever resultCode is; the subscription is kept so
    // onDestroyView can cancel it.
    if (requestCode == 444) {
      subscription = commentApi //
        .load() //
        .observeOn(AndroidSchedulers.mainThread()) //
        .subscribe(new LoadSuccessAction(this), new LoadErrorAction(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PostCommentFragmentInjector.inject(this);
    commentPresenter = session.createCommentPresenter(this);
    validator.setValidationListener(this);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_post_comment, container, false);
  }

  @Override
  public void onDestroyView() {
    if (subscription != null) {
      // Cancelling here keeps LoadSuccessAction and LoadErrorAction from being called after this
      // fragment's views are destroyed.
      subscription.unsubscribe();
    }
    super.onDestroyView();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up navigation closes the host activity through finishFromChild instead of popping a
        // fragment.
        getActivity().finishFromChild(null);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onValidationFailed(List<ValidationError> errors) {
    showValidationErrors(errors);
  }

  @Override
  public void onValidationSucceeded() {
    // Clicks are blocked while the post is in flight so a second tap cannot send it twice;
    // onCommentPosted and onPostFailed re-enable them.
    postComment.setClickable(false);
    // The id is sent as text, so 42 becomes "42", and -1 when no id was passed.
    commentPresenter.postComment(Integer.toString(getVideoId()), String.valueOf(comment.getText()));
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The fields are null until this bind, and the listener and toolbar setup below dereference
    // them.
    ButterKnife.bind(this, view);

    this.postComment.setOnClickListener(new PostCommentClickListener(this));

    toolbar.setNavigationIcon(R.drawable.ic_back_red);
    toolbar.setTitleTextColor(getResources().getColor(R.color.greyish_black));
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    // Clearing the title leaves the toolbar showing the back icon without any title text.
    getActivity().setTitle("");
  }
}
