/*
 * Pairs four sign-in kinds with string values; EMAIL maps to "mail".
 */
package com.lanlatix.weparty.account.login.data

enum class ThirdType(val value: String) {
    FB("fb"), GOOGLE("google"), PHONE("phone"), EMAIL("mail")
}
