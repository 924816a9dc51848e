/*
 * Declares ActivityCard as a subtype of ActivityItem that adds no members of its own.
 */
package family.activity.model

interface ActivityCard : ActivityItem
