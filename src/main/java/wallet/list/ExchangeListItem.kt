/*
 * Sealed base for exchange list rows, allowing exhaustive when over subclasses.
 */
package wallet.list

sealed class ExchangeListItem
