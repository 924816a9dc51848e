/*
 * Pairs each request outcome with a fixed integer code; SUCCESS is 0 and the errors run
 * consecutively from 10001 to 10011.
 */
package com.lanlatix.frame.game

/**
 * Ordinal and code differ: DATA_PARSE_ERROR has ordinal 4 but code 10004.
 */
enum class GameErrorCode(val code: Int) {
    SUCCESS(0),                         // 成功
    REQUEST_METHOD_NAME_NULL(10001),    // 请求时方法名为空
    APP_NO_REGISTER_HANDLE_METHOD(10002),       // App未注册处理该方法
    APP_HANDLE_METHOD_INSTANTIATE_ERROR(10003), // App处理类初始化异常
    DATA_PARSE_ERROR(10004),            // 请求时数据解析异常
    CALLBACK_TIMEOUT(10005),            // 回调超时
    DATA_TO_JSON_ERROR(10006),          // 数据转换JSON异常
    CALLBACK_DATA_NULL(10007),          // 回调数据为空
    UNKNOWN_NETWORK_TYPE(10008),        // 未知的网络类型
    DATA_NULL_ERROR(10009),             // 请求数据为空
    HTTP_PATH_NULL_ERROR(10010),        // Http请求路径为空
    DATA_TYPE_ERROR(10011),             // 数据类型错误
}
