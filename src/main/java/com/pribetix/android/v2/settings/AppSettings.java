package com.pribetix.android.v2.settings;

/** The v2 app settings the home screen is handed; the screen calls none of its members. */
public class AppSettings {
}
