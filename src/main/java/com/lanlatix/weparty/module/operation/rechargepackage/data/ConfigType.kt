/*
 * Pairs each recharge package config kind with its integer code.
 */
package com.lanlatix.weparty.module.operation.rechargepackage.data

enum class ConfigType(val value: Int) {
    /** 资源类型  */
    RESOURCE(0),

    /** 入口类型  */
    ENTRANCE(1);
}
