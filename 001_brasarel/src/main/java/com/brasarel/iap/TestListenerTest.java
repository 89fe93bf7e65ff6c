package com.brasarel.iap;

import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.platform.engine.discovery.DiscoverySelectors;
import org.junit.platform.launcher.core.LauncherConfig;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;

public class TestListenerTest {

	/**
	 * One pass and one failure; run only through the launcher below, since surefire leaves nested
	 * classes out.
	 */
	static class Sample {
		@Test
		void passes() {
		}

		@Test
		void fails() {
			Assertions.fail();
		}
	}

	@Test
	public void tallyPerTestClass() {
		TestListener testListener = new TestListener();
		// The registered listener stays out, so only this one hears the sample run.
		LauncherFactory.create(LauncherConfig.builder().enableTestExecutionListenerAutoRegistration(false).build())
				.execute(LauncherDiscoveryRequestBuilder.request().selectors(DiscoverySelectors.selectClass(Sample.class)).build(), testListener);
		// Results are expected under the binary name without package, so the nested class keeps
		// its "$" separator.
		TestResult testResult = testListener.output.get("TestListenerTest$Sample");
		Assertions.assertEquals(1, testResult.getPassedTests());
		Assertions.assertEquals(1, testResult.getFailedTests());
		Assertions.assertEquals(2, testResult.getTotalTests());
		// Only the failing test is expected in mList, under its JUnit display name with
		// parentheses.
		Assertions.assertEquals(List.of("fails()"), testListener.mList);
	}
}
