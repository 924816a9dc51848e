/*
 * Entity kinds by integer code: Text is 1, PictureUrl is 2.
 */
package com.lanlatix.weparty.module.gift.data

enum class DynamicEntityType(val type: Int) {
    Text(1), PictureUrl(2);

    companion object
}
