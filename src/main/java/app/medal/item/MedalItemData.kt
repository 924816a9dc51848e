/*
 * Common base for medal rows; each subclass supplies its own itemType.
 */
package app.medal.item

import app.userhelp.adapter.HelpItemType

abstract class MedalItemData : HelpItemType
