package com.brasarel.meetingscheduler.repository;

/**
 * Declares no methods yet, so any call through it needs methods added here first.
 */
public interface MeetingRepository {

}
