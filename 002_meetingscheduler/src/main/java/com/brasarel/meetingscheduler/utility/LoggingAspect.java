package com.brasarel.meetingscheduler.utility;

import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoggingAspect {
	/**
	 * One static logger per class, shared by all instances.
	 */
	private static final Log LOGGER = LogFactory.getLog(LoggingAspect.class);

	/**
	 * Body is empty, so the exception is not logged.
	 */
	public void logServiceException(MeetingSchedulerException exception) {
		// TODO write the implementation of the exception logging aspect
	}
}
