package e.f.d

/**
 * The logger KmkPlayerLogger hands its messages to (debug: b/c, error: d/e, info: f/g; the
 * second of each pair carries the error).
 */
interface b_2 {
    fun b(tag: String, message: String)
    fun c(tag: String, message: String, error: Throwable)
    fun d(tag: String, message: String)
    fun e(tag: String, message: String, error: Throwable)
    fun f(tag: String, message: String)
    fun g(tag: String, message: String, error: Throwable)
}
