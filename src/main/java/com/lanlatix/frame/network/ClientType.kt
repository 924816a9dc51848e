package com.lanlatix.frame.network

enum class ClientType {
    //网络请求
    API,
    //连接
    SOCKET,
    //图片
    IMAGE,
    //H5页面
    WEB,
    //文件
    FILE,
    /**
     * Statistics reporting.
     */
    STAT,
    /**
     * DNS lookups.
     */
    DNS
}
