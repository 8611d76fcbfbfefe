/*
 * Singleton holder exposing a Retrofit-built SportsApi through the retrofit instance inherited
 * from ApiClient.
 */
package app.sports.data

import app.network.ApiClient

class SportsRepository private constructor() : ApiClient() {
    val api: SportsApi = retrofit.create(SportsApi::class.java)

    companion object Factory {
        private val instance = SportsRepository()

        fun getInstance(): SportsRepository {
            return instance
        }
    }
}
