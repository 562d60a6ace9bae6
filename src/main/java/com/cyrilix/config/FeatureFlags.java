/*
 * One mutable, process-wide switch that starts as true.
 */
package com.cyrilix.config;

public class FeatureFlags {
	public static boolean enabled = true;
}
