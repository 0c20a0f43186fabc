package or

/** Configures the view that shows a player's ads (the player ad-view configurator). */
interface c_2
