/*
 * Distinguishes why the visitors list shows nothing: no data versus a network failure.
 */
package com.lanlatix.weparty.visitors.data

enum class VisitorsListErrorEmptyType {

    Empty, // 暂无数据

    NetError, // 网络错误

    ;

}
