package com.pribetix.android;

import android.content.Intent;

/** The onboarding step a screen was opened from, carried in its intent. */
public final class OnboardingSourceExtras {
    private OnboardingSourceExtras() {
    }

    public static void putExtraOnboardingSource(Intent intent, String onboardingSource) {
        intent.putExtra("extra.onboarding_source", onboardingSource);
    }
}
