package com.ea.games.gamesdk;

/**
 * First element of every message to Unity: the outcome's code and, on failure, its reason.
 */
public class Result
{
	public enum Code
	{
		SUCCEED, FAILED, ERROR
	}

	private Code code;
	private String message;

	public Result(Code code, String message)
	{
		this.code = code;
		this.message = message;
	}

}
