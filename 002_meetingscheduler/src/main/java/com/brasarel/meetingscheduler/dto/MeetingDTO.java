/*
 * Carries one meeting in and out of the API; the annotations are checked when a request body is
 * validated, and each message is a key in braces that the validator resolves to its text.
 */
package com.brasarel.meetingscheduler.dto;

import java.time.LocalDate;

import javax.validation.constraints.FutureOrPresent;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

public class MeetingDTO {

	private Integer meetingId;

	@NotNull(message = "{meeting.schedulername.notpresent}")
	@Pattern(regexp = "[A-Za-z]+( [A-Za-z]+)*", message = "{meeting.schedulername.invalid}")
	private String schedulerName;

	@NotNull(message = "{meeting.teamname.notpresent}")
	private String teamName;

	@NotNull(message = "{meeting.purpose.notpresent}")
	private String purpose;

	@NotNull(message = "{meeting.meetingdate.notpresent}")
	@FutureOrPresent(message = "{meeting.meetingdate.invalid}")
	private LocalDate meetingDate;

	public Integer getMeetingId() {
		return meetingId;
	}

	public void setMeetingId(Integer meetingId) {
		this.meetingId = meetingId;
	}

	public String getSchedulerName() {
		return schedulerName;
	}

	public void setSchedulerName(String schedulerName) {
		this.schedulerName = schedulerName;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public LocalDate getMeetingDate() {
		return meetingDate;
	}

	public void setMeetingDate(LocalDate meetingDate) {
		this.meetingDate = meetingDate;
	}
}
