/*
 * An empty interface that declares nothing for implementers to provide.
 */
package com.torritor.sy.sdk.core.factory;

public interface ModelFactory {
}
