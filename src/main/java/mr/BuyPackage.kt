package mr

/** Buying a package from the watch page. */
class BuyPackage {
    /** The package on sale that the watch page offers: its id and name. */
    data class Product(val id: Long, val name: String)
}
