/*
 * Advice that runs whenever a method of a class in the service package whose name ends in Impl
 * throws. The parameter type limits it to MeetingSchedulerException. The exception still
 * propagates to the caller after logging.
 */
package com.brasarel.meetingscheduler.utility;

import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class LoggingAspect {
	private static final Log LOGGER = LogFactory.getLog(LoggingAspect.class);

	/**
	 * Logs each MeetingSchedulerException that a service implementation throws.
	 */
	@AfterThrowing(pointcut = "execution(* com.brasarel.meetingscheduler.service.*Impl.*(..))", throwing = "exception")
	public void logServiceException(MeetingSchedulerException exception) {
		// Logs the message key at error level together with the stack trace.
		LOGGER.error(exception.getMessage(), exception);
	}
}
