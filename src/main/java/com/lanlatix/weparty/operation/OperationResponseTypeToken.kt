/*
 * Subclasses Gson's TypeToken so that its type resolves to HighPaymentUserRewardNotify for
 * parsing.
 */
package com.lanlatix.weparty.operation

import com.google.gson.reflect.TypeToken
import app.reward.HighPaymentUserRewardNotify

class OperationResponseTypeToken : TypeToken<HighPaymentUserRewardNotify>()
