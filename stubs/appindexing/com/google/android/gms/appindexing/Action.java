package com.google.android.gms.appindexing;

/** Stands in for App Indexing's Action (a user's action on a screen that is indexed). */
public final class Action {
}
