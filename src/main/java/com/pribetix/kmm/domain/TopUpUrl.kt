package com.pribetix.kmm.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Where the user tops up the energy that unlocks shorts. */
data class TopUpUrl(val url: String)

/** Reads and writes a [TopUpUrl] as its plain URL string. */
object TopUpUrlSerializer : KSerializer<TopUpUrl> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TopUpUrl", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: TopUpUrl) = encoder.encodeString(value.url)

    override fun deserialize(decoder: Decoder): TopUpUrl = TopUpUrl(decoder.decodeString())
}
