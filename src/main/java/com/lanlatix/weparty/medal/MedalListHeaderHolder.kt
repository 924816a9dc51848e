/*
 * Wraps one header component and exposes it to Java as a plain field.
 */
package com.lanlatix.weparty.medal

class MedalListHeaderHolder(@JvmField val headerComp: MedalListHeaderComp)
