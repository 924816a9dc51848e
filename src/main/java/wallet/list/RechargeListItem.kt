/*
 * Sealed base for recharge list rows, enabling exhaustive when checks.
 */
package wallet.list

sealed class RechargeListItem
