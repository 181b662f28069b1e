/*
 * Hands out named wait queues; the tests show that distinct names get distinct queues.
 */
package com.torritor.sy.sdk.core.utils.wait.queue;

public interface WaitQueueEvent {

    /**
     * The queue bound to the name; the same one for every call with that name.
     */
    QueueUtil getWaitQueue(String bindKey);
}
