/*
 * Sends real requests through MockMvc and checks status codes, JSON fields and exact response
 * texts. One test creates, lists and repeats a meeting; the other walks four error paths, whose
 * texts must match the properties the advice reads.
 */
package com.brasarel.meetingscheduler;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.hamcrest.CoreMatchers;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;

/**
 * Requests through the whole service: controller, validation, service, repository, the error
 * answers of ExceptionControllerAdvice and the log of LoggingAspect.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
public class MeetingRestTest {

	@Autowired
	private MockMvc mockMvc;

	@Test
	public void scheduleAndListMeeting() throws Exception {
		// Six weeks ahead, then forward to a Monday, so the date always passes @FutureOrPresent
		// and is always a Monday: from a Wednesday, six weeks on is again a Wednesday and
		// nextOrSame adds five days.
		String meetingDate = LocalDate.now().plusWeeks(6).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)).toString();
		String json = "{\"schedulerName\":\"Ada Lovelace\",\"teamName\":\"ETAMYSAI\",\"purpose\":\"Plan the sprint\",\"meetingDate\":\"" + meetingDate + "\"}";
		// A created answer carries the id the database assigned.
		mockMvc.perform(MockMvcRequestBuilders.post("/api/meetings").content(json).contentType(MediaType.APPLICATION_JSON))
				.andExpect(MockMvcResultMatchers.status().isCreated())
				.andExpect(MockMvcResultMatchers.jsonPath("$.meetingId").isNumber());
		// The scheduler name goes in the path, space included, and the first listed meeting must
		// carry the date just sent.
		mockMvc.perform(MockMvcRequestBuilders.get("/api/meetings/Ada Lovelace"))
				.andExpect(MockMvcResultMatchers.status().isOk())
				.andExpect(MockMvcResultMatchers.jsonPath("$[0].meetingDate", CoreMatchers.is(meetingDate)));
		// The same scheduler on the same day is refused with the text stored for its key.
		mockMvc.perform(MockMvcRequestBuilders.post("/api/meetings").content(json).contentType(MediaType.APPLICATION_JSON))
				.andExpect(MockMvcResultMatchers.status().isBadRequest())
				.andExpect(MockMvcResultMatchers.content().string("The scheduler already has a meeting on the given date"));
	}

	@Test
	public void errorAnswers(CapturedOutput output) throws Exception {
		mockMvc.perform(MockMvcRequestBuilders.get("/api/meetings/Nobody"))
				.andExpect(MockMvcResultMatchers.status().isBadRequest())
				.andExpect(MockMvcResultMatchers.content().string("No meetings found for the given scheduler"));
		// (?s) lets the dots span line breaks, so the aspect's ERROR line may sit anywhere in the
		// captured output; the log shows the key, while the body shows its text.
		Assertions.assertTrue(output.getOut().matches("(?s).*ERROR.*LoggingAspect.*MeetingService.NO_MEETINGS_FOUND.*"));
		// A digit breaks the letters-and-spaces rule, so the path variable is refused before any
		// lookup.
		mockMvc.perform(MockMvcRequestBuilders.get("/api/meetings/Ann1"))
				.andExpect(MockMvcResultMatchers.status().isBadRequest())
				.andExpect(MockMvcResultMatchers.content().string("Scheduler name should have only letters and spaces"));
		// Both missing fields are reported in one body; containsString keeps the check free of the
		// order the messages are joined in.
		mockMvc.perform(MockMvcRequestBuilders.post("/api/meetings").content("{\"teamName\":\"ETAMYSAI\",\"meetingDate\":\"2099-01-05\"}")
				.contentType(MediaType.APPLICATION_JSON))
				.andExpect(MockMvcResultMatchers.status().isBadRequest())
				.andExpect(MockMvcResultMatchers.content().string(CoreMatchers.containsString("Scheduler name is mandatory")))
				.andExpect(MockMvcResultMatchers.content().string(CoreMatchers.containsString("Purpose is mandatory")));
		// An unreadable body has no handler of its own and lands on the catch-all answer.
		mockMvc.perform(MockMvcRequestBuilders.post("/api/meetings").content("not json").contentType(MediaType.APPLICATION_JSON))
				.andExpect(MockMvcResultMatchers.status().isInternalServerError())
				.andExpect(MockMvcResultMatchers.content().string("Request could not be processed due to some issue. Please try again!"));
	}
}
