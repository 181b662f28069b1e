/*
 * The config object passed to modules such as BoxEvent.boxConfigInit; it declares no fields of its
 * own.
 */
package com.torritor.sy.sdk.core.http.entity;

public class SdkConfig {
}
