/*
 * Hands out one QueueUtil per bind key, building it lazily around a new empty
 * ConcurrentLinkedQueue and caching it so later calls with the same key share that queue.
 */
package com.torritor.sy.sdk.core.utils.wait.queue;

import com.torritor.auto.service.event.SyInnerMapKey;
import com.torritor.auto.service.event.SyInnerObject;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 按名称获取等待队列，不存在时创建一个空队列
 */
@SyInnerMapKey(value = WaitQueueEvent.class)
@SyInnerObject
public class WaitQueue implements WaitQueueEvent {

    private final HashMap<String, QueueUtil> queueMap = new HashMap<>();

    @Override
    public QueueUtil getWaitQueue(String bindKey) {
        QueueUtil queue = queueMap.get(bindKey);
        // On the first request for a key, the queue is created and stored; HashMap accepts a null
        // key, so null maps to one shared queue.
        if (queue == null) {
            ConcurrentLinkedQueue<QueueEvent> queueEvents = new ConcurrentLinkedQueue<>();
            queue = new QueueUtil(queueEvents);
            queueMap.put(bindKey, queue);
        }
        return queue;
    }
}
