/*
 * Holds one global travel-mode value as a static int, starting at 0.
 */
package com.GarteTix;

/**
 * 交通方式类
 */

public class TrafficType {

	public static int traffictype = 0;
}
