package com.DraroNia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of a shop result list: name, addr, tel, shoplogo, distance.
 */
public class PoiResultData {
	public static List<Map<String, Object>> getData() {
		return new ArrayList<Map<String, Object>>();
	}
}
