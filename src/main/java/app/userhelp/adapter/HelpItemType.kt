/*
 * Exposes an integer view type for items in the help list.
 */
package app.userhelp.adapter

interface HelpItemType {
    val itemType: Int
}
