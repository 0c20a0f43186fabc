/*
 * Instance factory that forwards to each v2 dialog fragment's newInstance, so screens get
 * progress, message and network-error dialogs through one injectable object.
 */
package com.pribetix.android.v2;

import com.pribetix.android.v2.view.MessageDialogFragment;
import com.pribetix.android.v2.view.NetworkErrorDialogFragment;
import com.pribetix.android.v2.view.ProgressDialogFragment;

import retrofit2.adapter.rxjava.HttpException;

/** Creates the v2 screens' dialogs: progress, message and network error. */
public class DialogFactory {

    public ProgressDialogFragment createProgressDialog(String text) {
        return ProgressDialogFragment.newInstance(text);
    }

    public MessageDialogFragment createMessageDialog(String title, String message) {
        return MessageDialogFragment.newInstance(title, message);
    }

    /**
     * Takes only Retrofit's RxJava-adapter HttpException, not other network failures.
     */
    public NetworkErrorDialogFragment createNetworkErrorDialog(HttpException error) {
        return NetworkErrorDialogFragment.newInstance(error);
    }
}
