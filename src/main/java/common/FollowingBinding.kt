package common

/** The following screen's binding type: the screen draws with Compose, so it binds no view. */
class FollowingBinding
