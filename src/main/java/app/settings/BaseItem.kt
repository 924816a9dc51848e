/*
 * Sealed root shared by the blacklist error and user row items.
 */
package app.settings

sealed class BaseItem
