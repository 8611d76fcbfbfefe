/*
 * Singleton holder whose api field is a Retrofit-built CoinApi using the retrofit instance
 * inherited from ApiClient.
 */
package app.account.api

import app.network.ApiClient

class AccountRepository private constructor() : ApiClient() {
    val api: CoinApi = retrofit.create(CoinApi::class.java)

    companion object Factory {
        private val instance = AccountRepository()

        fun getInstance(): AccountRepository {
            return instance
        }
    }
}
