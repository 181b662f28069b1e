/*
 * An empty interface that declares no callback methods to implement.
 */
package com.torritor.sy.sdk.core.fun.box.listener;

public interface BoxOneKeyCheckResultListener {
}
