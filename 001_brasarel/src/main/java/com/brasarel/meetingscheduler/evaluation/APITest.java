/*
 * Web-layer tests that drive MeetingAPI through MockMvc with MeetingService replaced by a Mockito
 * mock. Each test stubs the service, sends either a GET with a scheduler name in the path or a
 * POST of a MeetingDTO written as JSON, then checks the status code, fields of the JSON body, or
 * the message of the exception the controller resolved. Failures thrown by the service are
 * expected back as 400 carrying the service's message key. A malformed scheduler name is expected
 * to fail as a ConstraintViolationException without any stubbing.
 */
package com.brasarel.meetingscheduler.evaluation;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.brasarel.meetingscheduler.MeetingSchedulerApplication;
import com.brasarel.meetingscheduler.api.MeetingAPI;
import com.brasarel.meetingscheduler.dto.MeetingDTO;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;
import com.brasarel.meetingscheduler.service.MeetingService;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.validation.ConstraintViolationException;

import org.hamcrest.CoreMatchers;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.mockito.Mockito;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;

/**
 * The controller and application class seed the context; whatever MeetingService bean it would
 * hold is replaced by the mock below.
 */
@SpringBootTest(classes = { MeetingAPI.class, MeetingSchedulerApplication.class })
@AutoConfigureMockMvc
public class APITest {

	// JSON media type carrying an explicit utf8 charset parameter, sent as the Content-Type of
	// every POST here.
	public static final MediaType APPLICATION_JSON_UTF8 = new MediaType(MediaType.APPLICATION_JSON.getType(),
			MediaType.APPLICATION_JSON.getSubtype(), Charset.forName("utf8"));
	@Autowired
	private MockMvc mockMvc;

	// The controller receives this mock, so each test fixes what the service returns or throws.
	@MockBean
	private MeetingService meetingService;

	
	@Test
	public void getAllMeetingsOfSchedulerValidTest() throws Exception {
		String schedulerName = "Scott Adams";
		
		
		List<MeetingDTO> list = new ArrayList<>();
		MeetingDTO meetingDTO = new MeetingDTO();
		meetingDTO.setMeetingDate(LocalDate.of(2020, 7, 28));
		meetingDTO.setMeetingId(1);
		meetingDTO.setPurpose("Discuss the new tool");
		meetingDTO.setSchedulerName(schedulerName);
		meetingDTO.setTeamName("ETAMYSJAVA");
		
		list.add(meetingDTO);
		// Stubbed only for this exact name; any other name would get Mockito's default empty list.
		Mockito.when(meetingService.getAllMeetingsOfScheduler(schedulerName)).thenReturn(list);
		mockMvc.perform(MockMvcRequestBuilders.get("/api/meetings/"+schedulerName))
			      .andExpect(MockMvcResultMatchers.status().isOk())
			      .andExpect(MockMvcResultMatchers.jsonPath("$[0].meetingId", CoreMatchers.is(meetingDTO.getMeetingId())))
			      .andExpect(MockMvcResultMatchers.jsonPath("$[0].schedulerName", CoreMatchers.is(meetingDTO.getSchedulerName())))
			      .andExpect(MockMvcResultMatchers.jsonPath("$[0].teamName", CoreMatchers.is(meetingDTO.getTeamName())))
			      .andExpect(MockMvcResultMatchers.jsonPath("$[0].purpose", CoreMatchers.is(meetingDTO.getPurpose())))
			      .andExpect(MockMvcResultMatchers.jsonPath("$[0].meetingDate", CoreMatchers.is("2020-07-28")));
			     
			    // Confirms the controller called the service exactly once, passing the path value
			    // through unchanged.
			    Mockito.verify(meetingService).getAllMeetingsOfScheduler(schedulerName);
		
	}
	
	@Test
	public void getAllMeetingsOfSchedulerInvalidTest() throws Exception {
		String schedulerName = "Scotty Adams";		
		// The service failure is stubbed here; the request must then end in 400 Bad Request with
		// the same message key.
		Mockito.when(meetingService.getAllMeetingsOfScheduler(schedulerName))
		.thenThrow(new MeetingSchedulerException("MeetingService.NO_MEETINGS_FOUND"));
		ResultActions result=mockMvc.perform(MockMvcRequestBuilders.get("/api/meetings/"+schedulerName)
				.accept(MediaType.APPLICATION_JSON))
				.andExpect(MockMvcResultMatchers.status().isBadRequest()); 		            
		// getResolvedException returns the exception the handler resolved, so its message is the
		// service's key as thrown.
		Assertions.assertEquals("MeetingService.NO_MEETINGS_FOUND", result.andReturn().getResolvedException().getMessage());
	}

	@Test
	public void getAllMeetingsOfSchedulerInvalidTest1() throws Exception {
		// The digit breaks the letters-and-spaces rule on the path variable; no stub is set, so
		// the check must reject the name before any service result matters.
		String schedulerName = "Scott1 Adams";		

		ResultActions result =mockMvc.perform(MockMvcRequestBuilders.get("/api/meetings/"+schedulerName)
				.accept(MediaType.APPLICATION_JSON))
				.andExpect(MockMvcResultMatchers.status().isBadRequest());

		Assertions.assertEquals(result.andReturn().getResolvedException().getClass(), ConstraintViolationException.class);
		// The expected message joins method name, parameter name and constraint message as
		// method.parameter: message.
		Assertions.assertEquals("getAllMeetingsOfScheduler.schedulerName: Scheduler name should have only letters and spaces",
				result.andReturn().getResolvedException().getMessage());
	}

	@Test
	public void scheduleMeetingValidTest() throws Exception {
		MeetingDTO meetingDTO = new MeetingDTO();
		// A date counted from today passes the controller's @FutureOrPresent; the mocked service
		// answers with its own fixed date.
		meetingDTO.setMeetingDate(LocalDate.now().plusDays(2));
		meetingDTO.setPurpose("Welcome new members to the team");
		meetingDTO.setSchedulerName("Jamie Spencer");
		meetingDTO.setTeamName("ETAMYSJAVA");

		MeetingDTO meetingDTOFromDB = new MeetingDTO();
		// A fixed date unlike the request's shows that the response body is built from the
		// service's return value.
		meetingDTOFromDB.setMeetingDate(LocalDate.of(2022, 7, 15));
		meetingDTOFromDB.setMeetingId(6);
		meetingDTOFromDB.setPurpose("Welcome new members to the team");
		meetingDTOFromDB.setSchedulerName("Jamie Spencer");
		meetingDTOFromDB.setTeamName("ETAMYSJAVA");

		// any() matches the DTO the controller deserializes from the JSON, which is a different
		// object from meetingDTO.
		Mockito.doReturn(meetingDTOFromDB).when(meetingService).scheduleMeeting(Mockito.any());
		
		ObjectMapper om = new ObjectMapper();
		// Registered so that Jackson can write the LocalDate field of the request.
		om.registerModule(new JavaTimeModule());
		String json = om.writeValueAsString(meetingDTO);

		mockMvc.perform(MockMvcRequestBuilders.post("/api/meetings").content(json).contentType(APPLICATION_JSON_UTF8))
				.andExpect(MockMvcResultMatchers.status().isCreated()).andExpect(MockMvcResultMatchers.jsonPath("$.meetingId", CoreMatchers.is(meetingDTOFromDB.getMeetingId())))
				.andExpect(MockMvcResultMatchers.jsonPath("$.schedulerName", CoreMatchers.is(meetingDTOFromDB.getSchedulerName())))
				.andExpect(MockMvcResultMatchers.jsonPath("$.teamName", CoreMatchers.is(meetingDTOFromDB.getTeamName())))
				.andExpect(MockMvcResultMatchers.jsonPath("$.purpose", CoreMatchers.is(meetingDTOFromDB.getPurpose())))
				.andExpect(MockMvcResultMatchers.jsonPath("$.meetingDate", CoreMatchers.is("2022-07-15")));

		Mockito.verify(meetingService).scheduleMeeting(Mockito.any(MeetingDTO.class)); 
	}

	@Test
	public void scheduleMeetingInvalidTest1() throws Exception {

		MeetingDTO meetingDTO = new MeetingDTO();
		// A future date keeps the request valid, so it reaches the service and the stubbed failure
		// decides the outcome.
		meetingDTO.setMeetingDate(LocalDate.now().plusDays(2));
		meetingDTO.setPurpose("Welcome new members to the team");
		meetingDTO.setSchedulerName("Scott Adams");
		meetingDTO.setTeamName("ETAMYSJAVA");

		Mockito.doThrow(new MeetingSchedulerException("MeetingService.MEETING_DATE_UNAVAILABLE")).when(meetingService)
				.scheduleMeeting(Mockito.any());

		ObjectMapper om = new ObjectMapper();
		om.registerModule(new JavaTimeModule());
		String json = om.writeValueAsString(meetingDTO);

		ResultActions result = mockMvc
				.perform(MockMvcRequestBuilders.post("/api/meetings").content(json).contentType(APPLICATION_JSON_UTF8))
				.andExpect(MockMvcResultMatchers.status().isBadRequest());

		Assertions.assertEquals("MeetingService.MEETING_DATE_UNAVAILABLE", result.andReturn().getResolvedException().getMessage());
	}
	
	@Test
	public void scheduleMeetingInvalidTest2() throws Exception {

		MeetingDTO meetingDTO = new MeetingDTO();
		meetingDTO.setMeetingDate(LocalDate.now().plusDays(2));
		meetingDTO.setPurpose("Welcome new members to the team");
		meetingDTO.setSchedulerName("Jamie Spencer");
		meetingDTO.setTeamName("ETAMYSJAVA");

		// Same flow as the previous test with a different service failure, checking that this
		// message key also passes through unchanged.
		Mockito.doThrow(new MeetingSchedulerException("MeetingService.TEAM_UNAVAILABLE")).when(meetingService)
				.scheduleMeeting(Mockito.any());

		ObjectMapper om = new ObjectMapper();
		om.registerModule(new JavaTimeModule());
		String json = om.writeValueAsString(meetingDTO);

		ResultActions result = mockMvc
				.perform(MockMvcRequestBuilders.post("/api/meetings").content(json).contentType(APPLICATION_JSON_UTF8))
				.andExpect(MockMvcResultMatchers.status().isBadRequest());

		Assertions.assertEquals("MeetingService.TEAM_UNAVAILABLE", result.andReturn().getResolvedException().getMessage());
	}

}
