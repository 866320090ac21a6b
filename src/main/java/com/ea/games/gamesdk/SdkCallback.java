package com.ea.games.gamesdk;

/**
 * Outcome of one GameSdkInterface call: success with its result, a failure the user caused
 * (such as closing a UI), or an error.
 */
public interface SdkCallback<T>
{
	public void OnSucceed(T obj);

	public void OnFailed(String reason);

	public void OnError(String reason);
}
