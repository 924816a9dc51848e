/*
 * Exposes the read-only flags isIamFamilyAdmin and isIamFamilyOwner for callers to query.
 */
package family.callback

interface FamilyRoleProvider {
    val isIamFamilyAdmin: Boolean
    val isIamFamilyOwner: Boolean
}
