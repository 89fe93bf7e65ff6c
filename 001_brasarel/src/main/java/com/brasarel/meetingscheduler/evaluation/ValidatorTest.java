/*
 * Unit tests for the static checks in MeetingValidator, run without a Spring context. A single
 * MeetingDTO built once in createObject is the baseline that validateMeetingValid expects to pass.
 * validateMeetingInvalid feeds copies of it, each with one field changed, together with the
 * exception message expected for that change. Each parameterized test takes its rows from the
 * static factory of the same name through @MethodSource; the description in each row is passed in
 * but never asserted.
 */
package com.brasarel.meetingscheduler.evaluation;

import com.google.gson.Gson;
import com.brasarel.meetingscheduler.dto.MeetingDTO;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;
import com.brasarel.meetingscheduler.validator.MeetingValidator;

import java.time.LocalDate;
import java.util.stream.Stream;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

public class ValidatorTest {

	/**
	 * Shared by every test in the class, so the invalid cases copy it instead of changing it, and
	 * validateMeetingValid sees the baseline whatever order the tests run in.
	 */
	private static MeetingDTO meetingDTO;

	private static Gson gson = new Gson();

	@BeforeAll
	 static void  createObject() {
		meetingDTO = new MeetingDTO();
		meetingDTO.setSchedulerName("Anne Hathaway");
		meetingDTO.setTeamName("ETAMYSJAVA");
		meetingDTO.setPurpose("Discussion about Online Session");
		// 2021-12-31 falls on a Friday, so the weekend rule does not reject the baseline.
		meetingDTO.setMeetingDate(LocalDate.of(2021, 12, 31));
	}

	static Stream<Arguments> validateMeetingInvalid() {

		//create an invalid MeetingDTO object by deep copying from the valid object : (using google lib)->GSON
		MeetingDTO meetingOne = gson.fromJson(gson.toJson(meetingDTO), MeetingDTO.class);		
		// Only the team name differs from the baseline, so the only expected failure is
		// INVALID_TEAM_NAME.
		meetingOne.setTeamName("ETAMYSA1"); 

		MeetingDTO meetingTwo = gson.fromJson(gson.toJson(meetingDTO), MeetingDTO.class);		
		// 2019-07-28 is a Sunday, so this copy fails on its date alone, with INVALID_MEETING_DATE.
		meetingTwo.setMeetingDate(LocalDate.of(2019, 07, 28)); 

		return Stream.of(Arguments.of(meetingOne, "MeetingValidator.INVALID_TEAM_NAME"),
				Arguments.of(meetingTwo,  "MeetingValidator.INVALID_MEETING_DATE"));
	}

	static Stream<Arguments> isValidTeamName() {

		// The rows cover a blank string, a name outside the accepted set, the five accepted team
		// names and a name containing a special character.
		return Stream.of(Arguments.of("   ", false, "TeamName cannot be just empty space"),//TC_001
				Arguments.of("Abcs", false, "Invalid Team Name"),//TC_002
				Arguments.of("ETAMYSJAVA", true, null),//TC_003
				Arguments.of("ETAMYSUI", true, null),//TC_004
				Arguments.of("ETAMYSBI", true, null),//TC_005
				Arguments.of("ETAMYSMS", true, null),//TC_006
				Arguments.of("ETAMYSAI", true, null),//TC_007
				Arguments.of("Aarassment +", false, "TeamName cannot contain special characters")
				//TC_008
				
				);

	}

	@ParameterizedTest
	@MethodSource
	public void isValidMeetingDate(LocalDate meetingDate, Boolean expectedResult, String testCaseDescription) {
		Boolean actualResult = MeetingValidator.isValidMeetingDate(meetingDate);
		Assertions.assertEquals(expectedResult, actualResult);
	}

	static Stream<Arguments> isValidMeetingDate() {
		// Weekday checks: 2020-07-28 is a Tuesday, so the expected result is true. 2020-07-18 is a
		// Saturday, and 07-19, 06-28 and 08-23 are Sundays, so those rows expect false.
		return Stream.of(
				Arguments.of(LocalDate.of(2020, 07, 18), false, "MeetingDate cannot be Saturday or Sunday"),//TC_001
				Arguments.of(LocalDate.of(2020, 07, 19), false, "MeetingDate cannot be Saturday or Sunday"),//TC_002
				Arguments.of(LocalDate.of(2020, 07, 28), true, null),//TC_003
				Arguments.of(LocalDate.of(2020, 06, 18), true, null),//TC_004
				Arguments.of(LocalDate.of(2020, 07, 10), true, null),//TC_005
				Arguments.of(LocalDate.of(2020, 12, 02), true, null),//TC_006
				Arguments.of(LocalDate.of(2020, 06, 28), false, "MeetingDate cannot be Saturday or Sunday"),//TC_007
				Arguments.of(LocalDate.of(2020, 8, 23), false, "MeetingDate cannot be Saturday or Sunday") //TC_008

				);

	}

	@Test
	public void validateMeetingValid() throws MeetingSchedulerException {
		Assertions.assertDoesNotThrow(() -> MeetingValidator.validateMeeting(meetingDTO));
	}

	/*
	 * Extract the error message from MeetingSchedulerException and validate it with the expected error message
	 */
	@ParameterizedTest
	@MethodSource
	public void validateMeetingInvalid(MeetingDTO metingDTO, String exceptionMessage) {
		// assertThrows returns the thrown exception, so its message can be compared with the key
		// paired with this DTO.
		Exception exception = Assertions.assertThrows(MeetingSchedulerException.class, () -> MeetingValidator.validateMeeting(metingDTO));
		Assertions.assertEquals(exceptionMessage, exception.getMessage());
	}

	@ParameterizedTest
	@MethodSource
	public void isValidTeamName(String teamName, Boolean expectedResult, String testCaseDescription) {
		Boolean actualResult = MeetingValidator.isValidTeamName(teamName);
		Assertions.assertEquals(expectedResult, actualResult);
	}

}
