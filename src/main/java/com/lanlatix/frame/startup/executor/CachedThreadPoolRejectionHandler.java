/*
 * A rejection policy for a ThreadPoolExecutor that neither throws nor drops a rejected task.
 */
package com.lanlatix.frame.startup.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CachedThreadPoolRejectionHandler implements RejectedExecutionHandler {
  
  @Override
  public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
    // Each rejection builds a new cached pool and runs the task there instead.
    Executors.newCachedThreadPool().execute(runnable);
  }
}
