/*
 * Static business checks that the service runs after its clash checks. The team name must be one
 * of a fixed set, and the date must fall on a weekday. The first failing check throws with its
 * message key, so only one error is reported per request.
 */
package com.brasarel.meetingscheduler.validator;

import com.brasarel.meetingscheduler.dto.MeetingDTO;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;

public class MeetingValidator {

	/**
	 * The private constructor prevents instances; every member is static.
	 */
	private MeetingValidator(){}
	
	public static void validateMeeting(MeetingDTO meetingDTO) throws MeetingSchedulerException{
		// The team is checked first, so a bad team on a Sunday reports INVALID_TEAM_NAME.
		if (!isValidTeamName(meetingDTO.getTeamName()))
			throw new MeetingSchedulerException("MeetingValidator.INVALID_TEAM_NAME");
		if (!isValidMeetingDate(meetingDTO.getMeetingDate()))
			throw new MeetingSchedulerException("MeetingValidator.INVALID_MEETING_DATE");
	}
	
	/**
	 * Only the five teams are valid.
	 */
	public static Boolean isValidTeamName(String teamName) {
		// The match is exact and case-sensitive: "etamysjava" and null both return false.
		return Arrays.asList("ETAMYSJAVA", "ETAMYSUI", "ETAMYSBI", "ETAMYSMS", "ETAMYSAI").contains(teamName);
	}
	
	/**
	 * Meetings are held on weekdays only; a past date is left to the DTO's validation.
	 */
	public static Boolean isValidMeetingDate(LocalDate meetingDate) {
		DayOfWeek dayOfWeek = meetingDate.getDayOfWeek();
		// A Friday passes; a Saturday or Sunday returns false.
		return dayOfWeek != DayOfWeek.SATURDAY && dayOfWeek != DayOfWeek.SUNDAY;
	}
}
