/*
 * Unit tests for the failure paths of MeetingServiceImpl, with its MeetingRepository replaced by a
 * Mockito mock. Each test stubs the repository so that the service must reject the request, then
 * checks the message key on the thrown MeetingSchedulerException.
 */
package com.brasarel.meetingscheduler;

import com.brasarel.meetingscheduler.dto.MeetingDTO;
import com.brasarel.meetingscheduler.entity.Meeting;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;
import com.brasarel.meetingscheduler.repository.MeetingRepository;
import com.brasarel.meetingscheduler.service.MeetingServiceImpl;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
public class MeetingSchedulerApplicationTests {
	
	@Mock
	private MeetingRepository meetingRepository;
	
	@InjectMocks
	private MeetingServiceImpl meetingService = new MeetingServiceImpl();

	@Test
	public void getAllMeetingsOfSchedulerInvalidSchedulerNameTest() {
		
		// Any scheduler name yields an empty list, which is the case the service must reject with
		// NO_MEETINGS_FOUND.
		Mockito.when(meetingRepository.findBySchedulerName(Mockito.anyString())).thenReturn(new ArrayList<>());
		MeetingSchedulerException exception = Assertions.assertThrows(MeetingSchedulerException.class,
				()-> meetingService.getAllMeetingsOfScheduler("John"));
		Assertions.assertEquals("MeetingService.NO_MEETINGS_FOUND",exception.getMessage());
	}

	@Test
	public void scheduleMeetingInvalidMeetingDateTest() {
		  
	  MeetingDTO meetingDTO=new MeetingDTO();
	  meetingDTO.setSchedulerName("Mary Lue"); 
	  meetingDTO.setTeamName("ETAJAVAMYS");
	  meetingDTO.setMeetingDate(LocalDate.now());
	  meetingDTO.setPurpose("Test");
	 
	  // One existing meeting for any scheduler and date marks the requested date as taken, so
	  // scheduling must fail with MEETING_DATE_UNAVAILABLE.
	  Mockito.when(meetingRepository.findBySchedulerNameAndMeetingDate(Mockito.anyString(),
				Mockito.any())).thenReturn(List.of(new Meeting()));
	  MeetingSchedulerException exception = Assertions.assertThrows(MeetingSchedulerException.class, () ->
	  meetingService.scheduleMeeting(meetingDTO)); 
	  Assertions.assertEquals("MeetingService.MEETING_DATE_UNAVAILABLE",
	  exception.getMessage()); 
	 }
	

}
