package premier

/** App-wide Premier settings given at launch. */
object Premier {

    /** Whether the launch asked to limit Gandiwa in the app (the splash's "disable_gandiwa_in_app"). */
    var isGandiwaInAppLimited = false
        private set

    @JvmStatic
    fun setLimitGandiwaInApp(limit: Boolean) {
        isGandiwaInAppLimited = limit
    }
}
