/*
 * Singleton holder exposing a Retrofit-built WalkApi through the retrofit instance inherited from
 * ApiClient.
 */
package app.coin.data

import app.network.ApiClient

class CoinRepository private constructor() : ApiClient() {
    val api: WalkApi = retrofit.create(WalkApi::class.java)

    companion object Factory {
        private val instance = CoinRepository()

        fun getInstance(): CoinRepository {
            return instance
        }
    }
}
