package com.pribetix.android.redirection.dynamiclinks

import javax.inject.Inject

/** The app's handler of dynamic links; InternalDynamicLinksHandler is injected with it. */
class DynamicLinksHandler @Inject constructor()
