/*
 * Exercises MeetingDTO's constraint annotations directly through a standalone Bean Validation
 * validator. The first test builds a fully valid DTO and expects no violations. Every other test
 * breaks exactly one field, by a bad value or by leaving it unset, then expects exactly one
 * violation and checks its message, property path and rejected value.
 */
package com.brasarel.meetingscheduler.evaluation;

import com.brasarel.meetingscheduler.dto.MeetingDTO;

import java.time.LocalDate;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public class BeanValidationTest {

	private Validator validator;
	
	@Autowired
	Environment environment;

	@BeforeEach
	public void init() {
		// A fresh validator is built before each test from the default Bean Validation provider,
		// with no Spring context involved.
		ValidatorFactory vf = Validation.buildDefaultValidatorFactory();
		validator = vf.getValidator();

	}

	@Test
	public void shouldHaveNoViolations() {
		MeetingDTO meetingDTO = new MeetingDTO();
		meetingDTO.setMeetingId(1);
		meetingDTO.setSchedulerName("Andy Bussy");
		meetingDTO.setTeamName("ETAMYSJAVA");
		meetingDTO.setPurpose("Discussion Meeting");
		// Tomorrow satisfies the not-in-the-past rule, so the name, team and purpose values alone
		// decide the outcome.
		meetingDTO.setMeetingDate(LocalDate.now().plusDays(1));

		Set<ConstraintViolation<MeetingDTO>> violations = validator.validate(meetingDTO);
		Assertions.assertTrue(violations.isEmpty());
	}

	@Test
	public void shouldDetectInvalidSchedulerName1() {
		MeetingDTO meetingDTO = new MeetingDTO();
		meetingDTO.setMeetingId(1);
		// The digit in the first word breaks the letters-and-spaces pattern while every other
		// field stays valid.
		meetingDTO.setSchedulerName("Andy1 Bussy");
		meetingDTO.setTeamName("ETAMYSJAVA");
		meetingDTO.setPurpose("Discussion Meeting");
		meetingDTO.setMeetingDate(LocalDate.now().plusDays(1));

		Set<ConstraintViolation<MeetingDTO>> violations = validator.validate(meetingDTO);
		Assertions.assertEquals(violations.size(), 1);
		// With the size checked to be one, the first element is the only violation.
		ConstraintViolation<MeetingDTO> violation = violations.iterator().next();
		Assertions.assertEquals("Scheduler name should have only letters and spaces", violation.getMessage());
		Assertions.assertEquals("schedulerName", violation.getPropertyPath().toString());
		Assertions.assertEquals("Andy1 Bussy", violation.getInvalidValue());
	}

	@Test
	public void shouldDetectInvalidSchedulerName2() {
		// Scheduler name is left unset; a count of exactly one shows the letters-and-spaces rule
		// does not also flag a null name, only the mandatory rule does.
		MeetingDTO meetingDTO = new MeetingDTO();
		meetingDTO.setMeetingId(1);
		meetingDTO.setTeamName("ETAMYSUI");
		meetingDTO.setPurpose("Discussion Meeting");
		meetingDTO.setMeetingDate(LocalDate.now().plusDays(1));

		Set<ConstraintViolation<MeetingDTO>> violations = validator.validate(meetingDTO);
		Assertions.assertEquals(violations.size(), 1);
		ConstraintViolation<MeetingDTO> violation = violations.iterator().next();
		Assertions.assertEquals("Scheduler name is mandatory", violation.getMessage());
		Assertions.assertEquals("schedulerName", violation.getPropertyPath().toString());
		Assertions.assertEquals(null, violation.getInvalidValue());
	}

	@Test
	public void shouldDetectInvalidTeamName() {
		// Team name is never set, so its mandatory rule is the only one broken.
		MeetingDTO meetingDTO = new MeetingDTO();
		meetingDTO.setMeetingId(1);
		meetingDTO.setSchedulerName("Andy Bussy");
		meetingDTO.setPurpose("Discussion Meeting");
		meetingDTO.setMeetingDate(LocalDate.now().plusDays(1));

		Set<ConstraintViolation<MeetingDTO>> violations = validator.validate(meetingDTO);
		Assertions.assertEquals(violations.size(), 1);
		ConstraintViolation<MeetingDTO> violation = violations.iterator().next();
		Assertions.assertEquals("Team name is mandatory", violation.getMessage());
		Assertions.assertEquals("teamName", violation.getPropertyPath().toString());
		Assertions.assertEquals(null, violation.getInvalidValue());
	}

	@Test
	public void shouldDetectInvalidPurpose() {
		// Purpose is never set; that null is also what getInvalidValue reports below.
		MeetingDTO meetingDTO = new MeetingDTO();
		meetingDTO.setMeetingId(1);
		meetingDTO.setSchedulerName("Andy Bussy");
		meetingDTO.setTeamName("ETAMYSBI");
		meetingDTO.setMeetingDate(LocalDate.now().plusDays(1));

		Set<ConstraintViolation<MeetingDTO>> violations = validator.validate(meetingDTO);
		Assertions.assertEquals(violations.size(), 1);
		ConstraintViolation<MeetingDTO> violation = violations.iterator().next();
		Assertions.assertEquals("Purpose is mandatory", violation.getMessage());
		Assertions.assertEquals("purpose", violation.getPropertyPath().toString());
		Assertions.assertEquals(null, violation.getInvalidValue());
	}

	@Test
	public void shouldDetectInvalidMeetingDate1() {
		MeetingDTO meetingDTO = new MeetingDTO();
		meetingDTO.setMeetingId(1);
		// A middle initial shows that a name with two spaces is accepted; only the date, two days
		// back, is rejected.
		meetingDTO.setSchedulerName("Andy M Bing");
		meetingDTO.setTeamName("ETAMYSMS");
		meetingDTO.setPurpose("Discussion Meeting");
		meetingDTO.setMeetingDate(LocalDate.now().minusDays(2));

		Set<ConstraintViolation<MeetingDTO>> violations = validator.validate(meetingDTO);
		Assertions.assertEquals(violations.size(), 1);
		ConstraintViolation<MeetingDTO> violation = violations.iterator().next();
		Assertions.assertEquals("Meeting date cannot be a past date", violation.getMessage());
		Assertions.assertEquals("meetingDate", violation.getPropertyPath().toString());
		Assertions.assertEquals(LocalDate.now().minusDays(2), violation.getInvalidValue());
	}

	@Test
	public void shouldDetectInvalidMeetingDate2() {
		MeetingDTO meetingDTO = new MeetingDTO();
		meetingDTO.setMeetingId(1);
		// A single word with no space is a valid scheduler name; the meeting date is never set, so
		// only the mandatory rule fires, not the past-date rule.
		meetingDTO.setSchedulerName("Andy");
		meetingDTO.setTeamName("ETAMYSAI");
		meetingDTO.setPurpose("Discussion Meeting");

		Set<ConstraintViolation<MeetingDTO>> violations = validator.validate(meetingDTO);
		Assertions.assertEquals(violations.size(), 1);
		ConstraintViolation<MeetingDTO> violation = violations.iterator().next();
		Assertions.assertEquals("Meeting date is mandatory", violation.getMessage());
		Assertions.assertEquals("meetingDate", violation.getPropertyPath().toString());
		Assertions.assertEquals(null, violation.getInvalidValue());
	}

}
