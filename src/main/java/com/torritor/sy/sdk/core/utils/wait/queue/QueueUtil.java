/*
 * Thread-safe FIFO of deferred tasks: producers add from any thread, and run() drains them in
 * insertion order.
 */
package com.torritor.sy.sdk.core.utils.wait.queue;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds events until run() runs them, in the order they were added.
 */
public class QueueUtil {

    private final ConcurrentLinkedQueue<QueueEvent> queueEvents;

    /**
     * The queue is kept as given, not copied, so whoever passes it in shares its contents.
     */
    public QueueUtil(ConcurrentLinkedQueue<QueueEvent> queueEvents) {
        this.queueEvents = queueEvents;
    }

    public void add(QueueEvent event) {
        queueEvents.add(event);
    }

    /**
     * Runs and removes every waiting event.
     */
    public void run() {
        // poll removes each event before running it. An event added during run() runs in the same
        // pass, a second run() finds nothing, and an exception stops the drain with the remaining
        // events still queued.
        for (QueueEvent event; (event = queueEvents.poll()) != null; ) {
            event.onEvent();
        }
    }
}
