package com.pribetix.android.v4.forgotpassword.view;

import android.util.Patterns;

import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/** Checks the typed e-mail; the input state keeps whether the latest one is valid. */
final class InputStateMapper implements Func1<String, Boolean> {
    private final BehaviorSubject<Boolean> inputState;

    InputStateMapper(BehaviorSubject<Boolean> inputState) {
        this.inputState = inputState;
    }

    @Override
    public Boolean call(String email) {
        inputState.onNext(Patterns.EMAIL_ADDRESS.matcher(email).matches());
        return inputState.getValue();
    }
}
