package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK: how much it logs.
 */
public enum UCLogLevel
{
	DEBUG
}
