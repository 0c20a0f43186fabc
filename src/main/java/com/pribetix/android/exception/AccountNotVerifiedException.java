/*
 * IllegalStateException subtype with only the default constructor, so it carries no message.
 */
package com.pribetix.android.exception;

public class AccountNotVerifiedException extends IllegalStateException {
}
