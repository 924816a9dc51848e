package com.lanlatix.weparty.skin.data

/**
 * One entry per bottom tab whose icon a skin can replace.
 */
enum class AppTabDrawableType {
    Home,       //主页
    Me,         //我的
    Square,     //广场
    Message     //消息
}
