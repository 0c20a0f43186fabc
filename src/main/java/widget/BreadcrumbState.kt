package widget

/** A step of the purchase breadcrumbs: the current one, or one not reached. */
enum class BreadcrumbState { SELECTED, NOT_SELECTED }
