/*
 * JUnit Platform listener that, as each test finishes, adds its outcome to per-module totals in
 * the shared output map, keeps failed tests' display names in mList, and prints each failure. The
 * three counters are reset at the start of every callback, so one call adds at most one to a
 * module's totals. Calls for containers such as classes or the engine change nothing.
 */
package com.brasarel.iap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.platform.engine.TestExecutionResult;
import org.junit.platform.launcher.TestExecutionListener;
import org.junit.platform.launcher.TestIdentifier;

public class TestListener implements TestExecutionListener {
	public Map<String, TestResult> output = new HashMap<String, TestResult>();
	public List<String> mList=new ArrayList<>();
	
	int passCount=0,failedCount=0, totalCount=0;
	public void executionFinished(TestIdentifier testIdentifier,TestExecutionResult testExecutionResult) {
		// Reset on every call, so the counters hold only this test's outcome and can be added
		// straight onto the module's running totals.
		passCount=0;
		failedCount=0;
		totalCount=0;
		if (testIdentifier.isTest()) {

			if(testExecutionResult.getStatus().toString().equals("FAILED")){
				System.out.println("Execution finished: " + testIdentifier.getDisplayName() + " " + testExecutionResult.toString());
			}
			
			String result = testExecutionResult.getStatus().toString();

			if (result == "SUCCESSFUL") {
				result = "pass";
				passCount++;
				totalCount++;
			} else if (result == "FAILED") {
				mList.add(testIdentifier.getDisplayName());
				result = "fail";
				failedCount++;
				totalCount++;
			} else {
				// Other statuses, such as ABORTED, add nothing to any count, yet the module entry
				// below is still created or kept with unchanged totals.
				result = "unknown";
			}
			
				// module name is the simple class name taken from the parent's "[class:...]" segment
				String moduleName="";
				String seperator="class:";
				if (testIdentifier.getParentId().isPresent()) {
					moduleName = testIdentifier.getParentId().get();					
					// For a parent id of [engine:junit-jupiter]/[class:com.acme.FooTest] this
					// yields com.acme.FooTest, and the split below keeps FooTest.
					moduleName=moduleName.substring(moduleName.indexOf(seperator)+seperator.length(),moduleName.lastIndexOf("]")).split("]")[0];					
					String[] moduleArray=moduleName.split("\\.");
					moduleName=moduleArray[moduleArray.length-1];
				}
				// Tests without a parent id all share the empty-string key, since moduleName stays
				// empty for them.
				TestResult testResult = output.get(moduleName);
				if (testResult == null) {
					testResult = new TestResult();
					testResult.setFailedTests(failedCount);
					testResult.setPassedTests(passCount);
					testResult.setTotalTests(totalCount);
					testResult.setModuleName(moduleName);
				} else {

					testResult.setFailedTests(testResult.getFailedTests() + failedCount);
					testResult.setPassedTests(testResult.getPassedTests() + passCount);
					testResult.setTotalTests(testResult.getTotalTests() + totalCount);
				}
					
				output.put(moduleName, testResult);
			
		}
	}
}
