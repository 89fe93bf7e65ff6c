package com.brasarel.iap;

/**
 * Pass, fail and total counts of one module (test class), as TestListener tallies them.
 */
public class TestResult {
	private String moduleName;
	/**
	 * Each count is set on its own; nothing here keeps passed plus failed equal to total.
	 */
	private int passedTests;
	private int failedTests;
	private int totalTests;

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public int getPassedTests() {
		return passedTests;
	}

	public void setPassedTests(int passedTests) {
		this.passedTests = passedTests;
	}

	public int getFailedTests() {
		return failedTests;
	}

	public void setFailedTests(int failedTests) {
		this.failedTests = failedTests;
	}

	public int getTotalTests() {
		return totalTests;
	}

	public void setTotalTests(int totalTests) {
		this.totalTests = totalTests;
	}
}
