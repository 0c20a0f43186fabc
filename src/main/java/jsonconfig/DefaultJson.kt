package jsonconfig

import kotlinx.serialization.json.Json

/** The JSON the kmm requests read their answers with; keys a model does not name are skipped. */
val defaultJson = Json { ignoreUnknownKeys = true }
