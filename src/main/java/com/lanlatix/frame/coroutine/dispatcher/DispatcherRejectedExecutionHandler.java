/*
 * Forwards each task a thread pool rejects, together with that pool, to the static
 * rejectedExecution of Dispatcher$wenextThreadPoolExecutor$2.
 */
package com.lanlatix.frame.coroutine.dispatcher;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 将被线程池拒绝的任务交给 Dispatcher 处理。
 */
public final class DispatcherRejectedExecutionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        Dispatcher$wenextThreadPoolExecutor$2.rejectedExecution(runnable, executor);
    }
}
