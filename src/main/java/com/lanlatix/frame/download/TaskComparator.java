package com.lanlatix.frame.download;

import com.lanlatix.frame.download.task.Task;

import java.util.Comparator;

// Orders tasks by descending priority; null tasks go last.
public final class TaskComparator implements Comparator {
  @Override
  public final int compare(Object obj1, Object obj2) {
    // Priority difference is truncated to int, so a gap past the int range can flip the order.
    Task t1 = (Task)obj1, t2 = (Task)obj2;
    return ((t1 == null) && (t2 == null)) ? 0 : ((t1 == null) ? 1 : ((t2 == null) ? -1 : (int)(t2.getPriority() - t1.getPriority())));
  }
}
