/*
 * Creates a VidioDownloadManagerImpl from three e_2 providers, one each for a
 * DownloadManagerWrapper, a DownloadHandler and a k_2 value. create() only stores the providers.
 * get() then resolves all three and passes them to newInstance, which constructs a new manager on
 * each call.
 */
package com.jalsafen.vidioplayer.download.internal;

import f60.e_2;

import k40.k_2;

public final class VidioDownloadManagerImpl_Factory implements e_2<VidioDownloadManagerImpl> {
  private final e_2<DownloadManagerWrapper> downloadManagerProvider;

  private final e_2<DownloadHandler> downloadHandlerProvider;

  private final e_2<k_2> dispatchersProvider;

  private VidioDownloadManagerImpl_Factory(e_2<DownloadManagerWrapper> downloadManagerProvider,
      e_2<DownloadHandler> downloadHandlerProvider, e_2<k_2> dispatchersProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public VidioDownloadManagerImpl get() {
    // The three get() calls run left to right before construction, so if one provider throws, no
    // VidioDownloadManagerImpl is built and the later providers are not queried.
    return newInstance(downloadManagerProvider.get(), downloadHandlerProvider.get(), dispatchersProvider.get());
  }

  public static VidioDownloadManagerImpl_Factory create(
      e_2<DownloadManagerWrapper> downloadManagerProvider,
      e_2<DownloadHandler> downloadHandlerProvider, e_2<k_2> dispatchersProvider) {
    return new VidioDownloadManagerImpl_Factory(downloadManagerProvider, downloadHandlerProvider, dispatchersProvider);
  }

  /**
   * Can be called directly by code that already holds the three dependencies; it forwards them to
   * the constructor unchanged.
   */
  public static VidioDownloadManagerImpl newInstance(DownloadManagerWrapper downloadManager,
      DownloadHandler downloadHandler, k_2 dispatchers) {
    return new VidioDownloadManagerImpl(downloadManager, downloadHandler, dispatchers);
  }
}
