package app.family.model

/** The member list's single row when the list could not be loaded (the page shows its net-error row). */
object ErrorFamilyState : FamilyDiffItem()
