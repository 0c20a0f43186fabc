package com.jalsafen.vidioplayer.di;

import android.content.Context;

import com.jalsafen.vidioplayer.api.DvrCurrentPositionProvider;
import com.jalsafen.vidioplayer.api.PlayerMetaHolder;
import com.jalsafen.vidioplayer.api.SubtitleTrackControllerImpl;
import com.jalsafen.vidioplayer.api.TrackControllerImpl;
import com.jalsafen.vidioplayer.api.TrackResolutionMap;
import com.jalsafen.vidioplayer.api.VidioMediaDrmProvider;
import com.jalsafen.vidioplayer.api.VidioPlayer;
import com.jalsafen.vidioplayer.internal.MediaItemCreator;
import com.jalsafen.vidioplayer.internal.PlayerErrorFlowImpl;
import com.jalsafen.vidioplayer.internal.PlayerEventLogger;
import com.jalsafen.vidioplayer.internal.PlayerStatsListenerImpl;
import com.jalsafen.vidioplayer.internal.PlayerTrackSelectorImpl;
import com.jalsafen.vidioplayer.internal.VideoSizeLimiterImpl;
import com.jalsafen.vidioplayer.internal.VideoTrackSelectionImpl;
import com.jalsafen.vidioplayer.internal.VidioSubtitleListenerHandlerImpl;
import com.jalsafen.vidioplayer.internal.ads.AdsConfigHandlerImpl;
import com.jalsafen.vidioplayer.internal.ads.AdsLoaderCreator;
import com.jalsafen.vidioplayer.internal.ads.AudioAdsBackgroundHandler;
import com.jalsafen.vidioplayer.internal.bandwidthmeter.VidioBandwidthMeter;
import com.jalsafen.vidioplayer.internal.factory.VidioDrmSessionManagerProviderImpl;
import com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessorImpl;
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy;
import com.jalsafen.vidioplayer.internal.tracks.DisableSubtitlePolicyImpl;
import com.jalsafen.vidioplayer.internal.tracks.SubtitleTrackProviderImpl;
import com.jalsafen.vidioplayer.internal.tracks.TrackFormatExtractor;
import com.jalsafen.vidioplayer.internal.tracks.VideoTrackProviderImpl;
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManagerImpl;
import com.jalsafen.vidioplayer.internal.utils.VidioDrmManagerImpl;
import com.pribetix.android.watch.newplayer.vod.ads.overlayad.OverlayAds;

import i50.Provider;
import i50.Providers;

import nr.PlayerConfig;

import rr.InnerPlayerFactory;
import rr.PlayerCoreFactory;
import rr.TrackSelectorProvider;
import rr.VidioEventManagerFactory;

import tr.PlaybackObserverRegistry;

import ur.DefaultPlaybackLifecycleBinder;
import ur.ForcedL3Observer;
import ur.ForceStopAdsHandler;
import ur.TrackEventStarter;

import vr.VideoTrackSelector;

/**
 * Supplies a VidioPlayer by delegating to VidioPlayerModule. This class keeps no player of its
 * own, so every get() resolves all thirty-nine dependencies again and calls the module again. Any
 * reuse of a player across calls has to come from the module or from how the providers are scoped.
 */
public final class VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory implements Provider<VidioPlayer> {
  /**
   * The module is fixed for the life of this factory, and every get() calls into the same module
   * object.
   */
  private final VidioPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PlayerConfig> configProvider;

  private final Provider<InnerPlayerFactory> innerPlayerFactoryProvider;

  private final Provider<VidioEventManagerFactory> vidioEventManagerFactoryProvider;

  private final Provider<TrackControllerImpl.Factory> trackControllerFactoryProvider;

  private final Provider<MediaItemCreator> mediaItemCreatorProvider;

  private final Provider<TrackResolutionMap> trackResolutionMapProvider;

  private final Provider<PlayerStatsListenerImpl.Factory> playerStatsListenerFactoryProvider;

  private final Provider<ForcedToL3Policy> forcedToL3PolicyProvider;

  private final Provider<VidioDrmManagerImpl.Factory> vidioDrmManagerFactoryProvider;

  /**
   * The value type is VidioMediaDrmProvider. get() returns that provider object, which the static
   * method receives under the name vidioMediaDrm.
   */
  private final Provider<VidioMediaDrmProvider> vidioMediaDrmProvider;

  private final Provider<AdViewabilityRateAssessorImpl.Factory> adViewabilityRateAssessorFactoryProvider;

  /**
   * Despite the field name, this yields VidioSubtitleListenerHandlerImpl.Factory, not a handler
   * instance.
   */
  private final Provider<VidioSubtitleListenerHandlerImpl.Factory> vidioSubtitleListenerHandlerProvider;

  private final Provider<DisableSubtitlePolicyImpl.Factory> disableSubtitlePolicyFactoryProvider;

  private final Provider<PlayerErrorFlowImpl.Factory> playerErrorFlowFactoryProvider;

  private final Provider<AdsConfigHandlerImpl.Factory> adsConfigHandlerFactoryProvider;

  /**
   * This yields AdsLoaderCreator.Factory, not an AdsLoaderCreator, so the module receives a
   * factory to build the creator from.
   */
  private final Provider<AdsLoaderCreator.Factory> adsLoaderCreatorProvider;

  private final Provider<TrackEventStarter.Factory> trackEventStarterFactoryProvider;

  private final Provider<ForcedL3Observer.Factory> forcedL3ObserverFactoryProvider;

  private final Provider<ForceStopAdsHandler.Factory> forceStopAdsHandlerFactoryProvider;

  private final Provider<PlayerMetaHolder> playerMetaHolderProvider;

  private final Provider<PlaybackObserverRegistry.Factory> playbackObserverRegistryFactoryProvider;

  private final Provider<DefaultPlaybackLifecycleBinder.Factory> defaultPlaybackLifecycleBinderFactoryProvider;

  private final Provider<PlayerEventLogger> playerEventLoggerProvider;

  private final Provider<AudioAdsBackgroundHandler.Factory> audioAdsBackgroundHandlerFactoryProvider;

  private final Provider<TrackFormatExtractor.Factory> trackFormatExtractorFactoryProvider;

  private final Provider<VideoSizeLimiterImpl.Factory> videoSizeLimiterFactoryProvider;

  private final Provider<TrackSelectorProvider.Factory> trackSelectorProviderFactoryProvider;

  private final Provider<VideoTrackProviderImpl.Factory> videoTrackProviderFactoryProvider;

  private final Provider<SubtitleTrackProviderImpl.Factory> subtitleTrackProviderFactoryProvider;

  private final Provider<PlayerTrackSelectorImpl.Factory> playerTrackSelectorFactoryProvider;

  private final Provider<VideoTrackSelector.Factory> videoTrackSelectorFactoryProvider;

  private final Provider<SubtitleTrackControllerImpl.Factory> subtitleTrackControllerFactoryProvider;

  private final Provider<RefreshableErrorManagerImpl.Factory> refreshableErrorManagerFactoryProvider;

  private final Provider<VideoTrackSelectionImpl.Factory> videoTrackSelectionFactoryProvider;

  private final Provider<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider;

  /**
   * This holds a provider whose value is itself a DvrCurrentPositionProvider. Calling get() on it
   * returns that provider object, not a position.
   */
  private final Provider<DvrCurrentPositionProvider> dvrCurrentPositionProvider;

  private final Provider<VidioDrmSessionManagerProviderImpl.Factory> vidioDrmSessionManagerProviderFactoryProvider;

  /**
   * This is the PlayerCoreFactory.Factory dependency. It is passed last everywhere, and the static
   * method calls it plain "factory".
   */
  private final Provider<PlayerCoreFactory.Factory> factoryProvider;

  /**
   * Each provider has a distinct type argument, so swapping two arguments here or in either create
   * overload fails to compile instead of wiring the wrong dependency. Adding or removing a
   * dependency means changing the fields, this constructor, both create overloads, get() and the
   * static method together, keeping the same order.
   */
  public VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory(VidioPlayerModule module,
      Provider<Context> contextProvider, Provider<PlayerConfig> configProvider,
      Provider<InnerPlayerFactory> innerPlayerFactoryProvider,
      Provider<VidioEventManagerFactory> vidioEventManagerFactoryProvider,
      Provider<TrackControllerImpl.Factory> trackControllerFactoryProvider,
      Provider<MediaItemCreator> mediaItemCreatorProvider,
      Provider<TrackResolutionMap> trackResolutionMapProvider,
      Provider<PlayerStatsListenerImpl.Factory> playerStatsListenerFactoryProvider,
      Provider<ForcedToL3Policy> forcedToL3PolicyProvider,
      Provider<VidioDrmManagerImpl.Factory> vidioDrmManagerFactoryProvider,
      Provider<VidioMediaDrmProvider> vidioMediaDrmProvider,
      Provider<AdViewabilityRateAssessorImpl.Factory> adViewabilityRateAssessorFactoryProvider,
      Provider<VidioSubtitleListenerHandlerImpl.Factory> vidioSubtitleListenerHandlerProvider,
      Provider<DisableSubtitlePolicyImpl.Factory> disableSubtitlePolicyFactoryProvider,
      Provider<PlayerErrorFlowImpl.Factory> playerErrorFlowFactoryProvider,
      Provider<AdsConfigHandlerImpl.Factory> adsConfigHandlerFactoryProvider,
      Provider<AdsLoaderCreator.Factory> adsLoaderCreatorProvider,
      Provider<TrackEventStarter.Factory> trackEventStarterFactoryProvider,
      Provider<ForcedL3Observer.Factory> forcedL3ObserverFactoryProvider,
      Provider<ForceStopAdsHandler.Factory> forceStopAdsHandlerFactoryProvider,
      Provider<PlayerMetaHolder> playerMetaHolderProvider,
      Provider<PlaybackObserverRegistry.Factory> playbackObserverRegistryFactoryProvider,
      Provider<DefaultPlaybackLifecycleBinder.Factory> defaultPlaybackLifecycleBinderFactoryProvider,
      Provider<PlayerEventLogger> playerEventLoggerProvider,
      Provider<AudioAdsBackgroundHandler.Factory> audioAdsBackgroundHandlerFactoryProvider,
      Provider<TrackFormatExtractor.Factory> trackFormatExtractorFactoryProvider,
      Provider<VideoSizeLimiterImpl.Factory> videoSizeLimiterFactoryProvider,
      Provider<TrackSelectorProvider.Factory> trackSelectorProviderFactoryProvider,
      Provider<VideoTrackProviderImpl.Factory> videoTrackProviderFactoryProvider,
      Provider<SubtitleTrackProviderImpl.Factory> subtitleTrackProviderFactoryProvider,
      Provider<PlayerTrackSelectorImpl.Factory> playerTrackSelectorFactoryProvider,
      Provider<VideoTrackSelector.Factory> videoTrackSelectorFactoryProvider,
      Provider<SubtitleTrackControllerImpl.Factory> subtitleTrackControllerFactoryProvider,
      Provider<RefreshableErrorManagerImpl.Factory> refreshableErrorManagerFactoryProvider,
      Provider<VideoTrackSelectionImpl.Factory> videoTrackSelectionFactoryProvider,
      Provider<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider,
      Provider<DvrCurrentPositionProvider> dvrCurrentPositionProvider,
      Provider<VidioDrmSessionManagerProviderImpl.Factory> vidioDrmSessionManagerProviderFactoryProvider,
      Provider<PlayerCoreFactory.Factory> factoryProvider) {
    // Only references are stored, and no provider's get() runs here. Building the factory
    // therefore constructs no dependency, and a failing provider only shows up on the first get().
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.innerPlayerFactoryProvider = innerPlayerFactoryProvider;
    this.vidioEventManagerFactoryProvider = vidioEventManagerFactoryProvider;
    this.trackControllerFactoryProvider = trackControllerFactoryProvider;
    this.mediaItemCreatorProvider = mediaItemCreatorProvider;
    this.trackResolutionMapProvider = trackResolutionMapProvider;
    this.playerStatsListenerFactoryProvider = playerStatsListenerFactoryProvider;
    this.forcedToL3PolicyProvider = forcedToL3PolicyProvider;
    this.vidioDrmManagerFactoryProvider = vidioDrmManagerFactoryProvider;
    this.vidioMediaDrmProvider = vidioMediaDrmProvider;
    this.adViewabilityRateAssessorFactoryProvider = adViewabilityRateAssessorFactoryProvider;
    this.vidioSubtitleListenerHandlerProvider = vidioSubtitleListenerHandlerProvider;
    this.disableSubtitlePolicyFactoryProvider = disableSubtitlePolicyFactoryProvider;
    this.playerErrorFlowFactoryProvider = playerErrorFlowFactoryProvider;
    this.adsConfigHandlerFactoryProvider = adsConfigHandlerFactoryProvider;
    this.adsLoaderCreatorProvider = adsLoaderCreatorProvider;
    this.trackEventStarterFactoryProvider = trackEventStarterFactoryProvider;
    this.forcedL3ObserverFactoryProvider = forcedL3ObserverFactoryProvider;
    this.forceStopAdsHandlerFactoryProvider = forceStopAdsHandlerFactoryProvider;
    this.playerMetaHolderProvider = playerMetaHolderProvider;
    this.playbackObserverRegistryFactoryProvider = playbackObserverRegistryFactoryProvider;
    this.defaultPlaybackLifecycleBinderFactoryProvider = defaultPlaybackLifecycleBinderFactoryProvider;
    this.playerEventLoggerProvider = playerEventLoggerProvider;
    this.audioAdsBackgroundHandlerFactoryProvider = audioAdsBackgroundHandlerFactoryProvider;
    this.trackFormatExtractorFactoryProvider = trackFormatExtractorFactoryProvider;
    this.videoSizeLimiterFactoryProvider = videoSizeLimiterFactoryProvider;
    this.trackSelectorProviderFactoryProvider = trackSelectorProviderFactoryProvider;
    this.videoTrackProviderFactoryProvider = videoTrackProviderFactoryProvider;
    this.subtitleTrackProviderFactoryProvider = subtitleTrackProviderFactoryProvider;
    this.playerTrackSelectorFactoryProvider = playerTrackSelectorFactoryProvider;
    this.videoTrackSelectorFactoryProvider = videoTrackSelectorFactoryProvider;
    this.subtitleTrackControllerFactoryProvider = subtitleTrackControllerFactoryProvider;
    this.refreshableErrorManagerFactoryProvider = refreshableErrorManagerFactoryProvider;
    this.videoTrackSelectionFactoryProvider = videoTrackSelectionFactoryProvider;
    this.bandwidthMeterFactoryProvider = bandwidthMeterFactoryProvider;
    this.dvrCurrentPositionProvider = dvrCurrentPositionProvider;
    this.vidioDrmSessionManagerProviderFactoryProvider = vidioDrmSessionManagerProviderFactoryProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public VidioPlayer get() {
    // Java evaluates arguments left to right, so the providers are resolved in exactly the listed
    // order, starting with the context. If one of them throws, the providers after it are never
    // called and the module is never reached.
    return provideVidioPlayer$vidioplayer_release(module, contextProvider.get(), configProvider.get(), innerPlayerFactoryProvider.get(), vidioEventManagerFactoryProvider.get(), trackControllerFactoryProvider.get(), mediaItemCreatorProvider.get(), trackResolutionMapProvider.get(), playerStatsListenerFactoryProvider.get(), forcedToL3PolicyProvider.get(), vidioDrmManagerFactoryProvider.get(), vidioMediaDrmProvider.get(), adViewabilityRateAssessorFactoryProvider.get(), vidioSubtitleListenerHandlerProvider.get(), disableSubtitlePolicyFactoryProvider.get(), playerErrorFlowFactoryProvider.get(), adsConfigHandlerFactoryProvider.get(), adsLoaderCreatorProvider.get(), trackEventStarterFactoryProvider.get(), forcedL3ObserverFactoryProvider.get(), forceStopAdsHandlerFactoryProvider.get(), playerMetaHolderProvider.get(), playbackObserverRegistryFactoryProvider.get(), defaultPlaybackLifecycleBinderFactoryProvider.get(), playerEventLoggerProvider.get(), audioAdsBackgroundHandlerFactoryProvider.get(), trackFormatExtractorFactoryProvider.get(), videoSizeLimiterFactoryProvider.get(), trackSelectorProviderFactoryProvider.get(), videoTrackProviderFactoryProvider.get(), subtitleTrackProviderFactoryProvider.get(), playerTrackSelectorFactoryProvider.get(), videoTrackSelectorFactoryProvider.get(), subtitleTrackControllerFactoryProvider.get(), refreshableErrorManagerFactoryProvider.get(), videoTrackSelectionFactoryProvider.get(), bandwidthMeterFactoryProvider.get(), dvrCurrentPositionProvider.get(), vidioDrmSessionManagerProviderFactoryProvider.get(), factoryProvider.get());
  }

  /**
   * This overload accepts u70.Provider values. The fields are typed as i50.Provider, so each
   * argument has to go through Providers.asDaggerProvider before the constructor will take it.
   */
  public static VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory create(
      VidioPlayerModule module, u70.Provider<Context> contextProvider,
      u70.Provider<PlayerConfig> configProvider, u70.Provider<InnerPlayerFactory> innerPlayerFactoryProvider,
      u70.Provider<VidioEventManagerFactory> vidioEventManagerFactoryProvider,
      u70.Provider<TrackControllerImpl.Factory> trackControllerFactoryProvider,
      u70.Provider<MediaItemCreator> mediaItemCreatorProvider,
      u70.Provider<TrackResolutionMap> trackResolutionMapProvider,
      u70.Provider<PlayerStatsListenerImpl.Factory> playerStatsListenerFactoryProvider,
      u70.Provider<ForcedToL3Policy> forcedToL3PolicyProvider,
      u70.Provider<VidioDrmManagerImpl.Factory> vidioDrmManagerFactoryProvider,
      u70.Provider<VidioMediaDrmProvider> vidioMediaDrmProvider,
      u70.Provider<AdViewabilityRateAssessorImpl.Factory> adViewabilityRateAssessorFactoryProvider,
      u70.Provider<VidioSubtitleListenerHandlerImpl.Factory> vidioSubtitleListenerHandlerProvider,
      u70.Provider<DisableSubtitlePolicyImpl.Factory> disableSubtitlePolicyFactoryProvider,
      u70.Provider<PlayerErrorFlowImpl.Factory> playerErrorFlowFactoryProvider,
      u70.Provider<AdsConfigHandlerImpl.Factory> adsConfigHandlerFactoryProvider,
      u70.Provider<AdsLoaderCreator.Factory> adsLoaderCreatorProvider,
      u70.Provider<TrackEventStarter.Factory> trackEventStarterFactoryProvider,
      u70.Provider<ForcedL3Observer.Factory> forcedL3ObserverFactoryProvider,
      u70.Provider<ForceStopAdsHandler.Factory> forceStopAdsHandlerFactoryProvider,
      u70.Provider<PlayerMetaHolder> playerMetaHolderProvider,
      u70.Provider<PlaybackObserverRegistry.Factory> playbackObserverRegistryFactoryProvider,
      u70.Provider<DefaultPlaybackLifecycleBinder.Factory> defaultPlaybackLifecycleBinderFactoryProvider,
      u70.Provider<PlayerEventLogger> playerEventLoggerProvider,
      u70.Provider<AudioAdsBackgroundHandler.Factory> audioAdsBackgroundHandlerFactoryProvider,
      u70.Provider<TrackFormatExtractor.Factory> trackFormatExtractorFactoryProvider,
      u70.Provider<VideoSizeLimiterImpl.Factory> videoSizeLimiterFactoryProvider,
      u70.Provider<TrackSelectorProvider.Factory> trackSelectorProviderFactoryProvider,
      u70.Provider<VideoTrackProviderImpl.Factory> videoTrackProviderFactoryProvider,
      u70.Provider<SubtitleTrackProviderImpl.Factory> subtitleTrackProviderFactoryProvider,
      u70.Provider<PlayerTrackSelectorImpl.Factory> playerTrackSelectorFactoryProvider,
      u70.Provider<VideoTrackSelector.Factory> videoTrackSelectorFactoryProvider,
      u70.Provider<SubtitleTrackControllerImpl.Factory> subtitleTrackControllerFactoryProvider,
      u70.Provider<RefreshableErrorManagerImpl.Factory> refreshableErrorManagerFactoryProvider,
      u70.Provider<VideoTrackSelectionImpl.Factory> videoTrackSelectionFactoryProvider,
      u70.Provider<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider,
      u70.Provider<DvrCurrentPositionProvider> dvrCurrentPositionProvider,
      u70.Provider<VidioDrmSessionManagerProviderImpl.Factory> vidioDrmSessionManagerProviderFactoryProvider,
      u70.Provider<PlayerCoreFactory.Factory> factoryProvider) {
    // Each of the thirty-nine providers is converted on its own, and the argument order matches
    // the constructor.
    return new VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(configProvider), Providers.asDaggerProvider(innerPlayerFactoryProvider), Providers.asDaggerProvider(vidioEventManagerFactoryProvider), Providers.asDaggerProvider(trackControllerFactoryProvider), Providers.asDaggerProvider(mediaItemCreatorProvider), Providers.asDaggerProvider(trackResolutionMapProvider), Providers.asDaggerProvider(playerStatsListenerFactoryProvider), Providers.asDaggerProvider(forcedToL3PolicyProvider), Providers.asDaggerProvider(vidioDrmManagerFactoryProvider), Providers.asDaggerProvider(vidioMediaDrmProvider), Providers.asDaggerProvider(adViewabilityRateAssessorFactoryProvider), Providers.asDaggerProvider(vidioSubtitleListenerHandlerProvider), Providers.asDaggerProvider(disableSubtitlePolicyFactoryProvider), Providers.asDaggerProvider(playerErrorFlowFactoryProvider), Providers.asDaggerProvider(adsConfigHandlerFactoryProvider), Providers.asDaggerProvider(adsLoaderCreatorProvider), Providers.asDaggerProvider(trackEventStarterFactoryProvider), Providers.asDaggerProvider(forcedL3ObserverFactoryProvider), Providers.asDaggerProvider(forceStopAdsHandlerFactoryProvider), Providers.asDaggerProvider(playerMetaHolderProvider), Providers.asDaggerProvider(playbackObserverRegistryFactoryProvider), Providers.asDaggerProvider(defaultPlaybackLifecycleBinderFactoryProvider), Providers.asDaggerProvider(playerEventLoggerProvider), Providers.asDaggerProvider(audioAdsBackgroundHandlerFactoryProvider), Providers.asDaggerProvider(trackFormatExtractorFactoryProvider), Providers.asDaggerProvider(videoSizeLimiterFactoryProvider), Providers.asDaggerProvider(trackSelectorProviderFactoryProvider), Providers.asDaggerProvider(videoTrackProviderFactoryProvider), Providers.asDaggerProvider(subtitleTrackProviderFactoryProvider), Providers.asDaggerProvider(playerTrackSelectorFactoryProvider), Providers.asDaggerProvider(videoTrackSelectorFactoryProvider), Providers.asDaggerProvider(subtitleTrackControllerFactoryProvider), Providers.asDaggerProvider(refreshableErrorManagerFactoryProvider), Providers.asDaggerProvider(videoTrackSelectionFactoryProvider), Providers.asDaggerProvider(bandwidthMeterFactoryProvider), Providers.asDaggerProvider(dvrCurrentPositionProvider), Providers.asDaggerProvider(vidioDrmSessionManagerProviderFactoryProvider), Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * This overload accepts providers already of the field type and passes them through unchanged.
   * The result is the same factory as the other overload, just without the conversion.
   */
  public static VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<Context> contextProvider,
      Provider<PlayerConfig> configProvider, Provider<InnerPlayerFactory> innerPlayerFactoryProvider,
      Provider<VidioEventManagerFactory> vidioEventManagerFactoryProvider,
      Provider<TrackControllerImpl.Factory> trackControllerFactoryProvider,
      Provider<MediaItemCreator> mediaItemCreatorProvider,
      Provider<TrackResolutionMap> trackResolutionMapProvider,
      Provider<PlayerStatsListenerImpl.Factory> playerStatsListenerFactoryProvider,
      Provider<ForcedToL3Policy> forcedToL3PolicyProvider,
      Provider<VidioDrmManagerImpl.Factory> vidioDrmManagerFactoryProvider,
      Provider<VidioMediaDrmProvider> vidioMediaDrmProvider,
      Provider<AdViewabilityRateAssessorImpl.Factory> adViewabilityRateAssessorFactoryProvider,
      Provider<VidioSubtitleListenerHandlerImpl.Factory> vidioSubtitleListenerHandlerProvider,
      Provider<DisableSubtitlePolicyImpl.Factory> disableSubtitlePolicyFactoryProvider,
      Provider<PlayerErrorFlowImpl.Factory> playerErrorFlowFactoryProvider,
      Provider<AdsConfigHandlerImpl.Factory> adsConfigHandlerFactoryProvider,
      Provider<AdsLoaderCreator.Factory> adsLoaderCreatorProvider,
      Provider<TrackEventStarter.Factory> trackEventStarterFactoryProvider,
      Provider<ForcedL3Observer.Factory> forcedL3ObserverFactoryProvider,
      Provider<ForceStopAdsHandler.Factory> forceStopAdsHandlerFactoryProvider,
      Provider<PlayerMetaHolder> playerMetaHolderProvider,
      Provider<PlaybackObserverRegistry.Factory> playbackObserverRegistryFactoryProvider,
      Provider<DefaultPlaybackLifecycleBinder.Factory> defaultPlaybackLifecycleBinderFactoryProvider,
      Provider<PlayerEventLogger> playerEventLoggerProvider,
      Provider<AudioAdsBackgroundHandler.Factory> audioAdsBackgroundHandlerFactoryProvider,
      Provider<TrackFormatExtractor.Factory> trackFormatExtractorFactoryProvider,
      Provider<VideoSizeLimiterImpl.Factory> videoSizeLimiterFactoryProvider,
      Provider<TrackSelectorProvider.Factory> trackSelectorProviderFactoryProvider,
      Provider<VideoTrackProviderImpl.Factory> videoTrackProviderFactoryProvider,
      Provider<SubtitleTrackProviderImpl.Factory> subtitleTrackProviderFactoryProvider,
      Provider<PlayerTrackSelectorImpl.Factory> playerTrackSelectorFactoryProvider,
      Provider<VideoTrackSelector.Factory> videoTrackSelectorFactoryProvider,
      Provider<SubtitleTrackControllerImpl.Factory> subtitleTrackControllerFactoryProvider,
      Provider<RefreshableErrorManagerImpl.Factory> refreshableErrorManagerFactoryProvider,
      Provider<VideoTrackSelectionImpl.Factory> videoTrackSelectionFactoryProvider,
      Provider<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider,
      Provider<DvrCurrentPositionProvider> dvrCurrentPositionProvider,
      Provider<VidioDrmSessionManagerProviderImpl.Factory> vidioDrmSessionManagerProviderFactoryProvider,
      Provider<PlayerCoreFactory.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory(module, contextProvider, configProvider, innerPlayerFactoryProvider, vidioEventManagerFactoryProvider, trackControllerFactoryProvider, mediaItemCreatorProvider, trackResolutionMapProvider, playerStatsListenerFactoryProvider, forcedToL3PolicyProvider, vidioDrmManagerFactoryProvider, vidioMediaDrmProvider, adViewabilityRateAssessorFactoryProvider, vidioSubtitleListenerHandlerProvider, disableSubtitlePolicyFactoryProvider, playerErrorFlowFactoryProvider, adsConfigHandlerFactoryProvider, adsLoaderCreatorProvider, trackEventStarterFactoryProvider, forcedL3ObserverFactoryProvider, forceStopAdsHandlerFactoryProvider, playerMetaHolderProvider, playbackObserverRegistryFactoryProvider, defaultPlaybackLifecycleBinderFactoryProvider, playerEventLoggerProvider, audioAdsBackgroundHandlerFactoryProvider, trackFormatExtractorFactoryProvider, videoSizeLimiterFactoryProvider, trackSelectorProviderFactoryProvider, videoTrackProviderFactoryProvider, subtitleTrackProviderFactoryProvider, playerTrackSelectorFactoryProvider, videoTrackSelectorFactoryProvider, subtitleTrackControllerFactoryProvider, refreshableErrorManagerFactoryProvider, videoTrackSelectionFactoryProvider, bandwidthMeterFactoryProvider, dvrCurrentPositionProvider, vidioDrmSessionManagerProviderFactoryProvider, factoryProvider);
  }

  /**
   * Builds a player from values that are already resolved, so a caller holding the dependencies
   * can skip the providers entirely. instance must be non-null, because the module method is an
   * instance method and calling it on null throws NullPointerException.
   */
  public static VidioPlayer provideVidioPlayer$vidioplayer_release(VidioPlayerModule instance,
      Context context, PlayerConfig config, InnerPlayerFactory innerPlayerFactory,
      VidioEventManagerFactory vidioEventManagerFactory,
      TrackControllerImpl.Factory trackControllerFactory, MediaItemCreator mediaItemCreator,
      TrackResolutionMap trackResolutionMap,
      PlayerStatsListenerImpl.Factory playerStatsListenerFactory, ForcedToL3Policy forcedToL3Policy,
      VidioDrmManagerImpl.Factory vidioDrmManagerFactory, VidioMediaDrmProvider vidioMediaDrm,
      AdViewabilityRateAssessorImpl.Factory adViewabilityRateAssessorFactory,
      VidioSubtitleListenerHandlerImpl.Factory vidioSubtitleListenerHandlerFactory,
      DisableSubtitlePolicyImpl.Factory disableSubtitlePolicyFactory,
      PlayerErrorFlowImpl.Factory playerErrorFlowImplFactory,
      AdsConfigHandlerImpl.Factory adsConfigHandlerImplFactory,
      AdsLoaderCreator.Factory adsLoaderCreatorFactory,
      TrackEventStarter.Factory trackEventStarterFactory,
      ForcedL3Observer.Factory forcedL3ObserverFactory,
      ForceStopAdsHandler.Factory forceStopAdsHandlerFactory, PlayerMetaHolder playerMetaHolder,
      PlaybackObserverRegistry.Factory playbackObserverRegistryFactory,
      DefaultPlaybackLifecycleBinder.Factory defaultPlaybackLifecycleBinderFactory,
      PlayerEventLogger playerEventLogger,
      AudioAdsBackgroundHandler.Factory audioAdsBackgroundHandlerFactory,
      TrackFormatExtractor.Factory trackFormatExtractorFactory,
      VideoSizeLimiterImpl.Factory videoSizeLimiterFactory,
      TrackSelectorProvider.Factory trackSelectorProviderFactory,
      VideoTrackProviderImpl.Factory videoTrackProviderFactory,
      SubtitleTrackProviderImpl.Factory subtitleTrackProviderFactory,
      PlayerTrackSelectorImpl.Factory playerTrackSelectorFactory,
      VideoTrackSelector.Factory videoTrackSelectorFactory,
      SubtitleTrackControllerImpl.Factory subtitleTrackControllerFactory,
      RefreshableErrorManagerImpl.Factory refreshableErrorManagerFactory,
      VideoTrackSelectionImpl.Factory videoTrackSelectionFactory,
      VidioBandwidthMeter.Factory bandwidthMeterFactory,
      DvrCurrentPositionProvider dvrCurrentPositionProvider,
      VidioDrmSessionManagerProviderImpl.Factory vidioDrmSessionManagerProviderFactory,
      PlayerCoreFactory.Factory factory) {
    // Arguments are passed by position in the module method's order, which matches this method's
    // parameters one for one. Reordering parameters here without changing the module signature
    // would hit a compile error only where adjacent types differ, and here every type differs.
    VidioPlayer player = instance.provideVidioPlayer$vidioplayer_release(context, config, innerPlayerFactory, vidioEventManagerFactory, trackControllerFactory, mediaItemCreator, trackResolutionMap, playerStatsListenerFactory, forcedToL3Policy, vidioDrmManagerFactory, vidioMediaDrm, adViewabilityRateAssessorFactory, vidioSubtitleListenerHandlerFactory, disableSubtitlePolicyFactory, playerErrorFlowImplFactory, adsConfigHandlerImplFactory, adsLoaderCreatorFactory, trackEventStarterFactory, forcedL3ObserverFactory, forceStopAdsHandlerFactory, playerMetaHolder, playbackObserverRegistryFactory, defaultPlaybackLifecycleBinderFactory, playerEventLogger, audioAdsBackgroundHandlerFactory, trackFormatExtractorFactory, videoSizeLimiterFactory, trackSelectorProviderFactory, videoTrackProviderFactory, subtitleTrackProviderFactory, playerTrackSelectorFactory, videoTrackSelectorFactory, subtitleTrackControllerFactory, refreshableErrorManagerFactory, videoTrackSelectionFactory, bandwidthMeterFactory, dvrCurrentPositionProvider, vidioDrmSessionManagerProviderFactory, factory);
    // The module's result goes through OverlayAds.checkNotNullFromProvides before it reaches any
    // caller. Keep this call between construction and return, so that both the static path and
    // get() pass through it.
    OverlayAds.checkNotNullFromProvides(player);
    // The player is returned as built. This method caches nothing, so calling it twice with the
    // same arguments calls the module twice.
    return player;
  }
}
