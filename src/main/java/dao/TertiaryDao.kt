package dao

/** Nothing built reads it yet (the load and sync side of PlentyService is not in the build). */
interface TertiaryDao
