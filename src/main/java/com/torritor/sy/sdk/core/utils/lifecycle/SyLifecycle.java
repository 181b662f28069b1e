/*
 * Kept at runtime so the SDK can find marked methods by reflection. The tests show the mark is
 * honoured when placed on an interface method that a registered module implements.
 */
package com.torritor.sy.sdk.core.utils.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a module method taking the Activity that the SDK calls at that point of the activity's
 * life.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SyLifecycle {
    SyLifeType value();
}
