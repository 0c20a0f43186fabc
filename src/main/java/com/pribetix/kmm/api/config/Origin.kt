package com.pribetix.kmm.api.config

/** Where a [StoreResponse] came from: the cache, the stored copy, or the network. */
enum class Origin { Cache, SourceOfTruth, Fetcher }
