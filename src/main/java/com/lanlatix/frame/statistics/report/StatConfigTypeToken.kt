/*
 * Gson type token capturing StatConfig as a full generic type.
 */
package com.lanlatix.frame.statistics.report

import com.google.gson.reflect.TypeToken
import config.StatConfig

class StatConfigTypeToken : TypeToken<StatConfig>() {

}
