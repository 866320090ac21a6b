package com.ea.games.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCGameSDKForTests;

import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Each job through UnitySdkWrapper around UCGameSdk, as Unity joins them, on the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitySdkWrapperTest
{
	private static final String USER = "{\"userId\":\"u9\",\"userName\":\"Hero\",\"userLevel\":\"12\",\"serverId\":\"3360\"}";
	private static final String ORDER = "{\"orderId\":\"A1\",\"itemId\":\"7\",\"amount\":6.0}";
	private static final String ZONE = "{\"serverName\":\"S1\",\"serverId\":\"3360\",\"playerId\":\"u9\",\"playerName\":\"Hero\",\"playerLevel\":\"12\"}";

	private UnityPlayerActivity activity;
	private UnitySdkWrapper sdk;

	@Before
	public void setUp()
	{
		UCGameSDKForTests.reset();
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		sdk = new UnitySdkWrapper(new UCGameSdk(), activity, activity);
	}

	/** What reached Unity, each as "_GameSdk method json". */
	private static List<String> unityMessages()
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySdkWrapper"))
		{
			if (item.type == Log.DEBUG)
			{
				messages.add(item.msg);
			}
		}
		return messages;
	}

	private static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	private View floatButton()
	{
		ViewGroup content = activity.findViewById(android.R.id.content);
		return content.getChildCount() == 0 ? null : content.getChildAt(0);
	}

	@Test
	public void initSetsUpTheUCSdk()
	{
		sdk.init();

		assertTrue(logs("UCGameSDK").containsAll(Arrays.asList("orientation LANDSCAPE",
				"login UI USE_WIDGET",
				"initSDK cpId=41043, gameId=536769, serverId=3360, FeatureSwitch(true, false), log DEBUG, debug false")));
		assertTrue(logs("UnitySdkWrapper").contains("init sdk ok, name :UCGameSdk"));
	}

	@Test
	public void loginSendsTheSidAndShowsTheFloatButton()
	{
		sdk.init();
		sdk.login();

		assertEquals(Collections.singletonList("_GameSdk OnLoginResult [{\"code\":\"SUCCEED\"},{\"sid\":\""
				+ UCGameSDK.defaultSDK().getSid() + "\"}]"), unityMessages());
		assertEquals(View.VISIBLE, floatButton().getVisibility());
	}

	@Test
	public void logoutInTheSdkUISendsAnEventAndRemovesTheFloatButton()
	{
		sdk.init();
		sdk.login();
		floatButton().performClick();

		List<String> messages = unityMessages();
		assertEquals("_GameSdk OnSdkEvent [{\"eventType\":\"LOGOUT\",\"eventArg\":\"SUCCEED\"}]",
				messages.get(messages.size() - 1));
		assertNull(floatButton());
	}

	@Test
	public void authSucceeds()
	{
		sdk.init();
		sdk.auth("{\"token\":\"t1\"}");

		assertEquals(Collections.singletonList("_GameSdk OnAuthResult [{\"code\":\"SUCCEED\"}]"),
				unityMessages());
	}

	@Test
	public void logoutIsNotImplemented()
	{
		sdk.init();
		sdk.logout();

		assertEquals(Collections.singletonList(
				"_GameSdk OnLogoutResult [{\"code\":\"ERROR\",\"message\":\"logout not implemented!\"}]"),
				unityMessages());
	}

	@Test
	public void payHandsTheOrderOnAndAnUnpaidPayIsCancelled()
	{
		sdk.init();
		sdk.pay(USER, ORDER, "x");

		assertTrue(logs("UCGameSDK").contains(
				"pay customInfo=A1|7|u9|3360|x, amount=6.0, transactionNumCP=A1, roleId=u9, roleName=Hero, grade=12"));
		assertEquals(Collections.singletonList(
				"_GameSdk OnPayResult [{\"code\":\"FAILED\",\"message\":\"pay cancel\"},null]"),
				unityMessages());
	}

	@Test
	public void selectServerReportsTheZoneAndTheRole()
	{
		sdk.init();
		sdk.notifySdk(SdkConst.CommonNotifyType.SelectServer, ZONE);

		assertTrue(logs("UCGameSDK").containsAll(Arrays.asList("notifyZone S1, u9, Hero",
				"submitExtendData loginGameRole {\"roleId\":\"u9\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"zoneId\":\"3360\",\"zoneName\":\"S1\"}")));
		assertEquals(Collections.singletonList("_GameSdk OnNotifySdk [{\"code\":\"SUCCEED\"}]"),
				unityMessages());
	}

	@Test
	public void exitSucceedsAndRemovesTheFloatButton()
	{
		sdk.init();
		sdk.login();
		sdk.exit();

		List<String> messages = unityMessages();
		assertEquals("_GameSdk OnExitResult [{\"code\":\"SUCCEED\"}]",
				messages.get(messages.size() - 1));
		assertNull(floatButton());
	}

	@Test
	public void everyCallAfterDestoryIsRefused()
	{
		sdk.init();
		sdk.destory();
		ShadowLog.clear();
		sdk.login();
		sdk.auth("{}");
		sdk.logout();
		sdk.exit();
		sdk.pay(USER, ORDER, "x");
		sdk.notifySdk(SdkConst.CommonNotifyType.SelectServer, ZONE);
		sdk.destory();

		assertEquals(Collections.nCopies(7, "SDK is already destroyed."), logs("UnitySdkWrapper"));
		assertTrue(logs("UCGameSdk").isEmpty());
		assertTrue(logs("UCGameSDK").isEmpty());
	}

	@Test
	public void capabilitiesNeedNoInit()
	{
		assertFalse(sdk.hasLogout());
		assertTrue(sdk.hasExit());
		assertEquals("UCGameSdk", sdk.getName());
	}
}
