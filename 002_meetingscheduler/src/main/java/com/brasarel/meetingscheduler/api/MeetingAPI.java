/*
 * Exposes two REST endpoints under /api. GET lists the meetings one scheduler booked, and POST
 * books a new meeting and answers 201 with the stored DTO. Each handler checks its input, passes
 * it to the service and wraps the result. Any MeetingSchedulerException thrown by the service
 * leaves the handler, so its message key reaches whatever handling the application sets up.
 */
package com.brasarel.meetingscheduler.api;

import com.brasarel.meetingscheduler.dto.MeetingDTO;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;
import com.brasarel.meetingscheduler.service.MeetingService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api")
@Validated
public class MeetingAPI {
	
	@Autowired
	private MeetingService meetingService;
	
	/**
	 * A name with anything but letters and single spaces is refused before the service is called.
	 */
	@GetMapping(value = "/meetings/{schedulerName}")
	public ResponseEntity<List<MeetingDTO>> getAllMeetingsOfScheduler(@PathVariable @Pattern(regexp = "[A-Za-z]+( [A-Za-z]+)*", message = "{meeting.schedulername.invalid}") String schedulerName) throws MeetingSchedulerException{
		// The service throws rather than returning an empty list, so an unknown scheduler never
		// yields a 200 with no items.
		List<MeetingDTO> meetingDTOs = meetingService.getAllMeetingsOfScheduler(schedulerName);
		return new ResponseEntity<>(meetingDTOs, HttpStatus.OK);
	}
	
	@PostMapping(value = "/meetings")
	public ResponseEntity<MeetingDTO> scheduleMeeting(@Valid @RequestBody MeetingDTO meetingDTO) throws MeetingSchedulerException{
		// The body has already passed its bean constraints through @Valid. Clash and business
		// checks happen inside the service.
		MeetingDTO meetingDTOFromDB = meetingService.scheduleMeeting(meetingDTO);
		return new ResponseEntity<>(meetingDTOFromDB, HttpStatus.CREATED);
	}
}
