/*
 * Starts the Spring Boot application; the annotation turns on component scanning and
 * auto-configuration, so the controller, service, repository and aspect in the sub-packages are
 * wired in.
 */
package com.brasarel.meetingscheduler;

import com.brasarel.meetingscheduler.repository.MeetingRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class MeetingSchedulerApplication {

	@Autowired
	public MeetingRepository meetingRepository;

	public static void main(String[] args) {
		SpringApplication.run(MeetingSchedulerApplication.class, args);
	}

}
