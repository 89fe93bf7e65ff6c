package com.brasarel.meetingscheduler.test.util;

public class ComUtil {

	/**
	 * True for null or for a text of whitespace only, such as the tail a split leaves.
	 */
	public static boolean isEmpty(String text) {
		// An empty string counts as empty too.
		return text == null || text.isBlank();
	}
}
