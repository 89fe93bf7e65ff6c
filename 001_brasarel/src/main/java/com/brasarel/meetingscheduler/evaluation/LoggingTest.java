/*
 * Checks by reflection that LoggingAspect is declared as a Spring component and an AspectJ aspect,
 * and that its logServiceException advice is an AfterThrowing advice bound to the service
 * implementations. Annotation elements are read by invoking them reflectively and comparing their
 * text with the expected values.
 */
package com.brasarel.meetingscheduler.evaluation;

import com.brasarel.meetingscheduler.MeetingSchedulerApplication;
import com.brasarel.meetingscheduler.exception.MeetingSchedulerException;
import com.brasarel.meetingscheduler.utility.LoggingAspect;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;

@SpringBootTest(classes = MeetingSchedulerApplication.class)
public class LoggingTest {

	public ReloadableResourceBundleMessageSource messageSource = new ReloadableResourceBundleMessageSource();

	@Test 
	public void loggingAspectAnnotationCheck() {
		Annotation[] annotations = LoggingAspect.class.getDeclaredAnnotations();
		// The two class annotations may come in either order: whichever slot holds Aspect, the
		// other must hold Component. Both slots are read, so there must be at least two
		// annotations.
		if (annotations[0].toString().contains("Aspect")) {
			Assertions.assertTrue(annotations[0].toString().contains("@org.aspectj.lang.annotation.Aspect"));
			Assertions.assertTrue(annotations[1].toString().contains("@org.springframework.stereotype.Component"));
		}else {
			Assertions.assertTrue(annotations[1].toString().contains("@org.aspectj.lang.annotation.Aspect"));
			Assertions.assertTrue(annotations[0].toString().contains("@org.springframework.stereotype.Component"));
		}
	}

	@Test 
	public void logServiceExceptionAnnotationCheck() throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// getDeclaredMethod finds the advice only if it takes exactly one
		// MeetingSchedulerException parameter.
		Annotation[] annotations = LoggingAspect.class.getDeclaredMethod("logServiceException", MeetingSchedulerException.class).getAnnotations();
		Assertions.assertTrue(annotations[0].toString().contains("@org.aspectj.lang.annotation.AfterThrowing"));
		Method[] methods = annotations[0].annotationType().getDeclaredMethods();
		for (Method method : methods) {
			if (method.getName().equals("pointcut"))
				Assertions.assertTrue(method.invoke(annotations[0], (Object[]) null).toString().equals("execution(* com.brasarel.meetingscheduler.service.*Impl.*(..))"));
			if (method.getName().equals("throwing"))
				Assertions.assertTrue(method.invoke(annotations[0], (Object[]) null).toString().equals(
						LoggingAspect.class.getDeclaredMethod("logServiceException", MeetingSchedulerException.class).getParameters()[0].getName()));
		}
	}
}
