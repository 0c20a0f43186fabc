package playback

/** The screen a navigator makes ([navigation.NotificationNavigator.createScreen]). */
class ShortPlaybackInfo
