package meta

/** Tracking data of a watch-page component: its name and its place on the page. */
data class ComponentMeta(val name: String, val position: Int)
