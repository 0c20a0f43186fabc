package com.pribetix.android.redirection.dynamiclinks;

/** Hilt's injector of InternalDynamicLinksHandler, which the activity component implements. */
public interface InternalDynamicLinksHandler_GeneratedInjector {
  void injectInternalDynamicLinksHandler(InternalDynamicLinksHandler internalDynamicLinksHandler);
}
