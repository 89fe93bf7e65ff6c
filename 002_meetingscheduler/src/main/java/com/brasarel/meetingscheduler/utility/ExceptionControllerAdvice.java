/*
 * Turns exceptions raised while handling a request into a plain-text body and status: scheduler
 * errors and validation failures answer 400, anything else 500. Spring picks the handler whose
 * exception type is closest, so the Exception handler only gets what the other two miss.
 */
package com.brasarel.meetingscheduler.utility;

import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;

import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class ExceptionControllerAdvice {

	/**
	 * Turns the message keys the code throws into the texts in application.properties.
	 */
	@Autowired
	private Environment environment;

	@ExceptionHandler(MeetingSchedulerException.class)
	public ResponseEntity<String> meetingSchedulerExceptionHandler(MeetingSchedulerException exception) {
		// The exception's message is a property key such as MeetingService.NO_MEETINGS_FOUND; a
		// key with no property yields null, so an empty body.
		return new ResponseEntity<>(environment.getProperty(exception.getMessage()), HttpStatus.BAD_REQUEST);
	}

	/**
	 * Answers with the messages of all violated constraints, of a request body or of a path variable.
	 */
	@ExceptionHandler({MethodArgumentNotValidException.class, ConstraintViolationException.class})
	public ResponseEntity<String> validatorExceptionHandler(Exception exception) {
		String errorMessage;
		if (exception instanceof MethodArgumentNotValidException) {
			// Field and object errors of the body, joined with ", ": two missing fields give
			// "Scheduler name is mandatory, Purpose is mandatory".
			errorMessage = ((MethodArgumentNotValidException) exception).getBindingResult().getAllErrors().stream()
					.map(ObjectError::getDefaultMessage).collect(Collectors.joining(", "));
		} else {
			// getConstraintViolations returns a Set, so the joined text may list the violations in
			// any order.
			errorMessage = ((ConstraintViolationException) exception).getConstraintViolations().stream()
					.map(ConstraintViolation::getMessage).collect(Collectors.joining(", "));
		}
		return new ResponseEntity<>(errorMessage, HttpStatus.BAD_REQUEST);
	}

	@ExceptionHandler(Exception.class)
	public ResponseEntity<String> generalExceptionHandler(Exception exception) {
		// A fixed text, so no detail of the failure reaches the caller.
		return new ResponseEntity<>(environment.getProperty("General.EXCEPTION_MESSAGE"), HttpStatus.INTERNAL_SERVER_ERROR);
	}
}
