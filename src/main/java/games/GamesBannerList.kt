package games

import domain.Banner

/** The live engagement schedule: the games' landing page and the banners, in schedule order. */
data class GamesBannerList(val landingPage: GamesLandingPage, val banners: List<Banner>)

/** The games' landing page: whether it shows, its address and how many quizzes run now. */
data class GamesLandingPage(val show: Boolean, val url: String, val totalOngoingQuiz: Int)
