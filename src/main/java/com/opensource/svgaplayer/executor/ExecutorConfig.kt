/*
 * Lets callers supply their own thread pools; returning null makes SVGAExecutors build a default
 * pool instead.
 */
package com.opensource.svgaplayer.executor

import java.util.concurrent.ThreadPoolExecutor

interface ExecutorConfig {

    fun getIoExecutor(): ThreadPoolExecutor?

    fun getBackgroundExecutor(): ThreadPoolExecutor?

    /**
     * 网络请求线程池
     */
    fun getNetworkExecutor(): ThreadPoolExecutor?
}
