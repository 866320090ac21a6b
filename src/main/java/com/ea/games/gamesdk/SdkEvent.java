package com.ea.games.gamesdk;

/**
 * Something the SDK reports on its own, outside any call, such as a logout in its UI.
 */
public interface SdkEvent<T>
{
	public void OnEvent(T event);
}
