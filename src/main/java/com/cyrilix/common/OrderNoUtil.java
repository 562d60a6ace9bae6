package com.cyrilix.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Order numbers for the payment page: the time to the millisecond.
 */
public class OrderNoUtil {
	public static synchronized String newOrderNo() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
	}
}
