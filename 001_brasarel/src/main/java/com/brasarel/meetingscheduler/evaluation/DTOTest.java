/*
 * Checks by reflection that the bean-validation constraints on the schedulerName, teamName,
 * purpose and meetingDate fields of MeetingDTO are the expected javax.validation annotations with
 * the expected message keys. Each test reads a field's runtime annotations and matches an
 * annotation by its fully qualified toString text. It then calls the annotation's message()
 * element reflectively and compares the result with a braced key. Where a field needs two
 * constraints, the test first finds which slot holds NotNull and checks the other slot for the
 * second constraint, so either order of the two passes.
 */
package com.brasarel.meetingscheduler.evaluation;

import com.brasarel.meetingscheduler.dto.MeetingDTO;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class DTOTest {
	/* This test class will check if @NotNull, @Pattern and @FutureOrPresent annotations have been used. */

	@Test
	public void checkAnnotationsField1() throws NoSuchFieldException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// getAnnotations returns only runtime-retained annotations, and both slot 0 and slot 1 are
		// read, so schedulerName must carry at least two of them.
		Annotation[] annotations = MeetingDTO.class.getDeclaredField("schedulerName").getAnnotations();
		// The loose contains("NotNull") only picks the branch; the strict fully qualified check
		// follows inside it. Example: if slot 1 holds NotNull, this branch runs and slot 0 must
		// then hold Pattern.
		if (annotations[1].toString().contains("NotNull")) {
			Method[] methods1 = annotations[1].annotationType().getDeclaredMethods();
			Boolean result1, result2;
			result1 = annotations[1].toString().contains("@javax.validation.constraints.NotNull");
			Assertions.assertTrue(result1);
			for (Method method : methods1) {
				if (method.getName().equals("message")) {
					// Passing a null argument array calls the no-argument message() element.
					// equals demands the exact text, braces included, which Bean Validation treats
					// as a key to look up in a message bundle, not as literal text.
					result2 = method.invoke(annotations[1], (Object[]) null).toString().equals("{meeting.schedulername.notpresent}");
					Assertions.assertTrue(result2);
				}
			}
			// The remaining slot must be Pattern, carrying the invalid-format key rather than the
			// not-present key.
			Method[] methods2 = annotations[0].annotationType().getDeclaredMethods();
			Boolean result3, result4;
			result3 = annotations[0].toString().contains("@javax.validation.constraints.Pattern");
			Assertions.assertTrue(result3);
			for (Method method : methods2) {
				if (method.getName().equals("message")) {
					result4 = method.invoke(annotations[0], (Object[]) null).toString().equals("{meeting.schedulername.invalid}");
					Assertions.assertTrue(result4);
				}
			}
		} else {
			// This mirrors the branch above with the slots swapped: NotNull in slot 0 and Pattern
			// in slot 1, with the same two message keys.
			Method[] methods1 = annotations[0].annotationType().getDeclaredMethods();
			Boolean result1, result2;
			result1 = annotations[0].toString().contains("@javax.validation.constraints.NotNull");
			Assertions.assertTrue(result1);
			for (Method method : methods1) {
				if (method.getName().equals("message")) {
					result2 = method.invoke(annotations[0], (Object[]) null).toString().equals("{meeting.schedulername.notpresent}");
					Assertions.assertTrue(result2);
				}
			}
			Method[] methods2 = annotations[1].annotationType().getDeclaredMethods();
			Boolean result3, result4;
			result3 = annotations[1].toString().contains("@javax.validation.constraints.Pattern");
			Assertions.assertTrue(result3);
			for (Method method : methods2) {
				if (method.getName().equals("message")) {
					result4 = method.invoke(annotations[1], (Object[]) null).toString().equals("{meeting.schedulername.invalid}");
					Assertions.assertTrue(result4);
				}
			}
		}
	}

	@Test
	public void checkAnnotationsField2() throws NoSuchFieldException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		Annotation[] annotations = MeetingDTO.class.getDeclaredField("teamName").getAnnotations();
		// Like purpose, teamName must carry NotNull as its first, and possibly only, annotation.
		if (annotations[0].toString().contains("NotNull")) {
			Method[] methods1 = annotations[0].annotationType().getDeclaredMethods();
			Boolean result1, result2;
			result1 = annotations[0].toString().contains("@javax.validation.constraints.NotNull");
			Assertions.assertTrue(result1);
			for (Method method : methods1) {
				if (method.getName().equals("message")) {
					result2 = method.invoke(annotations[0], (Object[]) null).toString().equals("{meeting.teamname.notpresent}");
					Assertions.assertTrue(result2);
				}
			}
		} else {
			Assertions.fail("teamName must carry NotNull as its first annotation");
		}
	}

	@Test
	public void checkAnnotationsField3() throws NoSuchFieldException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		Annotation[] annotations = MeetingDTO.class.getDeclaredField("purpose").getAnnotations();
		// Only slot 0 is read for purpose, so NotNull must come first among its runtime
		// annotations; any further annotations go unchecked.
		Method[] methods1 = annotations[0].annotationType().getDeclaredMethods();
		Boolean result1, result2;
		result1 = annotations[0].toString().contains("@javax.validation.constraints.NotNull");
		Assertions.assertTrue(result1);
		for (Method method : methods1) {
			if (method.getName().equals("message")) {
				result2 = method.invoke(annotations[0], (Object[]) null).toString().equals("{meeting.purpose.notpresent}");
				Assertions.assertTrue(result2);
			}
		}
	}

	@Test
	public void checkAnnotationsField4() throws NoSuchFieldException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		Annotation[] annotations = MeetingDTO.class.getDeclaredField("meetingDate").getAnnotations();
		// This uses the same order-independent scheme as schedulerName, with FutureOrPresent as
		// the second constraint, so meetingDate must carry at least two runtime annotations.
		if (annotations[1].toString().contains("NotNull")) {
			Method[] methods1 = annotations[1].annotationType().getDeclaredMethods();
			Boolean result1, result2;
			result1 = annotations[1].toString().contains("@javax.validation.constraints.NotNull");
			Assertions.assertTrue(result1);
			for (Method method : methods1) {
				if (method.getName().equals("message")) {
					result2 = method.invoke(annotations[1], (Object[]) null).toString().equals("{meeting.meetingdate.notpresent}");
					Assertions.assertTrue(result2);
				}
			}
			Method[] methods2 = annotations[0].annotationType().getDeclaredMethods();
			Boolean result3, result4;
			// FutureOrPresent rejects dates before the current moment, which is why it pairs with
			// the invalid-date key while NotNull keeps the not-present key.
			result3 = annotations[0].toString().contains("@javax.validation.constraints.FutureOrPresent");
			Assertions.assertTrue(result3);
			for (Method method : methods2) {
				if (method.getName().equals("message")) {
					result4 = method.invoke(annotations[0], (Object[]) null).toString().equals("{meeting.meetingdate.invalid}");
					Assertions.assertTrue(result4);
				}
			}
		} else {
			Method[] methods1 = annotations[0].annotationType().getDeclaredMethods();
			Boolean result1, result2;
			result1 = annotations[0].toString().contains("@javax.validation.constraints.NotNull");
			Assertions.assertTrue(result1);
			for (Method method : methods1) {
				if (method.getName().equals("message")) {
					result2 = method.invoke(annotations[0], (Object[]) null).toString().equals("{meeting.meetingdate.notpresent}");
					Assertions.assertTrue(result2);
				}
			}
			Method[] methods2 = annotations[1].annotationType().getDeclaredMethods();
			Boolean result3, result4;
			result3 = annotations[1].toString().contains("@javax.validation.constraints.FutureOrPresent");
			Assertions.assertTrue(result3);
			for (Method method : methods2) {
				if (method.getName().equals("message")) {
					result4 = method.invoke(annotations[1], (Object[]) null).toString().equals("{meeting.meetingdate.invalid}");
					Assertions.assertTrue(result4);
				}
			}
		}
	}
}
