/*
 * Contract the controller calls to list a scheduler's meetings or book one. Both methods report
 * failure through the checked exception, which carries a message key.
 */
package com.brasarel.meetingscheduler.service;

import com.brasarel.meetingscheduler.dto.MeetingDTO;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;

import java.util.List;

public interface MeetingService {
	public  List<MeetingDTO> getAllMeetingsOfScheduler(String schedulerName) throws MeetingSchedulerException;
	
	public MeetingDTO scheduleMeeting(MeetingDTO meetingDTO) throws MeetingSchedulerException;
	
}
