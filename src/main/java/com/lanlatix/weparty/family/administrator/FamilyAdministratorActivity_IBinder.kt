/*
 * Copies the "family_id" extra from FamilyAdministratorActivity's intent into its familyId. A Long
 * extra is taken first, then a numeric String, and otherwise the current value is kept.
 */
package com.lanlatix.weparty.family.administrator

import com.lanlatix.frame.router.RouterInjector

class FamilyAdministratorActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val intent = (target as FamilyAdministratorActivity).intent
        target.familyId = if (intent == null) {
            target.familyId
        } else {
            intent.getLongExtra("family_id", intent.getStringExtra("family_id")?.toLongOrNull() ?: target.familyId)
        }
    }
}
