package com.pribetix.android.v2.tracking;

/** The screen-view tracker the landing screen is given; the screen sends nothing through it. */
public class ScreenTracker {
}
