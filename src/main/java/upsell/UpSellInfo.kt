package upsell

/** A bigger package offered at checkout: its title, description and the page that sells it. */
data class UpSellInfo(val title: String, val description: String, val url: String)
