/*
 * A data-less singleton FamilyDiffItem, so every reference is the same instance.
 */
package app.family.model

object EmptyFamilyState : FamilyDiffItem()
