package com.ea.games.gamesdk;

import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part, under Robolectric: starts the Unity activity, wraps UCGameSdk as Unity's
 * scripts do and calls each job with sample JSON. Every message that reaches Unity is printed,
 * with the logs. Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	@Test
	public void run()
	{
		ShadowLog.stream = System.out;
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class)
				.setup().get();
		UnitySdkWrapper sdk = new UnitySdkWrapper(new UCGameSdk(), activity, activity);

		System.out.println(sdk.getName() + " hasLogout " + sdk.hasLogout() + " hasExit "
				+ sdk.hasExit());
		sdk.init();
		sdk.login();
		sdk.notifySdk(SdkConst.CommonNotifyType.SelectServer,
				"{\"serverName\":\"S1\",\"serverId\":\"3360\",\"playerId\":\"u9\","
						+ "\"playerName\":\"Hero\",\"playerLevel\":\"12\"}");
		sdk.pay("{\"userId\":\"u9\",\"userName\":\"Hero\",\"userLevel\":\"12\",\"serverId\":\"3360\"}",
				"{\"orderId\":\"A1\",\"itemId\":\"7\",\"amount\":6.0}", "x");
		sdk.auth("{\"token\":\"t1\"}");
		sdk.logout();

		// The user taps the SDK's float button: a logout inside the SDK's UI.
		ViewGroup content = activity.findViewById(android.R.id.content);
		View floatButton = content.getChildAt(content.getChildCount() - 1);
		floatButton.performClick();

		sdk.login();
		sdk.exit();
		sdk.destory();
		sdk.login();
	}
}
