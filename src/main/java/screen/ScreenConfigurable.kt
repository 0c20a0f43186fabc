package screen

import tablet.TabletOrientationSupport

/** A screen set up the app's way at creation: upright on a phone, turning with a tablet. */
interface ScreenConfigurable : TabletOrientationSupport {
    companion object {
        fun configure(screen: ScreenConfigurable) = screen.supportAppTabletOrientation()
    }
}
