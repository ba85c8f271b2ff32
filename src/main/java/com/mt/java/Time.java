package com.mt.java;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Time {
	/** Example: 20151231_235959 (usable in file names) */
	public static String now() {
		// Uses the local time zone. HH is 24-hour, so names sort by time.
		return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	}
	/** Example: 2015-12-31_23-59-59 (usable in file names) */
	public static String nowBeautiful() {
		return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
	}
}
