package com.pribetix.android.v2;

/** The v2 session helpers; NetworkErrorDialogFragment is injected with one and calls none yet. */
public class SessionStore {
}
