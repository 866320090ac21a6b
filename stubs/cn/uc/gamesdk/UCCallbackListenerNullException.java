package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK: a call was given no listener.
 */
public class UCCallbackListenerNullException extends Exception
{
	public UCCallbackListenerNullException()
	{
		super("listener is null");
	}
}
