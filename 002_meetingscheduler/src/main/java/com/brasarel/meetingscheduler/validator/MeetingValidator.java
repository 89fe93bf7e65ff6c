package com.brasarel.meetingscheduler.validator;

import com.brasarel.meetingscheduler.dto.MeetingDTO;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;

import java.time.LocalDate;

public class MeetingValidator {

	/**
	 * Private constructor blocks instances; all members are static.
	 */
	private MeetingValidator(){}
	
	public static void validateMeeting(MeetingDTO meetingDTO) throws MeetingSchedulerException{
		// TODO write implementation for this method
	}
	
	/**
	 * Boxed Boolean lets this stub return null, which throws if unboxed in a condition.
	 */
	public static Boolean isValidTeamName(String teamName) {
		// TODO write implementation for this method
		return null;
	}
	
	/**
	 * Also returns null for now, not true or false.
	 */
	public static Boolean isValidMeetingDate(LocalDate meetingDate) {
		// TODO write implementation for this method
		return null;
	}
}
