/*
 * Static, process-wide values that stay null until the caller sets them, and every thread sees the
 * same pair.
 */
package com.zalrelia.config;

/**
 * Session values that WZSDK sends with each request. The caller stores them from InitMsg after
 * init.
 */
public class AppConfig {

	public static String Sessid;

	public static String Token;
}
