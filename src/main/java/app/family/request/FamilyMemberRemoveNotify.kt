/*
 * Holds a family id, with no serialized-name annotation on its key.
 */
package app.family.request

data class FamilyMemberRemoveNotify(val familyId: Long)
