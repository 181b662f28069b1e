/*
 * Names the activity life points at which SySdk calls a module method marked with SyLifecycle.
 */
package com.torritor.sy.sdk.core.utils.lifecycle;

public enum SyLifeType {
    initActivity,
    onResume
}
