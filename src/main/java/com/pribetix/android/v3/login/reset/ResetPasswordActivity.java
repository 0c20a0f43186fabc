package com.pribetix.android.v3.login.reset;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pribetix.android.AppSchedulers;
import com.pribetix.android.R;
import com.pribetix.android.api.VidioService;
import com.pribetix.android.res.ViewIds;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.di.ApplicationComponent;

import java.util.HashMap;

import rx.u;

public final class ResetPasswordActivity extends BaseActivity {
  private HashMap viewCache;

  public VidioService service;
  public u subscriptions;
  private ResetPasswordValidator validator = new ResetPasswordValidator();

  public static final void showResetDialog(ResetPasswordActivity activity) {
    new AlertDialog.Builder((Context)activity).setView(R.layout.dialog_reset_password).setOnDismissListener((DialogInterface.OnDismissListener)(new ResetDialogDismissListener(activity))).b(R.string.ok, null).create().show();
  }

  /**
   * Caches views by id. A null result is stored too, but it reads as missing, so that id is looked
   * up again on every call.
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
    this.service = ((ApplicationComponent)this.component).vidioService();
    // Email edits and reset clicks feed one stream, which uses validator and ResetStateReducer.
    // The subscription is kept so that onDestroy can end it.
    u subscription = rx.k.b(com.d.a.d.i.a((EditText)this.getView(ViewIds.inputEmail)).f((rx.b.f)EmailTextMapper.INSTANCE).f((rx.b.f)EmailChangedMapper.INSTANCE), com.d.a.c.a_2.a((Button)this.getView(ViewIds.buttonReset)).f((rx.b.f)(new ResetClickMapper(this))).b(rx.a.b.a_2.a()).d((rx.b.f)(new ResetRequestMapper(this)))).a(AppSchedulers.computation()).b(this.validator, (rx.b.g)(new ResetStateReducer(this))).a(rx.a.b.a_2.a()).a((rx.b.b_2)(new ResetStateAction(this)), (rx.b.b_2)(new ResetErrorAction(this)));
    this.subscriptions = subscription;
  }

  @Override
  protected final void onDestroy() {
    // Unsubscribes before super.onDestroy so that no state or error callback reaches the destroyed
    // activity. Relies on onCreate having set subscriptions.
    u subscriptions = this.subscriptions;
    subscriptions.unsubscribe();
    super.onDestroy();
  }
}
