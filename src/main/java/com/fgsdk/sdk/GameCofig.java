/*
 * Holds one static, unsynchronised field shared process-wide, null until assigned.
 */
package com.fgsdk.sdk;

public class GameCofig {

	/** The "ext" of the last register or login reply. */
	public static String ExtURL;
}
