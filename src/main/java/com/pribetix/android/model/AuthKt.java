package com.pribetix.android.model;

import c.b.a.a.ParamChecks;

import com.pribetix.android.persistence.model.AuthenticationModel;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\"\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\t\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\u001a&\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0007\u001a\u00020\u0005\u001a\u0012\u0010\b\u001a\u00020\t*\u00020\t2\u0006\u0010\n\u001a\u00020\u000b¨\u0006\f"}, d2 = {"createAuth", "Lcom/pribetix/android/model/Authentication;", "id", "", "token", "", "email", "username", "bindWith", "Lcom/pribetix/android/persistence/model/AuthenticationModel$InsertRow;", "auth", "Lcom/pribetix/android/model/Auth;", "database_release"}, k = 2, mv = {1, 1, 15})
public final class AuthKt {
    public static final Authentication createAuth(long id, String token, String email, String username) {
        ParamChecks.checkParameters(token, "token", email, "email", username, "username");
        AuthenticationModel.Get_authModel create = Authentication.CREATOR.create(id, token, email, null, null, 0L, null, null, null, null, 0L, 0L, null, null, true, false, null, null, 0L, username, false, false);
        Intrinsics.checkExpressionValueIsNotNull(create, "Authentication.CREATOR.c…  username, false, false)");
        return (Authentication) create;
    }

    public static final AuthenticationModel.InsertRow bindWith(AuthenticationModel.InsertRow $this$bindWith, Auth auth) {
        Intrinsics.checkParameterIsNotNull($this$bindWith, "$this$bindWith");
        Intrinsics.checkParameterIsNotNull(auth, "auth");
        $this$bindWith.bind(auth.getId(), auth.getToken(), auth.getEmail());
        return $this$bindWith;
    }
}
