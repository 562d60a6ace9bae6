/*
 * An empty class that has no fields and no methods.
 */
package com.DraroNia.api.vo;

public class GeoInfo {
	
}
