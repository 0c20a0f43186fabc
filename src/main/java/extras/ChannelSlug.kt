package extras

import android.content.Intent

private const val EXTRA_CHANNEL_SLUG = "extra.channel_slug"

/** The slug of the live channel a screen was opened from. */
fun Intent.putChannelSlug(slug: String): Intent = putExtra(EXTRA_CHANNEL_SLUG, slug)

fun Intent.getChannelSlug(): String? = getStringExtra(EXTRA_CHANNEL_SLUG)
