/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.torritor.sy.sdk.core.fun;

public interface SyEventCallback {
}
