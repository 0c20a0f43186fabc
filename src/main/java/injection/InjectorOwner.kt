package injection

import dagger.android.HasAndroidInjector

/** A screen that injects its fragments with its own dagger-android injector. */
interface InjectorOwner : HasAndroidInjector

/** The same, as the voucher-to-watch screen names it. */
interface AndroidInjectorOwner : HasAndroidInjector
