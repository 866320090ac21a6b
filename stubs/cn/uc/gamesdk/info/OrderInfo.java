package cn.uc.gamesdk.info;

/**
 * Stand-in for the UC game SDK: the order it made for a paid charge.
 */
public class OrderInfo
{
	private final String orderId;

	public OrderInfo(String orderId)
	{
		this.orderId = orderId;
	}

	public String getOrderId()
	{
		return orderId;
	}
}
