/*
 * Checks that the test methods of MeetingSchedulerApplicationTests assert the right error keys, by
 * running them against a mocked service. Each pair of tests stubs MeetingServiceImpl to throw a
 * MeetingSchedulerException. With the expected key, the tested method must finish without an
 * assertion failure. With a different key, it must fail with an AssertionFailedError whose
 * expected value names the correct key or is true. Both cases then verify that the tested method
 * reached the service.
 */
package com.brasarel.meetingscheduler.evaluation;

import com.brasarel.meetingscheduler.MeetingSchedulerApplicationTests;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;
import com.brasarel.meetingscheduler.repository.MeetingRepository;
import com.brasarel.meetingscheduler.service.MeetingServiceImpl;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.opentest4j.AssertionFailedError;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = MeetingSchedulerApplicationTests.class)
public class JUnitTest {

	@Mock
	private MeetingRepository meetingRepository;

	@Mock
	private MeetingServiceImpl meetingService = new MeetingServiceImpl();
	
	/**
	 * InjectMocks places the mocks above into matching fields of this instance, so its test
	 * methods reach the stubbed service.
	 */
	@InjectMocks
	MeetingSchedulerApplicationTests meetingSchedulerApplicationTests = new MeetingSchedulerApplicationTests();
	
	/* Test case to check if invalid scheduler name is validated */ 
	@Test
	public void getAllMeetingsOfSchedulerInvalidSchedulerNameTestValid() throws MeetingSchedulerException {
		// anyString lets the stub fire for whatever scheduler name the tested method passes. The
		// thrown message is the key that the tested method must check for.
		Mockito.when(meetingService.getAllMeetingsOfScheduler(Mockito.anyString())).thenThrow(new MeetingSchedulerException("MeetingService.NO_MEETINGS_FOUND"));
		Assertions.assertDoesNotThrow(() -> meetingSchedulerApplicationTests.getAllMeetingsOfSchedulerInvalidSchedulerNameTest());
		// verify uses Mockito's default count of one, so the tested method must call the service
		// exactly once.
		Mockito.verify(meetingService).getAllMeetingsOfScheduler(Mockito.anyString());
	}
	
	@Test
	public void getAllMeetingsOfSchedulerInvalidSchedulerNameTestInvalid() throws MeetingSchedulerException {
		Mockito.when(meetingService.getAllMeetingsOfScheduler(Mockito.anyString())).thenThrow(new MeetingSchedulerException("MeetingService.ALL_MEETINGS"));
		// With a key that does not match, the tested method's own assertion fails, and
		// assertThrows captures that error so its expected value can be inspected.
		AssertionFailedError error = Assertions.assertThrows(AssertionFailedError.class, () -> meetingSchedulerApplicationTests.getAllMeetingsOfSchedulerInvalidSchedulerNameTest());
		String actualExpectedMessage = error.getExpected().getStringRepresentation();
		// The pattern accepts either the key or true. Example:
		// assertEquals("MeetingService.NO_MEETINGS_FOUND", e.getMessage()) inside the tested
		// method yields an expected value containing the key.
		Assertions.assertTrue(actualExpectedMessage.matches(".*(MeetingService.NO_MEETINGS_FOUND|true).*"));
		Mockito.verify(meetingService).getAllMeetingsOfScheduler(Mockito.anyString());
	}
	
	/* Test case to check if invalid meeting date is validated */ 
	@Test
	public void scheduleMeetingInvalidMeetingDateTestValid() throws MeetingSchedulerException{
		// any() matches every argument, including null, so the stub fires for whatever meeting the
		// tested method builds.
		Mockito.when(meetingService.scheduleMeeting(Mockito.any())).thenThrow(new MeetingSchedulerException("MeetingService.MEETING_DATE_UNAVAILABLE"));
		Assertions.assertDoesNotThrow(() -> meetingSchedulerApplicationTests.scheduleMeetingInvalidMeetingDateTest());
		// The same pattern as above, applied to scheduleMeeting with a date-unavailable key.
		Mockito.verify(meetingService).scheduleMeeting(Mockito.any());
	}
	
	@Test
	public void scheduleMeetingInvalidMeetingDateTestInvalid() throws MeetingSchedulerException{
		// This message differs from the expected key, so a correctly written tested method fails
		// its own assertion here.
		Mockito.when(meetingService.scheduleMeeting(Mockito.any())).thenThrow(new MeetingSchedulerException("MeetingService._UNAVAILABLEMEETING_DATE"));
		AssertionFailedError error = Assertions.assertThrows(AssertionFailedError.class, () -> meetingSchedulerApplicationTests.scheduleMeetingInvalidMeetingDateTest());
		String actualExpectedMessage = error.getExpected().getStringRepresentation();
		Assertions.assertTrue(actualExpectedMessage.matches(".*(MeetingService.MEETING_DATE_UNAVAILABLE|true).*"));
		Mockito.verify(meetingService).scheduleMeeting(Mockito.any());
	}
	
}
