package cn.uc.gamesdk.info;

/**
 * Stand-in for the UC game SDK: two optional features of the SDK, on or off.
 */
public class FeatureSwitch
{
	private final boolean first;
	private final boolean second;

	public FeatureSwitch(boolean first, boolean second)
	{
		this.first = first;
		this.second = second;
	}

	@Override
	public String toString()
	{
		return "FeatureSwitch(" + first + ", " + second + ")";
	}
}
