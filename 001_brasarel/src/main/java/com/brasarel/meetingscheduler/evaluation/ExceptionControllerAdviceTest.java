/*
 * Checks by reflection the shape of ExceptionControllerAdvice: its class-level advice annotation,
 * its injected environment field, and three handler methods. For each handler it checks the
 * parameter type, the ResponseEntity return type and the ExceptionHandler mapping. Every check
 * compares the text produced by Annotation.toString, so each annotation must match the fully
 * qualified rendering, either exactly or as a substring.
 */
package com.brasarel.meetingscheduler.evaluation;

import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;
import com.brasarel.meetingscheduler.utility.ExceptionControllerAdvice;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

public class ExceptionControllerAdviceTest {

	@Test
	public void classCheckTest() {
		// Only the first class annotation is inspected, so RestControllerAdvice must come first
		// among them.
		Assertions.assertTrue(ExceptionControllerAdvice.class.getAnnotations()[0].toString().contains("@org.springframework.web.bind.annotation.RestControllerAdvice"));
	}

	@Test
	public void fieldCheckTest2() throws NoSuchFieldException, SecurityException {
		// equals is used rather than contains, so the element must render as required=true;
		// Autowired(required=false) fails.
		Assertions.assertTrue(ExceptionControllerAdvice.class.getDeclaredField("environment").getAnnotations()[0].toString().equals("@org.springframework.beans.factory.annotation.Autowired(required=true)"));
	}
	
	@Test
	public void methodCheckTest1() throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// getDeclaredMethod needs the exact parameter type, so a handler declared with any other
		// parameter type throws NoSuchMethodException and errors the test. The return type is
		// compared as the raw class, so any ResponseEntity type argument passes.
		Assertions.assertTrue(ExceptionControllerAdvice.class.getDeclaredMethod("meetingSchedulerExceptionHandler", MeetingSchedulerException.class).getReturnType().equals(ResponseEntity.class));
		Annotation[] annotations = ExceptionControllerAdvice.class.getDeclaredMethod("meetingSchedulerExceptionHandler", MeetingSchedulerException.class).getAnnotations();
		Boolean result1;
		// The braces are how toString renders a class-array element, here holding a single
		// exception class.
		result1 = annotations[0].toString()
				.contains("@org.springframework.web.bind.annotation.ExceptionHandler({com.brasarel.meetingscheduler.exception.MeetingSchedulerException.class})");
		Assertions.assertTrue(result1);
	}
	
	@Test
	public void methodCheckTest2() throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		Assertions.assertTrue(ExceptionControllerAdvice.class.getDeclaredMethod("generalExceptionHandler", Exception.class).getReturnType().equals(ResponseEntity.class));
		Annotation[] annotations = ExceptionControllerAdvice.class.getDeclaredMethod("generalExceptionHandler", Exception.class).getAnnotations();
		Boolean result1;
		result1 = annotations[0].toString()
				.contains("@org.springframework.web.bind.annotation.ExceptionHandler({java.lang.Exception.class})");
		Assertions.assertTrue(result1);
	}
	
	@Test
	public void methodCheckTest3() throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// Like generalExceptionHandler, this handler takes plain Exception, but its mapping must
		// list the two validation exception types instead.
		Assertions.assertTrue(ExceptionControllerAdvice.class.getDeclaredMethod("validatorExceptionHandler", Exception.class).getReturnType().equals(ResponseEntity.class));
		Annotation[] annotations = ExceptionControllerAdvice.class.getDeclaredMethod("validatorExceptionHandler", Exception.class).getAnnotations();
		Boolean result1;
		// The exception classes must be listed in this order, because the array element is
		// compared as text. Java 17 prints a lone value element without "value=".
		result1 = annotations[0].toString()
				.contains("@org.springframework.web.bind.annotation.ExceptionHandler({org.springframework.web.bind.MethodArgumentNotValidException.class, javax.validation.ConstraintViolationException.class})");
		Assertions.assertTrue(result1);
	}

}
