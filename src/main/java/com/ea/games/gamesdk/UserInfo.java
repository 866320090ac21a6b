package com.ea.games.gamesdk;

/**
 * The player's role, filled by Gson from the user JSON that Unity gives pay.
 */
public class UserInfo
{
	private String userId;
	private String userName;
	private String userLevel;
	private String serverId;

	public String getUserId()
	{
		return userId;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getUserLevel()
	{
		return userLevel;
	}

	public String getServerId()
	{
		return serverId;
	}

}
