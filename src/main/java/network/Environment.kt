package network

/**
 * Hands the request builders the backend they talk to: `api()` / `api` for some, `current()` for
 * those that know it as ServerEnvironment.
 */
class Environment(val api: AppApi = AppApi.DEFAULT) {

    fun api(): AppApi = api

    fun current(): AppApi = api
}
