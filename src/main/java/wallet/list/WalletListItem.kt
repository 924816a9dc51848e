/*
 * Sealed base shared by the wallet history row types and placeholders.
 */
package wallet.list

sealed class WalletListItem
