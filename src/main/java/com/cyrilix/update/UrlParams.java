package com.cyrilix.update;

import java.util.HashMap;
import java.util.Map;

public class UrlParams {

	public static Map parseQuery(String url) {
		Map paraMaps = new HashMap();
		String urlQuery = extractQuery(url);
		if (urlQuery != null) {
			String[] kvPairs = urlQuery.split("[&]");
			for (String kv : kvPairs) {
				String[] q = kv.split("[=]");
				if (q.length > 1) {
					paraMaps.put(q[0], q[1]);
				} else if (q[0] != "") { // 无值的参数，如"key="，值记为空串
					paraMaps.put(q[0], "");
				}
			}
		}
		return paraMaps;
	}

	private static String extractQuery(String url) {
		url = url.trim();
		String[] newUrl = url.split("[?]");
		if (url.length() > 1 && newUrl.length > 1 && newUrl[1] != null) {
			return newUrl[1];
		} else {
			return null;
		}
	}
}
