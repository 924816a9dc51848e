/*
 * Marker interface grouping profile list entries under DiffItem.
 */
package profile.adapter

import app.diff.DiffItem

interface ProfileDiffItem : DiffItem
