/*
 * Lists PK statuses, each with its integer code.
 */
package com.lanlatix.weparty.module.pk.data

enum class PKStatus(val status: Int) {

    NO_START(0),
    IN_PROGRESS(1),
    END(2);

    companion object {
        /**
         * A null or unknown code, for example 3, returns null.
         */
        fun fromStatus(status: Int?): PKStatus? {
            return values().firstOrNull { it.status == status }
        }
    }
}
