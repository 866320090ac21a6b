/*
 * Carries one event to Unity; LOGOUT is its only type, and the tests see eventArg as SUCCEED or
 * FAILED.
 */
package com.ea.games.gamesdk;

/**
 * An SdkEvent as Unity gets it: {"eventType":"LOGOUT","eventArg":"SUCCEED"}.
 */
public class EventInfo
{
	public enum Event
	{
		LOGOUT
	}

	private Event eventType;
	private String eventArg;

	public void setEventType(Event eventType)
	{
		this.eventType = eventType;
	}

	public void setEventArg(String eventArg)
	{
		this.eventArg = eventArg;
	}

}
