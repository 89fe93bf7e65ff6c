package com.brasarel.meetingscheduler.service;

import com.brasarel.meetingscheduler.dto.MeetingDTO;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;
import com.brasarel.meetingscheduler.repository.MeetingRepository;

import java.util.List;

public class MeetingServiceImpl implements MeetingService {
	
	/**
	 * Never assigned in this class, so it stays null unless something sets it.
	 */
	private MeetingRepository meetingRepository;
	
	@Override
	public  List<MeetingDTO> getAllMeetingsOfScheduler(String schedulerName) throws MeetingSchedulerException{
		// TODO write the implementation of the getAllMeetingsOfScheduler() method
		return null;
	}
	
	@Override
	public MeetingDTO scheduleMeeting(MeetingDTO meetingDTO) throws MeetingSchedulerException {
		// TODO write the implementation of the scheduleMeeting() method
		return null;
	}
	
}
