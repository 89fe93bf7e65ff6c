/*
 * Checked exception whose message is a key such as "MeetingService.TEAM_UNAVAILABLE".
 */
package com.brasarel.meetingscheduler.exception;

public class MeetingSchedulerException extends Exception {

	private static final long serialVersionUID = 1L;

	public MeetingSchedulerException(String message) {
		super(message);
	}
}
