package di

/** A screen whose shared-code (KMM) module is set up when it starts. */
interface KoinModuleOwner

/** Sets up the owner's shared-code module; the built screens take everything from Hilt, so there is none to load. */
fun initializeKoinModule(owner: KoinModuleOwner) = Unit
