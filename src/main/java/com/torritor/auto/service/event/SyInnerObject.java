/*
 * Runtime annotation read by SySdk.init to pick a module's public constructor; each listed type is
 * filled from modules mapped earlier.
 */
package com.torritor.auto.service.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The parameter types of the constructor a module is created with; none by default.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SyInnerObject {
    Class<?>[] value() default {};
}
