package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK: the float button could not be made.
 */
public class UCFloatButtonCreateException extends Exception
{
	public UCFloatButtonCreateException(String message)
	{
		super(message);
	}
}
