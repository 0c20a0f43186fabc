/*
 * Lets a three-argument function be used wherever an AuthenticationModel.Creator is expected.
 * create rejects a null token or email, boxes the id, passes all three values to the stored
 * function and returns its result as an AuthenticationModel.
 */
package com.pribetix.android.model;

import com.pribetix.android.persistence.model.AuthenticationModel;

import kotlin.Metadata;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to AuthenticationModel.Creator.
@Metadata(bv = {1, 0, 3}, k = 3, mv = {1, 1, 15})
final class AuthKt$sam$com_pribetix_android_persistence_model_AuthenticationModel_Creator$0 implements AuthenticationModel.Creator {
    private final Function3 function;

    AuthKt$sam$com_pribetix_android_persistence_model_AuthenticationModel_Creator$0(Function3 function) {
        this.function = function;
    }

    @Override
    public final AuthenticationModel create(long id, String token, String email) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Object invoke = this.function.invoke(Long.valueOf(id), token, email);
        // The cast throws ClassCastException if the function returns anything other than an
        // AuthenticationModel.
        return (AuthenticationModel) invoke;
    }
}
