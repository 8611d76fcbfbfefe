/*
 * Class with no members of its own.
 */
package app.gold.model;

public class CoinRecordItem {
}
