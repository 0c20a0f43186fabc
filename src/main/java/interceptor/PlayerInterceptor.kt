package interceptor

/** An interceptor the app hands the newer player in its config (none of its members is called yet). */
interface PlayerInterceptor
