/*
 * An enum with no constants, so it has no values to switch on.
 */
package com.torritor.sy.sdk.core.fun.auth;

public enum LoginType {
}
