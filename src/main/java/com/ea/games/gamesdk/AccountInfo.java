/*
 * Holds the session id, user id and user name of a signed-in account. Getters are public, while
 * setters are limited to this package and subclasses.
 */
package com.ea.games.gamesdk;

public class AccountInfo
{
	private String sid;
	private String uid;
	private String userName;

	public String getSid()
	{
		return sid;
	}

	protected void setSid(String sid)
	{
		this.sid = sid;
	}

	public String getUid()
	{
		return uid;
	}

	protected void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getUserName()
	{
		return userName;
	}

	protected void setUserName(String userName)
	{
		this.userName = userName;
	}

}
