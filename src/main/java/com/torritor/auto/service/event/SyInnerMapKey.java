/*
 * Runtime annotation read by SySdk.register, which maps the module under every type listed here.
 */
package com.torritor.auto.service.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The key types a module is looked up by.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SyInnerMapKey {
    Class<?>[] value();
}
