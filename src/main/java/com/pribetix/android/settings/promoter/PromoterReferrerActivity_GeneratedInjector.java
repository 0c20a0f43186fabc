package com.pribetix.android.settings.promoter;

/** The activity component's injector for the promoter referral form (AppComponents implements it). */
public interface PromoterReferrerActivity_GeneratedInjector {
    void injectPromoterReferrerActivity(PromoterReferrerActivity activity);
}
