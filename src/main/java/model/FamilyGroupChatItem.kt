package model

/**
 * A placeholder square in the family settings member strip (FamilySquareItemBinder draws the
 * empty-list icon for it); it carries no data.
 */
object FamilyGroupChatItem
