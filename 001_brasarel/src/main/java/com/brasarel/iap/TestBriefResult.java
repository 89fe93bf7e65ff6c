/*
 * Mutable holder pairing an email id and a numeric certification id with an untyped array of
 * modules, each read and replaced through plain getters and setters.
 */
package com.brasarel.iap;

public class TestBriefResult {
private String emailId;
private int certificationId;
private Object[] modules;
public String getEmailId() {
	return emailId;
}
public void setEmailId(String emailId) {
	this.emailId = emailId;
}
public int getCertificationId() {
	return certificationId;
}
public void setCertificationId(int certificationId) {
	this.certificationId = certificationId;
}
public Object[] getModules() {
	return modules;
}
public void setModules(Object[] modules) {
	this.modules = modules;
}
}
