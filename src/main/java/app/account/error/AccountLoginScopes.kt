/*
 * Holds a one-element list of login scopes, containing only "email".
 */
package app.account.error

object AccountLoginScopes {
    val scopes = listOf("email")
}
