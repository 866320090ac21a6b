/*
 * Drives each job of UnitySdkWrapper around UCGameSdk under Robolectric and checks three things:
 * the DEBUG lines the wrapper logs as its messages to Unity, the lines UCGameSDK logs as it is
 * called, and whether the float button sits in the activity's content view. Before each test,
 * setUp restores a plain UCGameSDK as the shared instance, so a test may install a subclass that
 * answers with chosen codes. Tests that need init call it themselves, and the tests that skip it,
 * or destroy first, check the refusal path.
 */
package com.ea.games.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCGameSDKForTests;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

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
	/**
	 * The pay log below traces each field: orderId A1 becomes transactionNumCP and heads
	 * customInfo, amount 6.0 stays a float, userId u9 becomes roleId, userName Hero becomes
	 * roleName and userLevel 12 becomes grade.
	 */
	private static final String USER = "{\"userId\":\"u9\",\"userName\":\"Hero\",\"userLevel\":\"12\",\"serverId\":\"3360\"}";
	private static final String ORDER = "{\"orderId\":\"A1\",\"itemId\":\"7\",\"amount\":6.0}";
	/**
	 * serverName, playerId and playerName feed notifyZone; playerLevel is one of the keys the role
	 * report needs, and without it submitExtendData is skipped.
	 */
	private static final String ZONE = "{\"serverName\":\"S1\",\"serverId\":\"3360\",\"playerId\":\"u9\",\"playerName\":\"Hero\",\"playerLevel\":\"12\"}";

	private UnityPlayerActivity activity;
	private UnitySdkWrapper sdk;

	@Before
	public void setUp()
	{
		// Tests install their overrides as the shared instance that defaultSDK returns, so without
		// this reset one test's answers would leak into the next.
		UCGameSDKForTests.reset();
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		sdk = new UnitySdkWrapper(new UCGameSdk(), activity, activity);
	}

	/** What reached Unity, each as "_GameSdk method json". */
	private static List<String> unityMessages()
	{
		// The wrapper logs each message to Unity at DEBUG under its tag, while status lines such
		// as init sdk ok use another level, so keeping only DEBUG leaves just Unity's messages.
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

	private static String lastUnityMessage()
	{
		// Throws an index error when nothing reached Unity, so only tests that expect at least one
		// message use it.
		List<String> messages = unityMessages();
		return messages.get(messages.size() - 1);
	}

	/**
	 * Keeps every level, unlike unityMessages; used for the wrapper's refusal and status lines and
	 * for what UCGameSDK logs.
	 */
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
		// The activity adds no content of its own, so a shown float button is the only child; null
		// means it was never shown or has been removed.
		return content.getChildCount() == 0 ? null : content.getChildAt(0);
	}

	/**
	 * Seven calls, matching the nCopies(7) that both guard tests expect; hasLogout, hasExit and
	 * getName are left out because they work without init.
	 */
	private void callEveryJob()
	{
		sdk.login();
		sdk.auth("{}");
		sdk.logout();
		sdk.exit();
		sdk.pay(USER, ORDER, "x");
		sdk.notifySdk(SdkConst.CommonNotifyType.SelectServer, ZONE);
		sdk.destory();
	}

	@Test
	public void initSetsUpTheUCSdk()
	{
		sdk.init();

		// The expected initSDK text is GameParamInfo's toString, with FeatureSwitch's own toString
		// at its end.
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

		// The sid is random for each login, so it is read back from the shared instance; a single
		// message, although UCGameSDK.login answers -600 after 0, shows the wrapper drops the
		// second answer.
		assertEquals(Collections.singletonList("_GameSdk OnLoginResult [{\"code\":\"SUCCEED\"},{\"sid\":\""
				+ UCGameSDK.defaultSDK().getSid() + "\"}]"), unityMessages());
		assertEquals(View.VISIBLE, floatButton().getVisibility());
	}

	@Test
	public void logoutInTheSdkUISendsAnEventAndRemovesTheFloatButton()
	{
		sdk.init();
		sdk.login();
		// A click makes UCGameSDK pass code 0 to the logout listener, which reaches Unity as a
		// LOGOUT event with SUCCEED and removes the button.
		floatButton().performClick();

		assertEquals("_GameSdk OnSdkEvent [{\"eventType\":\"LOGOUT\",\"eventArg\":\"SUCCEED\"}]",
				lastUnityMessage());
		assertNull(floatButton());
	}

	@Test
	public void authSucceeds()
	{
		sdk.init();
		// AuthenticationInfo has no fields, so the token is not used; the only outcome checked is
		// one SUCCEED message.
		sdk.auth("{\"token\":\"t1\"}");

		assertEquals(Collections.singletonList("_GameSdk OnAuthResult [{\"code\":\"SUCCEED\"}]"),
				unityMessages());
	}

	@Test
	public void logoutIsNotImplemented()
	{
		sdk.init();
		sdk.logout();

		// Unlike a failed login or pay, the ERROR here carries no null second element.
		assertEquals(Collections.singletonList(
				"_GameSdk OnLogoutResult [{\"code\":\"ERROR\",\"message\":\"logout not implemented!\"}]"),
				unityMessages());
	}

	@Test
	public void payHandsTheOrderOnAndAnUnpaidPayIsCancelled()
	{
		sdk.init();
		sdk.pay(USER, ORDER, "x");

		// customInfo joins orderId, itemId, userId, serverId and pay's third argument with bars:
		// A1|7|u9|3360|x.
		assertTrue(logs("UCGameSDK").contains(
				"pay customInfo=A1|7|u9|3360|x, amount=6.0, transactionNumCP=A1, roleId=u9, roleName=Hero, grade=12"));
		// UCGameSDK.pay answers -500 with no order, which Unity gets as FAILED with "pay cancel"
		// and a null PayInfo.
		assertEquals(Collections.singletonList(
				"_GameSdk OnPayResult [{\"code\":\"FAILED\",\"message\":\"pay cancel\"},null]"),
				unityMessages());
	}

	@Test
	public void selectServerReportsTheZoneAndTheRole()
	{
		sdk.init();
		sdk.notifySdk(SdkConst.CommonNotifyType.SelectServer, ZONE);

		// The role report renames playerId, playerName, playerLevel, serverId and serverName to
		// roleId, roleName, roleLevel, zoneId and zoneName.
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

		// The default exitSDK answers -702, which counts as success and takes the float button
		// down; login comes first so there is a button to remove.
		assertEquals("_GameSdk OnExitResult [{\"code\":\"SUCCEED\"}]",
				lastUnityMessage());
		assertNull(floatButton());
	}

	@Test
	public void everyCallAfterDestoryIsRefused()
	{
		sdk.init();
		sdk.destory();
		// Drops init's lines so that only what the calls after destory log is counted.
		ShadowLog.clear();
		callEveryJob();

		// Each refused job logs exactly one line under the wrapper's tag and reaches neither
		// UCGameSdk nor UCGameSDK.
		assertEquals(Collections.nCopies(7, "SDK is already destroyed."), logs("UnitySdkWrapper"));
		assertTrue(logs("UCGameSdk").isEmpty());
		assertTrue(logs("UCGameSDK").isEmpty());
	}

	@Test
	public void capabilitiesNeedNoInit()
	{
		// These answer before init: no logout job, an exit job, and the name used in every status
		// line.
		assertFalse(sdk.hasLogout());
		assertTrue(sdk.hasExit());
		assertEquals("UCGameSdk", sdk.getName());
	}

	// The rules that the jobs rest on.

	@Test
	public void everyCallBeforeInitIsRefused()
	{
		callEveryJob();

		assertEquals(Collections.nCopies(7, "SDK has not been inited."), logs("UnitySdkWrapper"));
		assertTrue(logs("UCGameSdk").isEmpty());
		assertTrue(logs("UCGameSDK").isEmpty());
	}

	@Test
	public void aFailedInitMayBeRetriedButNotASucceededOne()
	{
		// A one-slot array, because the anonymous class may only read final locals but can change
		// an array element.
		final int[] calls = { 0 };
		UCGameSDKForTests.use(new UCGameSDK()
		{
			@Override
			public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode,
					GameParamInfo gameParamInfo, UCCallbackListener<String> listener)
			{
				calls[0]++;
				// The first call answers -1 and every later call 0, so init 1 fails and init 2
				// succeeds.
				listener.callback(calls[0] == 1 ? -1 : 0, "init " + calls[0]);
			}
		});
		sdk.init();
		sdk.init();
		sdk.init();

		// The third init is turned away by the wrapper before it reaches UCGameSDK, so the count
		// stays at 2.
		assertEquals(2, calls[0]);
		assertEquals(Arrays.asList("init sdk error, name :UCGameSdk, msg :init 1",
				"init sdk ok, name :UCGameSdk", "SDK is already inited."), logs("UnitySdkWrapper"));
	}

	/**
	 * Installs a login that answers once with the given code; -600 comes out as FAILED and any
	 * other nonzero code as ERROR.
	 */
	private void answerLogin(final int code)
	{
		UCGameSDKForTests.use(new UCGameSDK()
		{
			@Override
			public void login(Context context, UCCallbackListener<String> listener)
			{
				listener.callback(code, "code " + code);
			}
		});
		sdk.init();
		sdk.login();
	}

	@Test
	public void loginUIClosedWithoutSuccessFails()
	{
		answerLogin(-600);

		assertEquals(Collections.singletonList(
				"_GameSdk OnLoginResult [{\"code\":\"FAILED\",\"message\":\"code -600\"},null]"),
				unityMessages());
		// A failed login leaves no float button in the content view.
		assertNull(floatButton());
	}

	@Test
	public void loginOtherCodeIsAnError()
	{
		answerLogin(-10);

		assertEquals(Collections.singletonList(
				"_GameSdk OnLoginResult [{\"code\":\"ERROR\",\"message\":\"code -10\"},null]"),
				unityMessages());
	}

	/**
	 * Installs a pay that gives each code in turn, with order UC42 for 0 and null otherwise, to
	 * show how the wrapper treats several answers to one call.
	 */
	private void answerPay(final int... codes)
	{
		UCGameSDKForTests.use(new UCGameSDK()
		{
			@Override
			public void pay(Context context, PaymentInfo paymentInfo,
					UCCallbackListener<cn.uc.gamesdk.info.OrderInfo> listener)
			{
				for (int code : codes)
				{
					listener.callback(code, code == 0 ? new cn.uc.gamesdk.info.OrderInfo("UC42") : null);
				}
			}
		});
		sdk.init();
		sdk.pay(USER, ORDER, "x");
	}

	@Test
	public void paidSendsTheSdkOrderIdAndDropsTheClosingCancel()
	{
		// 0 then -500: Unity hears once, with UC42, and the cancel that follows the paid answer is
		// dropped.
		answerPay(0, -500);

		assertEquals(Collections.singletonList(
				"_GameSdk OnPayResult [{\"code\":\"SUCCEED\"},{\"sdkOrderId\":\"UC42\"}]"),
				unityMessages());
	}

	@Test
	public void payOtherCodeIsAnErrorWithTheCode()
	{
		// -2 is neither paid nor cancel, so it becomes ERROR with the code in the message.
		answerPay(-2);

		assertEquals(Collections.singletonList(
				"_GameSdk OnPayResult [{\"code\":\"ERROR\",\"message\":\"pay error:-2\"},null]"),
				unityMessages());
	}

	/**
	 * Installs an exitSDK that answers once with the code; login runs first so the float button
	 * exists to be checked.
	 */
	private void answerExit(final int code)
	{
		UCGameSDKForTests.use(new UCGameSDK()
		{
			@Override
			public void exitSDK(Context context, UCCallbackListener<String> listener)
			{
				listener.callback(code, "code " + code);
			}
		});
		sdk.init();
		sdk.login();
		sdk.exit();
	}

	@Test
	public void exitRefusedFailsAndKeepsTheFloatButton()
	{
		// -703 is reported as FAILED, logged by the wrapper, and leaves the float button in place.
		answerExit(-703);

		assertEquals("_GameSdk OnExitResult [{\"code\":\"FAILED\",\"message\":\"code -703\"}]",
				lastUnityMessage());
		assertTrue(logs("UnitySdkWrapper").contains("exit failed, name :UCGameSdk, msg :code -703"));
		assertNotNull(floatButton());
	}

	@Test
	public void exitOtherCodeIsAnError()
	{
		// -1 matches neither -702 nor -703, so exit reports ERROR.
		answerExit(-1);

		assertEquals("_GameSdk OnExitResult [{\"code\":\"ERROR\",\"message\":\"code -1\"}]",
				lastUnityMessage());
	}

	@Test
	public void failedLogoutInTheSdkUIKeepsTheFloatButton()
	{
		// Records each listener the wrapper registers, so the test can answer a logout by hand
		// instead of clicking.
		final List<UCCallbackListener<String>> logoutListeners = new ArrayList<UCCallbackListener<String>>();
		UCGameSDKForTests.use(new UCGameSDK()
		{
			@Override
			public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			{
				logoutListeners.add(listener);
			}
		});
		sdk.init();
		sdk.login();
		// The first registered listener gets -1, which reaches Unity as a LOGOUT event with FAILED
		// and leaves the button.
		logoutListeners.get(0).callback(-1, "logout failed");

		assertEquals("_GameSdk OnSdkEvent [{\"eventType\":\"LOGOUT\",\"eventArg\":\"FAILED\"}]",
				lastUnityMessage());
		assertNotNull(floatButton());
	}

	@Test
	public void selectServerWithAKeyMissingStillSucceeds()
	{
		sdk.init();
		sdk.notifySdk(SdkConst.CommonNotifyType.SelectServer,
				ZONE.replace("\"playerLevel\"", "\"level\""));

		assertTrue(logs("UCGameSDK").contains("notifyZone S1, u9, Hero"));
		// notifyZone still runs but submitExtendData does not, and Unity still gets SUCCEED, so a
		// missing key is not treated as an error.
		assertFalse(logs("UCGameSDK").toString().contains("submitExtendData"));
		assertEquals(Collections.singletonList("_GameSdk OnNotifySdk [{\"code\":\"SUCCEED\"}]"),
				unityMessages());
	}

	@Test
	public void otherNotifyTypesReachNeitherZoneNorRoleReport()
	{
		sdk.init();
		// For AppGetFocus neither UCGameSDK call runs, yet Unity still gets SUCCEED.
		sdk.notifySdk(SdkConst.CommonNotifyType.AppGetFocus, ZONE);

		assertFalse(logs("UCGameSDK").toString().contains("notifyZone"));
		assertFalse(logs("UCGameSDK").toString().contains("submitExtendData"));
		assertEquals(Collections.singletonList("_GameSdk OnNotifySdk [{\"code\":\"SUCCEED\"}]"),
				unityMessages());
	}
}
