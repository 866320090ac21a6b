package com.ea.games.gamesdk;

/**
 * What a successful pay sends Unity: the order id that the SDK gave.
 */
public class PayInfo
{
	private String sdkOrderId;

	public void setSdkOrderId(String sdkOrderId)
	{
		this.sdkOrderId = sdkOrderId;
	}

}
