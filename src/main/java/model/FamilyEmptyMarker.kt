package model

import app.family.model.FamilyDiffItem

/** The one row of a family member list that has nothing to show (no members, or none match the search). */
object FamilyEmptyMarker : FamilyDiffItem()
