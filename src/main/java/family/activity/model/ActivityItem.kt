/*
 * Defines the marker type shared by the activity info models.
 */
package family.activity.model

interface ActivityItem
