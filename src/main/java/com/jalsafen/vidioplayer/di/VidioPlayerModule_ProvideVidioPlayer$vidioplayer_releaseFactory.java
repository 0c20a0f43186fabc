/*
 * Builds a VidioPlayer for a dependency-injection graph out of one VidioPlayerModule and
 * thirty-one dependency providers. The factory stores them, and on get() it asks each provider for
 * its value and passes all the values, in a fixed order, to the static
 * provideVidioPlayer$vidioplayer_release, which calls the module's method of the same name. There
 * are two create overloads: one adapts javax.inject providers to dagger.internal providers and the
 * other takes dagger.internal providers as they are. Most dependencies arrive as Factory types.
 * Context, the config, DefaultTrackSelector and a few others arrive as instances. Every player
 * returned passes one shared not-null check.
 */
package com.jalsafen.vidioplayer.di;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.jalsafen.vidioplayer.api.CurrentVideoHolder;

import com.jalsafen.vidioplayer.api.PlayerMetaHolderImpl;
import com.jalsafen.vidioplayer.api.TrackControllerImpl;
import com.jalsafen.vidioplayer.api.TrackResolutionMap;
import com.jalsafen.vidioplayer.api.VidioMediaDrmProvider;
import com.jalsafen.vidioplayer.api.VidioPlayer;
import com.jalsafen.vidioplayer.internal.MediaItemCreator;
import com.jalsafen.vidioplayer.internal.PlayerErrorFlowImpl;
import com.jalsafen.vidioplayer.internal.PlayerEventLogger;
import com.jalsafen.vidioplayer.internal.PlayerStatsListenerImpl;
import com.jalsafen.vidioplayer.internal.VidioSubtitleListenerHandlerImpl;
import com.jalsafen.vidioplayer.internal.ads.AdsConfigHandlerImpl;
import com.jalsafen.vidioplayer.internal.ads.AdsLoaderCreator;
import com.jalsafen.vidioplayer.internal.ads.AudioAdsBackgroundHandler;
import com.jalsafen.vidioplayer.internal.bandwidthmeter.VidioBandwidthMeter;
import com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessorImpl;
import com.jalsafen.vidioplayer.internal.factory.VidioDrmSessionManagerProviderFactory;
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy;
import com.jalsafen.vidioplayer.internal.tracks.DisableSubtitlePolicyImpl;
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManagerImpl;
import com.jalsafen.vidioplayer.internal.utils.VidioDrmManager;
import dagger.internal.Preconditions;

import dagger.internal.Provider;
import dagger.internal.Providers;

import com.jalsafen.vidioplayer.api.VidioPlayerConfig;

import fs.InnerPlayerFactory;
import fs.PlayerCoreFactory;
import fs.VidioEventManagerFactory;

import hs.PlaybackObserverRegistry;

import is.PlayerLifecycleBinderImpl;
import ur.ForcedL3Observer;
import ur.ForceStopAdsHandler;
import ur.TrackEventStarter;


/**
 * Supplies a VidioPlayer by delegating to VidioPlayerModule. This class keeps no player of its
 * own, so every get() resolves all thirty-one dependencies again and calls the module again. Any
 * reuse of a player across calls has to come from the module or from how the providers are scoped.
 */
public final class VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory implements Provider<VidioPlayer> {
  /**
   * The single module whose provideVidioPlayer$vidioplayer_release builds the player. It is a
   * plain reference, not a provider, so every get() calls the same module object.
   */
  private final VidioPlayerModule module;

  /**
   * Yields the Android Context that is handed to the module first. Whether it is an application or
   * an activity context depends only on the binding behind this provider.
   */
  private final Provider<Context> contextProvider;

  /**
   * Yields the VidioPlayerConfig passed as the module's second argument. A new value per get() is
   * possible if the binding is unscoped, so callers should not assume one config for all players.
   */
  private final Provider<VidioPlayerConfig> configProvider;

  private final Provider<InnerPlayerFactory> innerPlayerFactoryProvider;

  private final Provider<VidioEventManagerFactory> vidioEventManagerFactoryProvider;

  private final Provider<TrackControllerImpl.Factory> trackControllerFactoryProvider;

  private final Provider<MediaItemCreator> mediaItemCreatorProvider;

  private final Provider<TrackResolutionMap> trackResolutionMapProvider;

  private final Provider<PlayerStatsListenerImpl.Factory> playerStatsListenerFactoryProvider;

  /**
   * One of the dependencies passed as an instance, not as a Factory. It goes to the module's
   * forcedToL3Policy parameter.
   */
  private final Provider<ForcedToL3Policy> forcedToL3PolicyProvider;

  private final Provider<VidioDrmManager.Factory> vidioDrmManagerFactoryProvider;

  /**
   * Despite the Provider suffix, this field is a Provider whose get() yields a
   * VidioMediaDrmProvider. The module receives that as its vidioMediaDrm parameter.
   */
  private final Provider<VidioMediaDrmProvider> vidioMediaDrmProvider;

  private final Provider<AdViewabilityRateAssessorImpl.Factory> adViewabilityRateAssessorFactoryProvider;

  /**
   * Yields a VidioSubtitleListenerHandlerImpl.Factory, not a handler. It lands in the module's
   * vidioSubtitleListenerHandlerFactory parameter.
   */
  private final Provider<VidioSubtitleListenerHandlerImpl.Factory> vidioSubtitleListenerHandlerProvider;

  private final Provider<DisableSubtitlePolicyImpl.Factory> disableSubtitlePolicyFactoryProvider;

  private final Provider<PlayerErrorFlowImpl.Factory> playerErrorFlowFactoryProvider;

  private final Provider<AdsConfigHandlerImpl.Factory> adsConfigHandlerFactoryProvider;

  private final Provider<AdsLoaderCreator.Factory> adsLoaderCreatorProvider;

  private final Provider<TrackEventStarter.Factory> trackEventStarterFactoryProvider;

  private final Provider<ForcedL3Observer.Factory> forcedL3ObserverFactoryProvider;

  private final Provider<ForceStopAdsHandler.Factory> forceStopAdsHandlerFactoryProvider;

  /**
   * Yields a PlayerMetaHolderImpl.Factory, not a holder. It is passed as the module parameter
   * named playerMetaHolder.
   */
  private final Provider<PlayerMetaHolderImpl.Factory> playerMetaHolderProvider;

  private final Provider<PlaybackObserverRegistry.Factory> playbackObserverRegistryFactoryProvider;

  private final Provider<PlayerLifecycleBinderImpl.Factory> defaultPlaybackLifecycleBinderFactoryProvider;

  /**
   * Passed to the module as a ready PlayerEventLogger instance, not a Factory. Its sharing between
   * players therefore follows the logger's own binding scope.
   */
  private final Provider<PlayerEventLogger> playerEventLoggerProvider;

  private final Provider<AudioAdsBackgroundHandler.Factory> audioAdsBackgroundHandlerFactoryProvider;

  private final Provider<RefreshableErrorManagerImpl.Factory> refreshableErrorManagerFactoryProvider;

  private final Provider<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider;

  /**
   * Yields a VidioDrmSessionManagerProviderFactory, a direct instance like the other DRM-related
   * inputs at the same position order. It goes to the module's
   * vidioDrmSessionManagerProviderFactory parameter.
   */
  private final Provider<VidioDrmSessionManagerProviderFactory> vidioDrmSessionManagerProviderFactoryProvider;

  /**
   * Yields a concrete media3 DefaultTrackSelector, not a factory. Whether two players built by
   * successive get() calls share one selector depends entirely on how this provider is scoped.
   */
  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  /**
   * Yields the CurrentVideoHolder passed as the second-to-last module argument.
   */
  private final Provider<CurrentVideoHolder> currentVideoHolderProvider;

  /**
   * The generically named last dependency. It yields a PlayerCoreFactory.Factory and is passed as
   * the module's final parameter, factory.
   */
  private final Provider<PlayerCoreFactory.Factory> factoryProvider;

  /**
   * Takes the providers in exactly the order that get() later reads them. A caller that swaps two
   * providers of the same type compiles but wires them to the wrong parameters.
   */
  public VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory(VidioPlayerModule module,
      Provider<Context> contextProvider, Provider<VidioPlayerConfig> configProvider,
      Provider<InnerPlayerFactory> innerPlayerFactoryProvider,
      Provider<VidioEventManagerFactory> vidioEventManagerFactoryProvider,
      Provider<TrackControllerImpl.Factory> trackControllerFactoryProvider,
      Provider<MediaItemCreator> mediaItemCreatorProvider,
      Provider<TrackResolutionMap> trackResolutionMapProvider,
      Provider<PlayerStatsListenerImpl.Factory> playerStatsListenerFactoryProvider,
      Provider<ForcedToL3Policy> forcedToL3PolicyProvider,
      Provider<VidioDrmManager.Factory> vidioDrmManagerFactoryProvider,
      Provider<VidioMediaDrmProvider> vidioMediaDrmProvider, Provider<AdViewabilityRateAssessorImpl.Factory> adViewabilityRateAssessorFactoryProvider,
      Provider<VidioSubtitleListenerHandlerImpl.Factory> vidioSubtitleListenerHandlerProvider,
      Provider<DisableSubtitlePolicyImpl.Factory> disableSubtitlePolicyFactoryProvider,
      Provider<PlayerErrorFlowImpl.Factory> playerErrorFlowFactoryProvider, Provider<AdsConfigHandlerImpl.Factory> adsConfigHandlerFactoryProvider,
      Provider<AdsLoaderCreator.Factory> adsLoaderCreatorProvider,
      Provider<TrackEventStarter.Factory> trackEventStarterFactoryProvider,
      Provider<ForcedL3Observer.Factory> forcedL3ObserverFactoryProvider,
      Provider<ForceStopAdsHandler.Factory> forceStopAdsHandlerFactoryProvider,
      Provider<PlayerMetaHolderImpl.Factory> playerMetaHolderProvider,
      Provider<PlaybackObserverRegistry.Factory> playbackObserverRegistryFactoryProvider,
      Provider<PlayerLifecycleBinderImpl.Factory> defaultPlaybackLifecycleBinderFactoryProvider,
      Provider<PlayerEventLogger> playerEventLoggerProvider,
      Provider<AudioAdsBackgroundHandler.Factory> audioAdsBackgroundHandlerFactoryProvider,
      Provider<RefreshableErrorManagerImpl.Factory> refreshableErrorManagerFactoryProvider,
      Provider<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider,
      Provider<VidioDrmSessionManagerProviderFactory> vidioDrmSessionManagerProviderFactoryProvider,
      Provider<DefaultTrackSelector> trackSelectorProvider, Provider<CurrentVideoHolder> currentVideoHolderProvider,
      Provider<PlayerCoreFactory.Factory> factoryProvider) {
    // Only references are stored here. No provider's get() runs during construction, so building
    // this factory resolves nothing. A null provider is not caught at this point and shows up only
    // as a NullPointerException on the first get().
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
    this.refreshableErrorManagerFactoryProvider = refreshableErrorManagerFactoryProvider;
    this.bandwidthMeterFactoryProvider = bandwidthMeterFactoryProvider;
    this.vidioDrmSessionManagerProviderFactoryProvider = vidioDrmSessionManagerProviderFactoryProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.currentVideoHolderProvider = currentVideoHolderProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Each call resolves its dependencies and asks the module again, so callers that need one player
   * must cache the result or rely on scoping around this provider.
   */
  @Override
  public VidioPlayer get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order,
    // from contextProvider to factoryProvider. If one throws, for example configProvider.get(),
    // the providers after it are never asked and the module is not called. The values then go
    // through the static method rather than straight to the module, so the not-null check there
    // also covers this path.
    return provideVidioPlayer$vidioplayer_release(module, contextProvider.get(), configProvider.get(), innerPlayerFactoryProvider.get(), vidioEventManagerFactoryProvider.get(), trackControllerFactoryProvider.get(), mediaItemCreatorProvider.get(), trackResolutionMapProvider.get(), playerStatsListenerFactoryProvider.get(), forcedToL3PolicyProvider.get(), vidioDrmManagerFactoryProvider.get(), vidioMediaDrmProvider.get(), adViewabilityRateAssessorFactoryProvider.get(), vidioSubtitleListenerHandlerProvider.get(), disableSubtitlePolicyFactoryProvider.get(), playerErrorFlowFactoryProvider.get(), adsConfigHandlerFactoryProvider.get(), adsLoaderCreatorProvider.get(), trackEventStarterFactoryProvider.get(), forcedL3ObserverFactoryProvider.get(), forceStopAdsHandlerFactoryProvider.get(), playerMetaHolderProvider.get(), playbackObserverRegistryFactoryProvider.get(), defaultPlaybackLifecycleBinderFactoryProvider.get(), playerEventLoggerProvider.get(), audioAdsBackgroundHandlerFactoryProvider.get(), refreshableErrorManagerFactoryProvider.get(), bandwidthMeterFactoryProvider.get(), vidioDrmSessionManagerProviderFactoryProvider.get(), trackSelectorProvider.get(), currentVideoHolderProvider.get(), factoryProvider.get());
  }

  /**
   * For callers holding javax.inject.Provider values. Each value is adapted with
   * Providers.asDaggerProvider so that it fits the dagger.internal.Provider fields. Apart from
   * that conversion the result is the same as the other overload: the module is stored unchanged
   * and nothing is resolved yet.
   */
  public static VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory create(
      VidioPlayerModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<VidioPlayerConfig> configProvider, javax.inject.Provider<InnerPlayerFactory> innerPlayerFactoryProvider,
      javax.inject.Provider<VidioEventManagerFactory> vidioEventManagerFactoryProvider,
      javax.inject.Provider<TrackControllerImpl.Factory> trackControllerFactoryProvider,
      javax.inject.Provider<MediaItemCreator> mediaItemCreatorProvider,
      javax.inject.Provider<TrackResolutionMap> trackResolutionMapProvider,
      javax.inject.Provider<PlayerStatsListenerImpl.Factory> playerStatsListenerFactoryProvider,
      javax.inject.Provider<ForcedToL3Policy> forcedToL3PolicyProvider,
      javax.inject.Provider<VidioDrmManager.Factory> vidioDrmManagerFactoryProvider,
      javax.inject.Provider<VidioMediaDrmProvider> vidioMediaDrmProvider, javax.inject.Provider<AdViewabilityRateAssessorImpl.Factory> adViewabilityRateAssessorFactoryProvider,
      javax.inject.Provider<VidioSubtitleListenerHandlerImpl.Factory> vidioSubtitleListenerHandlerProvider,
      javax.inject.Provider<DisableSubtitlePolicyImpl.Factory> disableSubtitlePolicyFactoryProvider,
      javax.inject.Provider<PlayerErrorFlowImpl.Factory> playerErrorFlowFactoryProvider, javax.inject.Provider<AdsConfigHandlerImpl.Factory> adsConfigHandlerFactoryProvider,
      javax.inject.Provider<AdsLoaderCreator.Factory> adsLoaderCreatorProvider,
      javax.inject.Provider<TrackEventStarter.Factory> trackEventStarterFactoryProvider,
      javax.inject.Provider<ForcedL3Observer.Factory> forcedL3ObserverFactoryProvider,
      javax.inject.Provider<ForceStopAdsHandler.Factory> forceStopAdsHandlerFactoryProvider,
      javax.inject.Provider<PlayerMetaHolderImpl.Factory> playerMetaHolderProvider,
      javax.inject.Provider<PlaybackObserverRegistry.Factory> playbackObserverRegistryFactoryProvider,
      javax.inject.Provider<PlayerLifecycleBinderImpl.Factory> defaultPlaybackLifecycleBinderFactoryProvider,
      javax.inject.Provider<PlayerEventLogger> playerEventLoggerProvider,
      javax.inject.Provider<AudioAdsBackgroundHandler.Factory> audioAdsBackgroundHandlerFactoryProvider,
      javax.inject.Provider<RefreshableErrorManagerImpl.Factory> refreshableErrorManagerFactoryProvider,
      javax.inject.Provider<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider,
      javax.inject.Provider<VidioDrmSessionManagerProviderFactory> vidioDrmSessionManagerProviderFactoryProvider,
      javax.inject.Provider<DefaultTrackSelector> trackSelectorProvider, javax.inject.Provider<CurrentVideoHolder> currentVideoHolderProvider,
      javax.inject.Provider<PlayerCoreFactory.Factory> factoryProvider) {
    // Each of the providers is converted on its own, and the argument order matches
    // the constructor.
    return new VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(configProvider), Providers.asDaggerProvider(innerPlayerFactoryProvider), Providers.asDaggerProvider(vidioEventManagerFactoryProvider), Providers.asDaggerProvider(trackControllerFactoryProvider), Providers.asDaggerProvider(mediaItemCreatorProvider), Providers.asDaggerProvider(trackResolutionMapProvider), Providers.asDaggerProvider(playerStatsListenerFactoryProvider), Providers.asDaggerProvider(forcedToL3PolicyProvider), Providers.asDaggerProvider(vidioDrmManagerFactoryProvider), Providers.asDaggerProvider(vidioMediaDrmProvider), Providers.asDaggerProvider(adViewabilityRateAssessorFactoryProvider), Providers.asDaggerProvider(vidioSubtitleListenerHandlerProvider), Providers.asDaggerProvider(disableSubtitlePolicyFactoryProvider), Providers.asDaggerProvider(playerErrorFlowFactoryProvider), Providers.asDaggerProvider(adsConfigHandlerFactoryProvider), Providers.asDaggerProvider(adsLoaderCreatorProvider), Providers.asDaggerProvider(trackEventStarterFactoryProvider), Providers.asDaggerProvider(forcedL3ObserverFactoryProvider), Providers.asDaggerProvider(forceStopAdsHandlerFactoryProvider), Providers.asDaggerProvider(playerMetaHolderProvider), Providers.asDaggerProvider(playbackObserverRegistryFactoryProvider), Providers.asDaggerProvider(defaultPlaybackLifecycleBinderFactoryProvider), Providers.asDaggerProvider(playerEventLoggerProvider), Providers.asDaggerProvider(audioAdsBackgroundHandlerFactoryProvider), Providers.asDaggerProvider(refreshableErrorManagerFactoryProvider), Providers.asDaggerProvider(bandwidthMeterFactoryProvider), Providers.asDaggerProvider(vidioDrmSessionManagerProviderFactoryProvider), Providers.asDaggerProvider(trackSelectorProvider), Providers.asDaggerProvider(currentVideoHolderProvider), Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * For callers already holding dagger.internal.Provider values. No adaptation is needed, so each
   * provider object becomes a field as it is.
   */
  public static VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<Context> contextProvider,
      Provider<VidioPlayerConfig> configProvider, Provider<InnerPlayerFactory> innerPlayerFactoryProvider,
      Provider<VidioEventManagerFactory> vidioEventManagerFactoryProvider,
      Provider<TrackControllerImpl.Factory> trackControllerFactoryProvider,
      Provider<MediaItemCreator> mediaItemCreatorProvider,
      Provider<TrackResolutionMap> trackResolutionMapProvider,
      Provider<PlayerStatsListenerImpl.Factory> playerStatsListenerFactoryProvider,
      Provider<ForcedToL3Policy> forcedToL3PolicyProvider,
      Provider<VidioDrmManager.Factory> vidioDrmManagerFactoryProvider,
      Provider<VidioMediaDrmProvider> vidioMediaDrmProvider, Provider<AdViewabilityRateAssessorImpl.Factory> adViewabilityRateAssessorFactoryProvider,
      Provider<VidioSubtitleListenerHandlerImpl.Factory> vidioSubtitleListenerHandlerProvider,
      Provider<DisableSubtitlePolicyImpl.Factory> disableSubtitlePolicyFactoryProvider,
      Provider<PlayerErrorFlowImpl.Factory> playerErrorFlowFactoryProvider, Provider<AdsConfigHandlerImpl.Factory> adsConfigHandlerFactoryProvider,
      Provider<AdsLoaderCreator.Factory> adsLoaderCreatorProvider,
      Provider<TrackEventStarter.Factory> trackEventStarterFactoryProvider,
      Provider<ForcedL3Observer.Factory> forcedL3ObserverFactoryProvider,
      Provider<ForceStopAdsHandler.Factory> forceStopAdsHandlerFactoryProvider,
      Provider<PlayerMetaHolderImpl.Factory> playerMetaHolderProvider,
      Provider<PlaybackObserverRegistry.Factory> playbackObserverRegistryFactoryProvider,
      Provider<PlayerLifecycleBinderImpl.Factory> defaultPlaybackLifecycleBinderFactoryProvider,
      Provider<PlayerEventLogger> playerEventLoggerProvider,
      Provider<AudioAdsBackgroundHandler.Factory> audioAdsBackgroundHandlerFactoryProvider,
      Provider<RefreshableErrorManagerImpl.Factory> refreshableErrorManagerFactoryProvider,
      Provider<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider,
      Provider<VidioDrmSessionManagerProviderFactory> vidioDrmSessionManagerProviderFactoryProvider,
      Provider<DefaultTrackSelector> trackSelectorProvider, Provider<CurrentVideoHolder> currentVideoHolderProvider,
      Provider<PlayerCoreFactory.Factory> factoryProvider) {
    // The caller's provider objects are shared, not copied into new ones. Any scoping or caching
    // they do therefore applies directly to what get() receives.
    return new VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory(module, contextProvider, configProvider, innerPlayerFactoryProvider, vidioEventManagerFactoryProvider, trackControllerFactoryProvider, mediaItemCreatorProvider, trackResolutionMapProvider, playerStatsListenerFactoryProvider, forcedToL3PolicyProvider, vidioDrmManagerFactoryProvider, vidioMediaDrmProvider, adViewabilityRateAssessorFactoryProvider, vidioSubtitleListenerHandlerProvider, disableSubtitlePolicyFactoryProvider, playerErrorFlowFactoryProvider, adsConfigHandlerFactoryProvider, adsLoaderCreatorProvider, trackEventStarterFactoryProvider, forcedL3ObserverFactoryProvider, forceStopAdsHandlerFactoryProvider, playerMetaHolderProvider, playbackObserverRegistryFactoryProvider, defaultPlaybackLifecycleBinderFactoryProvider, playerEventLoggerProvider, audioAdsBackgroundHandlerFactoryProvider, refreshableErrorManagerFactoryProvider, bandwidthMeterFactoryProvider, vidioDrmSessionManagerProviderFactoryProvider, trackSelectorProvider, currentVideoHolderProvider, factoryProvider);
  }

  /**
   * Static, so it can build a player from values already in hand, without a factory instance or
   * any providers. The module is passed explicitly as instance, and the thirty-one values must
   * follow the same order as in get().
   */
  public static VidioPlayer provideVidioPlayer$vidioplayer_release(VidioPlayerModule instance,
      Context context, VidioPlayerConfig config, InnerPlayerFactory innerPlayerFactory,
      VidioEventManagerFactory vidioEventManagerFactory,
      TrackControllerImpl.Factory trackControllerFactory, MediaItemCreator mediaItemCreator,
      TrackResolutionMap trackResolutionMap,
      PlayerStatsListenerImpl.Factory playerStatsListenerFactory, ForcedToL3Policy forcedToL3Policy,
      VidioDrmManager.Factory vidioDrmManagerFactory, VidioMediaDrmProvider vidioMediaDrm,
      AdViewabilityRateAssessorImpl.Factory adViewabilityRateAssessorFactory,
      VidioSubtitleListenerHandlerImpl.Factory vidioSubtitleListenerHandlerFactory,
      DisableSubtitlePolicyImpl.Factory disableSubtitlePolicyFactory,
      PlayerErrorFlowImpl.Factory playerErrorFlowImplFactory,
      AdsConfigHandlerImpl.Factory adsConfigHandlerImplFactory,
      AdsLoaderCreator.Factory adsLoaderCreatorFactory,
      TrackEventStarter.Factory trackEventStarterFactory,
      ForcedL3Observer.Factory forcedL3ObserverFactory,
      ForceStopAdsHandler.Factory forceStopAdsHandlerFactory, PlayerMetaHolderImpl.Factory playerMetaHolder,
      PlaybackObserverRegistry.Factory playbackObserverRegistryFactory,
      PlayerLifecycleBinderImpl.Factory defaultPlaybackLifecycleBinderFactory,
      PlayerEventLogger playerEventLogger,
      AudioAdsBackgroundHandler.Factory audioAdsBackgroundHandlerFactory,
      RefreshableErrorManagerImpl.Factory refreshableErrorManagerFactory,
      VidioBandwidthMeter.Factory bandwidthMeterFactory,
      VidioDrmSessionManagerProviderFactory vidioDrmSessionManagerProviderFactory,
      DefaultTrackSelector trackSelector, CurrentVideoHolder currentVideoHolder,
      PlayerCoreFactory.Factory factory) {
    // Every argument is forwarded unchanged and in the same order. This method adds nothing to how
    // the player is built, only the check that follows.
    VidioPlayer player = instance.provideVidioPlayer$vidioplayer_release(context, config, innerPlayerFactory, vidioEventManagerFactory, trackControllerFactory, mediaItemCreator, trackResolutionMap, playerStatsListenerFactory, forcedToL3Policy, vidioDrmManagerFactory, vidioMediaDrm, adViewabilityRateAssessorFactory, vidioSubtitleListenerHandlerFactory, disableSubtitlePolicyFactory, playerErrorFlowImplFactory, adsConfigHandlerImplFactory, adsLoaderCreatorFactory, trackEventStarterFactory, forcedL3ObserverFactory, forceStopAdsHandlerFactory, playerMetaHolder, playbackObserverRegistryFactory, defaultPlaybackLifecycleBinderFactory, playerEventLogger, audioAdsBackgroundHandlerFactory, refreshableErrorManagerFactory, bandwidthMeterFactory, vidioDrmSessionManagerProviderFactory, trackSelector, currentVideoHolder, factory);
    // The module's result goes through Preconditions.checkNotNullFromProvides before it reaches any
    // caller. Keep this call between construction and return, so that both the static path and
    // get() pass through it.
    Preconditions.checkNotNullFromProvides(player);
    // Returns the module's own object with nothing wrapped or copied. A caller that gets here is
    // holding a non-null VidioPlayer.
    return player;
  }
}
