/*
 * Holds the one FastOutSlowInInterpolator that the snackbar's slide animations share, created when
 * the class loads.
 */
package com.pribetix.android.snackbar;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/** The snackbar's slide interpolator. */
final class Interpolators {
    static final Interpolator interpolator = new FastOutSlowInInterpolator();
}
