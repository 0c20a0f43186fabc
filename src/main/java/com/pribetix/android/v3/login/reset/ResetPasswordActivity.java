/*
 * Password-reset screen that treats the form as one RxJava stream. Email text changes and
 * reset-button clicks are merged, and each is mapped to an event. A reducer folds these events
 * into a running state that starts from the activity's validator. Reduction runs on the
 * computation scheduler and the resulting state is rendered on the main thread. The single
 * subscription made in onCreate is kept until onDestroy unsubscribes it.
 */
package com.pribetix.android.v3.login.reset;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pribetix.android.AppSchedulers;
import com.pribetix.android.R;
import com.pribetix.android.api.VidioService;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.di.ApplicationComponent;

import java.util.HashMap;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public final class ResetPasswordActivity extends BaseActivity {
  private HashMap viewCache;

  public VidioService service;
  public Subscription subscriptions;
  private ResetPasswordValidator validator = new ResetPasswordValidator();

  /**
   * Shows a dialog with an OK button that does nothing extra. The dismiss listener, which holds
   * this activity, handles what follows.
   */
  public static final void showResetDialog(ResetPasswordActivity activity) {
    new AlertDialog.Builder((Context)activity).setView(R.layout.dialog_reset_password).setOnDismissListener((DialogInterface.OnDismissListener)(new ResetDialogDismissListener(activity))).setPositiveButton(R.string.ok, null).create().show();
  }

  /**
   * Caches findViewById results by id. A cached null counts as a miss, so an id that is not found
   * is looked up again on each call.
   */
  public final View getView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if(view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public final ResetPasswordValidator getValidator() {
    return this.validator;
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_reset_password);
    // The service comes from the dependency component field of the base activity and must be set
    // before the stream below is built.
    this.service = ((ApplicationComponent)this.component).vidioService();
    // Clicks go through flatMap, so each click's request is merged into the stream. scan emits the
    // validator seed first, so the state action sees the initial state before any input. An error
    // from any source reaches ResetErrorAction and ends the stream.
    Subscription subscription = Observable.merge(RxTextView.textChanges((EditText)this.getView(R.id.inputEmail)).map((Func1)EmailTextMapper.INSTANCE).map((Func1)EmailChangedMapper.INSTANCE), RxView.clicks((Button)this.getView(R.id.buttonReset)).map((Func1)(new ResetClickMapper(this))).subscribeOn(AndroidSchedulers.mainThread()).flatMap((Func1)(new ResetRequestMapper(this)))).observeOn(AppSchedulers.computation()).scan(this.validator, (Func2)(new ResetStateReducer(this))).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1)(new ResetStateAction(this)), (Action1)(new ResetErrorAction(this)));
    this.subscriptions = subscription;
  }

  @Override
  protected final void onDestroy() {
    Subscription subscriptions = this.subscriptions;
    // Relies on onCreate having assigned subscriptions. Unsubscribing detaches the text and click
    // listeners when the activity is destroyed.
    subscriptions.unsubscribe();
    super.onDestroy();
  }
}
