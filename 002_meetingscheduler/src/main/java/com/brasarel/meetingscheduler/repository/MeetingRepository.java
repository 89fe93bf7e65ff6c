/*
 * Spring Data builds each finder's query from its method name, matching every named field exactly.
 * A finder returns an empty list when nothing matches. Saving comes from CrudRepository, with
 * Integer ids.
 */
package com.brasarel.meetingscheduler.repository;

import com.brasarel.meetingscheduler.entity.Meeting;

import java.time.LocalDate;
import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface MeetingRepository extends CrudRepository<Meeting, Integer> {

	List<Meeting> findBySchedulerName(String schedulerName);

	List<Meeting> findBySchedulerNameAndMeetingDate(String schedulerName, LocalDate meetingDate);

	List<Meeting> findByTeamNameAndMeetingDate(String teamName, LocalDate meetingDate);
}
