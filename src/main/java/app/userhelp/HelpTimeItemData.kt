/*
 * A help list row holding a day count, shown as a date.
 */
package app.userhelp

data class HelpTimeItemData(
    val day: Long
) : HelpItemBase()
