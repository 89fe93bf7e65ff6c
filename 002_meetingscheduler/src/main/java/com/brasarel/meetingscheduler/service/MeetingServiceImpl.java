/*
 * Copies between the Meeting entity and MeetingDTO around repository calls. Listing reads every
 * meeting of one scheduler and copies each field into a new DTO. Booking refuses a date the
 * scheduler or team already uses, then runs MeetingValidator, saves a new entity and writes the
 * generated id into the caller's DTO.
 */
package com.brasarel.meetingscheduler.service;

import com.brasarel.meetingscheduler.dto.MeetingDTO;
import com.brasarel.meetingscheduler.entity.Meeting;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;
import com.brasarel.meetingscheduler.repository.MeetingRepository;
import com.brasarel.meetingscheduler.validator.MeetingValidator;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MeetingServiceImpl implements MeetingService {
	
	@Autowired
	private MeetingRepository meetingRepository;
	
	@Override
	public  List<MeetingDTO> getAllMeetingsOfScheduler(String schedulerName) throws MeetingSchedulerException{
		List<Meeting> meetings = meetingRepository.findBySchedulerName(schedulerName);
		// An empty result is turned into an error, so callers never receive an empty list.
		if (meetings.isEmpty())
			throw new MeetingSchedulerException("MeetingService.NO_MEETINGS_FOUND");
		List<MeetingDTO> meetingDTOs = new ArrayList<>();
		for (Meeting meeting : meetings) {
			MeetingDTO meetingDTO = new MeetingDTO();
			meetingDTO.setMeetingId(meeting.getMeetingId());
			meetingDTO.setSchedulerName(meeting.getSchedulerName());
			meetingDTO.setTeamName(meeting.getTeamName());
			meetingDTO.setPurpose(meeting.getPurpose());
			meetingDTO.setMeetingDate(meeting.getMeetingDate());
			meetingDTOs.add(meetingDTO);
		}
		return meetingDTOs;
	}
	
	/**
	 * The clashes with booked meetings are checked before the team name and the date are
	 * validated.
	 */
	@Override
	public MeetingDTO scheduleMeeting(MeetingDTO meetingDTO) throws MeetingSchedulerException {
		// Any existing meeting of this scheduler on the same date refuses the new one, so a
		// scheduler holds at most one meeting per day.
		if (!meetingRepository.findBySchedulerNameAndMeetingDate(meetingDTO.getSchedulerName(), meetingDTO.getMeetingDate()).isEmpty())
			throw new MeetingSchedulerException("MeetingService.MEETING_DATE_UNAVAILABLE");
		// The same one-per-day rule holds for the team.
		if (!meetingRepository.findByTeamNameAndMeetingDate(meetingDTO.getTeamName(), meetingDTO.getMeetingDate()).isEmpty())
			throw new MeetingSchedulerException("MeetingService.TEAM_UNAVAILABLE");
		// Because validation comes last, a Saturday the scheduler already uses fails with
		// MEETING_DATE_UNAVAILABLE, not INVALID_MEETING_DATE.
		MeetingValidator.validateMeeting(meetingDTO);
		// No id is set here; it is taken from the entity that save returns.
		Meeting meeting = new Meeting();
		meeting.setSchedulerName(meetingDTO.getSchedulerName());
		meeting.setTeamName(meetingDTO.getTeamName());
		meeting.setPurpose(meetingDTO.getPurpose());
		meeting.setMeetingDate(meetingDTO.getMeetingDate());
		// The incoming DTO is returned with only its id filled in, so the other fields are exactly
		// what the client sent.
		meetingDTO.setMeetingId(meetingRepository.save(meeting).getMeetingId());
		return meetingDTO;
	}
	
}
