package cn.uc.gamesdk;

/**
 * Test code only: puts a UCGameSDK that a test made, with the answers it needs, in place of the
 * stand-in's one instance.
 */
public class UCGameSDKForTests
{
	public static void use(UCGameSDK sdk)
	{
		UCGameSDK.instance = sdk;
	}

	public static void reset()
	{
		use(new UCGameSDK());
	}
}
