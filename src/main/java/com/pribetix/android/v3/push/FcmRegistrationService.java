/*
 * Declares a Firebase instance-ID service that adds nothing to its inherited behaviour.
 */
package com.pribetix.android.v3.push;

import com.google.firebase.iid.FirebaseInstanceIdService;

public final class FcmRegistrationService extends FirebaseInstanceIdService {
}
