package com.pribetix.kmm.api.request

import io.ktor.client.HttpClient

/** The ktor client of the kmm requests and the base URL their paths are relative to. */
class ApiClient(val httpClient: HttpClient, val baseUrl: String)
