package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK: how it answers a call, with a status code and its data.
 */
public interface UCCallbackListener<T>
{
	public void callback(int code, T data);
}
