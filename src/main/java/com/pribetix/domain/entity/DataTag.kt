package com.pribetix.domain.entity

import java.net.URL

/** A tag shown on a content page: its name and the page it links to. */
data class DataTag(val linkUrl: URL, val name: String)
