/*
 * One shared, stateless Function0 whose every invoke returns a new BuyCoinFragment, never a cached
 * one.
 */
package com.pribetix.android.v2.watch.live;

import kotlin.jvm.functions.Function0;

/** Makes the coin screen's fragment. */
final class BuyCoinFragmentFactory implements Function0<BuyCoinFragment> {
    static final BuyCoinFragmentFactory INSTANCE = new BuyCoinFragmentFactory();

    @Override
    public BuyCoinFragment invoke() {
        return new BuyCoinFragment();
    }
}
