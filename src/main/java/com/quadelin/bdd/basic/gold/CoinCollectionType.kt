/*
 * Picks which image and text lines CoinCollectionResultFragment shows.
 */
package com.quadelin.bdd.basic.gold

enum class CoinCollectionType {
    NORMAL, SIGN_IN, STEP
}
