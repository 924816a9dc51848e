/*
 * Lists PK modes; only TEAM is defined.
 */
package com.lanlatix.weparty.module.pk.data

enum class PKMode {

    TEAM
}
