/*
 * Single-method task type, so a lambda can be queued with QueueUtil.add.
 */
package com.torritor.sy.sdk.core.utils.wait.queue;

/**
 * One task waiting in a queue.
 */
public interface QueueEvent {
    void onEvent();
}
