package com.brasarel.meetingscheduler.evaluation;

import com.brasarel.meetingscheduler.MeetingSchedulerApplication;
import com.brasarel.meetingscheduler.dto.MeetingDTO;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;
import com.brasarel.meetingscheduler.service.MeetingService;
import com.brasarel.meetingscheduler.test.util.HSQLDBUtil;

import java.sql.Date;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import org.dbunit.dataset.DefaultTable;
import org.dbunit.dataset.ITable;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit.jupiter.SpringExtension;
import org.unitils.reflectionassert.ReflectionAssert;
import org.unitils.reflectionassert.ReflectionComparatorMode;

/**
 * Each test runs in the full Spring context, so the service talks to the same in-memory HSQLDB
 * that HSQLDBUtil resets and reads over JDBC.
 */
@ExtendWith(SpringExtension.class)
@SpringBootTest(classes = { MeetingSchedulerApplication.class })
@SpringBootConfiguration
public class ServiceTest {

	@Autowired
	private MeetingService meetingService;

	DefaultTable meetingTable;

	// Runs before every test, so rows inserted by one scheduling test never change the ids or row
	// counts another test expects.
	@BeforeEach
	public void init() {
		HSQLDBUtil.pushData("TableScriptHSQL2.sql");
		// Scripts run in this order, TableScriptHSQL2.sql first; the expected ids, row counts and
		// clashes below assume the five meeting rows these scripts leave.
		HSQLDBUtil.pushData("TableScriptHSQL.sql");  // used to push script to db

		// The cast assumes getTable succeeded; it returns null when the read fails.
		meetingTable = (DefaultTable)HSQLDBUtil.getTable("meeting");
	}

	//This method tests the service method for successful retrieval of all meetings given schedulerName
	@Test
	public void getAllMeetingsOfSchedulerValid() throws Exception {
		String schedulerName = "Scotty Adams";
		//Creating expected list
		List<MeetingDTO> expectedList = new ArrayList<>();
		MeetingDTO meetingDTO = new MeetingDTO();
		// Must match the seeded row for this scheduler field by field, because the reflection
		// comparison checks every property, including meetingId 11.
		meetingDTO.setMeetingDate(LocalDate.of(2020,07,28));
		meetingDTO.setMeetingId(11);
		meetingDTO.setPurpose("Discuss the new tool");
		meetingDTO.setSchedulerName(schedulerName);
		meetingDTO.setTeamName("ETAMYSJAVA");
		expectedList.add(meetingDTO);

		//Calling service method
		List<MeetingDTO> actualList = meetingService.getAllMeetingsOfScheduler(schedulerName);

		//Testing if both the data are equal using assertReflectionEquals
		ReflectionAssert.assertReflectionEquals(expectedList, actualList,ReflectionComparatorMode.LENIENT_ORDER);
		// The reflection check with LENIENT_ORDER ignores ordering; the size check makes sure the
		// service returned no extra rows.
		Assertions.assertEquals(expectedList.size(), actualList.size());
	}

	@Test
	public void getAllMeetingsOfSchedulerInvalid() throws Exception {

		// Differs from the seeded name by one letter, so a near miss must still give no results.
		String schedulerName = "Scott Adams";  // data is not present in db, so an exception is expected
		Exception exception = Assertions.assertThrows(MeetingSchedulerException.class, ()-> meetingService.getAllMeetingsOfScheduler(schedulerName));

		//Test if the exception  message matches the expected message
		Assertions.assertEquals("MeetingService.NO_MEETINGS_FOUND", exception.getMessage());
	}

	/*
	 * This test case is for schedulingMeeting and
	 * testing if meetingDTOs meeting_id is 16 
	 * or not
	 */

	@Test
	public void scheduleMeetingValid() throws Exception {
		MeetingDTO meetingDTO = new MeetingDTO();
		// A date relative to today keeps the request in the future whenever the test runs, and
		// moving it on to a Monday keeps the validator's weekend rule from rejecting it.
		meetingDTO.setMeetingDate(LocalDate.now().plusDays(15).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)));
		meetingDTO.setPurpose("Discuss the new tool");
		meetingDTO.setSchedulerName("Andy Murry");
		meetingDTO.setTeamName("ETAMYSJAVA");
		MeetingDTO meetingDTOFromDB = meetingService.scheduleMeeting(meetingDTO);
		// With the seeded rows the generated key comes out as 16; this depends on the scripts
		// pushed in init.
		Assertions.assertEquals(16, meetingDTOFromDB.getMeetingId());
	}
	
	// scheduleMeetingValidPersistenceCheck :Testing if data is inserted into db or not
	@Test
	public void scheduleMeetingValidPersistenceCheck() throws Exception {
		MeetingDTO meetingDTO = new MeetingDTO();
		// A different offset from scheduleMeetingValid; each test starts from freshly pushed data,
		// so the two never clash.
		meetingDTO.setMeetingDate(LocalDate.now().plusDays(28).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)));
		meetingDTO.setPurpose("Discuss the new tool");
		meetingDTO.setSchedulerName("Andy Murry");
		meetingDTO.setTeamName("ETAMYSJAVA");
		meetingService.scheduleMeeting(meetingDTO);

		//Getting actual result from db 
		ITable actualTable = HSQLDBUtil.getTable("meeting");

		// Index 5 is the sixth row, just after the five seeded rows, on the assumption that the
		// new row comes back last from an unordered select; the id column is read as a Long
		// because DataTypeConvertor maps it to BIGINT.
		Long meetingId = (Long)actualTable.getValue(5, "meeting_id");
		Assertions.assertEquals(16L, meetingId);// here 5 starts from 0

		String schedulerName = (String)actualTable.getValue(5, "scheduler_name");
		Assertions.assertEquals(meetingDTO.getSchedulerName(),schedulerName);

		String teamName = (String)actualTable.getValue(5, "team_name");
		Assertions.assertEquals(meetingDTO.getTeamName(),teamName);

		String purpose = (String)actualTable.getValue(5, "purpose");
		Assertions.assertEquals(meetingDTO.getPurpose(),purpose);

		// HSQLDB returns DATE columns as java.sql.Date, so the value is cast to that type.
		Date meetingDate = (Date)actualTable.getValue(5, "meeting_date");
		// java.sql.Date is converted to LocalDate for comparison
		Assertions.assertEquals(meetingDTO.getMeetingDate(),meetingDate.toLocalDate());


	}
	// ScheduleMeetingValidRowCountCheck
	@Test
	public void scheduleMeetingValidRowCountCheck() throws Exception {
		MeetingDTO meetingDTO = new MeetingDTO();
		meetingDTO.setMeetingDate(LocalDate.now().plusDays(28).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)));
		meetingDTO.setPurpose("Discuss the new tool");
		meetingDTO.setSchedulerName("Andy Murry");
		meetingDTO.setTeamName("ETAMYSJAVA");
		meetingService.scheduleMeeting(meetingDTO);
		Integer rowCount = HSQLDBUtil.getTable("meeting").getRowCount();
		// The seeded five rows plus the one inserted above give six.
		Assertions.assertEquals(6, rowCount);  // count is 5 from before
	}
	// ScheduleMeetingInvalid1 :here meetingDate is same
	@Test
	public void scheduleMeetingInvalid1() throws Exception {
		MeetingDTO meetingDTO = new MeetingDTO();
		// Same date and scheduler as seeded meeting 11, so the service must reject the date with
		// MEETING_DATE_UNAVAILABLE.
		meetingDTO.setMeetingDate(LocalDate.of(2020,07,28));
		meetingDTO.setPurpose("Discuss the new tool");
		meetingDTO.setSchedulerName("Scotty Adams");
		meetingDTO.setTeamName("ETAMYSJAVA");
		Exception exception = Assertions.assertThrows(MeetingSchedulerException.class, ()-> meetingService.scheduleMeeting(meetingDTO));
		Assertions.assertEquals("MeetingService.MEETING_DATE_UNAVAILABLE", exception.getMessage());
	}

	// ScheduleMeetingInvalid2 : here team name is same
	@Test
	public void scheduleMeetingInvalid2() throws Exception {
		MeetingDTO meetingDTO = new MeetingDTO();
		// Same date and team as meeting 11 but a different scheduler; this must produce
		// TEAM_UNAVAILABLE instead of the date error.
		meetingDTO.setMeetingDate(LocalDate.of(2020,07,28));
		meetingDTO.setPurpose("Team Meeting");
		meetingDTO.setSchedulerName("Andy Murry");
		meetingDTO.setTeamName("ETAMYSJAVA");
		Exception exception = Assertions.assertThrows(MeetingSchedulerException.class, ()-> meetingService.scheduleMeeting(meetingDTO));
		Assertions.assertEquals("MeetingService.TEAM_UNAVAILABLE", exception.getMessage());
	}

}
