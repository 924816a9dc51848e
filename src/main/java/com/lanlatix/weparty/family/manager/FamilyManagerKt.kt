/*
 * Exposes a single lazily created FamilyManager, built on first access, as FamilyService.
 */
package com.lanlatix.weparty.family.manager

internal val familyManager by lazy { FamilyManager() }

fun getFamilyManager(): FamilyService = familyManager
