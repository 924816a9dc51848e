/*
 * An error whose message is the localized insufficient-inventory string, looked up at
 * construction.
 */
package com.lanlatix.weparty.gift.data

import resource.ResourceUtils
import com.lanlatix.weparty.gift.export.R
import result.Error

class GiftBackpackItemInsufficientInventory : Error(ResourceUtils.getString(R.string.gift_insufficient_inventory))
