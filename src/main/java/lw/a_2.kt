package lw

/** Whether several players may play at once (the app's multi-player feature). */
fun interface a_2 {
    operator fun invoke(): Boolean
}
