package com.brasarel.meetingscheduler.api;

import com.brasarel.meetingscheduler.dto.MeetingDTO;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;
import com.brasarel.meetingscheduler.service.MeetingService;

import java.util.List;

import org.springframework.http.ResponseEntity;

public class MeetingAPI {
	
	private MeetingService meetingService;
	
	/**
	 * Stub that always returns null, so a caller gets no response entity.
	 */
	public ResponseEntity<List<MeetingDTO>> getAllMeetingsOfScheduler(String schedulerName) throws MeetingSchedulerException{
		// TODO write implementation for this method
		return null;
	}
	
	/**
	 * Declares the checked exception so service failures can pass up from here.
	 */
	public ResponseEntity<MeetingDTO> scheduleMeeting(MeetingDTO meetingDTO) throws MeetingSchedulerException{
		// TODO write implementation for this method
		return null;
	}
}
