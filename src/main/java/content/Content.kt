package content

/** A piece of content the app plays. */
class Content private constructor() {
    /** Its kind: a video on demand or a live stream. */
    enum class ContentType { VIDEO, LIVE_STREAMING }
}
