/*
 * Bounded FIFO queue that drops its oldest item once an add pushes the size past capacity. When a
 * listener is set and on-demand logging is enabled, the dropped item is logged as a monitor log
 * entry.
 */
package app.eventqueue;

import animation.preload.OnDemandRegistry;

import java.util.concurrent.ConcurrentLinkedQueue;

import monitor.MonitorLogItem;

import logging.ApmLogger;

public final class EvictingQueue<T> {

    public final int capacity;
    public final ConcurrentLinkedQueue<T> items = new ConcurrentLinkedQueue<>();
    public OnDemandRegistry.EvictionCallback listener;

    public EvictingQueue(int capacity) {
        this.capacity = capacity;
    }

    public final void add(T t) {
        items.add(t);
        // Each add polls only one item. With capacity 2, a third add leaves the two newest items.
        if (items.size() > capacity) {
            T oldestItem = items.poll();
            if (listener != null) {
                MonitorLogItem monitorLogItem = (MonitorLogItem) oldestItem;
                if (OnDemandRegistry.enabled) {
                    ApmLogger.log("APM-CommonEvent", "evicted Monitorable " + monitorLogItem);
                }
            }
        }
    }
}
