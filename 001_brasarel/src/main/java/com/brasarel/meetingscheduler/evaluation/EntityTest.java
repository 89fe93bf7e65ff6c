/*
 * Checks by reflection that Meeting is mapped as a JPA entity and that its meetingId field is the
 * primary key with identity generation.
 */
package com.brasarel.meetingscheduler.evaluation;

import com.brasarel.meetingscheduler.entity.Meeting;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.persistence.GenerationType;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class EntityTest {

	@Test
	public void checkClassAnnotations() {
		Annotation[] annotations = Meeting.class.getAnnotations();
		Assertions.assertTrue(annotations[0].toString().contains("@javax.persistence.Entity"));
	}
	
	@Test
	public void checkAnnotationsField1Test() throws NoSuchFieldException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// The three flags start false and are set only when a matching annotation is found, so a
		// missing Id or GeneratedValue leaves a flag false and fails the asserts below.
		Boolean result1 = false;
		Boolean result2 = false;
		Boolean result3 = false;
		Annotation[] annotations = Meeting.class.getDeclaredField("meetingId").getAnnotations();
		for (Annotation annotation : annotations) {
			// Id is matched by a case-sensitive substring, and the annotation must then equal the
			// exact element-less rendering @javax.persistence.Id().
			if (annotation.toString().contains("Id"))
				result1 = annotation.toString().equals("@javax.persistence.Id()");
			else if (annotation.toString().contains("GeneratedValue")) {
				Method[] methods2 = annotation.annotationType().getDeclaredMethods();
				result2 = annotation.toString().contains("@javax.persistence.GeneratedValue");
				for (Method method : methods2) {
					if (method.getName().equals("strategy"))
						result3 = method.invoke(annotation, (Object[]) null).equals(GenerationType.IDENTITY);
				}
			}
		}
		Assertions.assertTrue(result1);
		Assertions.assertTrue(result2);
		Assertions.assertTrue(result3);
	}
}
