package com.ea.games.gamesdk;

/**
 * The game's order, filled by Gson from the order JSON that Unity gives pay.
 */
public class OrderInfo
{
	private String orderId;
	private String itemId;
	private float amount;

	public String getOrderId()
	{
		return orderId;
	}

	public String getItemId()
	{
		return itemId;
	}

	public float getAmount()
	{
		return amount;
	}

}
