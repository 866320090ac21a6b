/*
 * Bridges Unity script calls to a GameSdkInterface adapter. Each public action first requires that
 * init has succeeded and destroy has not. It then decodes any JSON arguments with Gson, calls the
 * adapter, and sends the outcome to the Unity object _GameSdk as a JSON array. mInited turns true
 * only in init's success callback, and mDestroyed only in destroy's. Calls made before init
 * completes, or after destroy, are logged and dropped without any reply to Unity. Adapter events
 * go to OnSdkEvent, and results go to a fixed script function for each action.
 */
package com.ea.games.gamesdk;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnitySdkWrapper
{
	private static final String LOG_TAG = UnitySdkWrapper.class.getSimpleName();
	/**
	 * Name of the Unity GameObject that receives every message sent by callUnityScript.
	 */
	private static final String GameObject = "_GameSdk";

	private GameSdkInterface mSdk;
	/**
	 * Guards every action except init and the two has* queries.
	 */
	private boolean mInited;
	private boolean mDestroyed;
	private UnityPlayerActivity mActivity;
	private Context mContext;

	public UnitySdkWrapper(GameSdkInterface sdk, UnityPlayerActivity activity,
			Context context)
	{
		mInited = false;
		mDestroyed = false;
		mSdk = sdk;
		mActivity = activity;
		mContext = context;
	}

	public String getName()
	{
		return mSdk.getName();
	}

	/**
	 * A failed or erroring init only logs and leaves mInited false, so init can be called again
	 * and Unity receives nothing.
	 */
	public void init()
	{
		if (mInited)
		{
			Log.w(LOG_TAG, "SDK is already inited.");
		} else
		{
			mSdk.init(mActivity, mContext, new SdkCallback<VoidParam>() {
				public void OnSucceed(VoidParam obj)
				{
					mInited = true;
					Log.i(LOG_TAG, "init sdk ok, name :" + mSdk.getName());
				}

				public void OnFailed(String reason)
				{
					Log.w(LOG_TAG, "init sdk failed, name :" + mSdk.getName()
							+ ", msg :" + reason);
				}

				public void OnError(String reason)
				{
					Log.e(LOG_TAG, "init sdk error, name :" + mSdk.getName()
							+ ", msg :" + reason);
				}
			}, new SdkEvent<EventInfo>() {
				public void OnEvent(EventInfo event)
				{
					// The event is sent as a one-element JSON array.
					callUnityScript("OnSdkEvent", objectToJson(event));
				}
			});
		}
	}

	public void destory()
	{
		if (!mInited)
		{
			Log.w(LOG_TAG, "SDK has not been inited.");
		} else if (mDestroyed)
		{
			Log.w(LOG_TAG, "SDK is already destroyed.");
		} else
		{
			// Only a successful destroy sets mDestroyed; after that, every action except init and
			// the has* queries is refused. Calling init again only logs a warning, because mInited
			// stays true.
			mSdk.destory(new SdkCallback<VoidParam>() {
				public void OnSucceed(VoidParam obj)
				{
					mDestroyed = true;
					Log.i(LOG_TAG, "destory sdk ok, name :" + mSdk.getName());
				}

				public void OnFailed(String reason)
				{
					Log.w(LOG_TAG, "destory sdk failed, name :"
							+ mSdk.getName() + ", msg :" + reason);
				}

				public void OnError(String reason)
				{
					Log.e(LOG_TAG, "destory sdk error, name :"
							+ mSdk.getName() + ", msg :" + reason);
				}
			});
		}
	}

	public void login()
	{
		if (!mInited)
		{
			Log.w(LOG_TAG, "SDK has not been inited.");
		} else if (mDestroyed)
		{
			Log.w(LOG_TAG, "SDK is already destroyed.");
		} else
		{
			mSdk.login(new SdkCallback<AccountInfo>() {
				public void OnSucceed(AccountInfo obj)
				{
					// Unity receives a two-element array of the Result and the account. On failure
					// or error, the second element is null.
					callUnityScript("OnLoginResult", objectToJson(new Result(
							Result.Code.SUCCEED, null), obj));
				}

				public void OnFailed(String reason)
				{
					Log.w(LOG_TAG, "login failed, name :" + mSdk.getName()
							+ ", msg :" + reason);
					callUnityScript("OnLoginResult", objectToJson(new Result(
							Result.Code.FAILED, reason), null));
				}

				public void OnError(String reason)
				{
					Log.e(LOG_TAG, "login error, name :" + mSdk.getName()
							+ ", msg :" + reason);
					callUnityScript("OnLoginResult", objectToJson(new Result(
							Result.Code.ERROR, reason), null));
				}
			});
		}
	}

	public void auth(String authInfoJson)
	{
		if (!mInited)
		{
			Log.w(LOG_TAG, "SDK has not been inited.");
		} else if (mDestroyed)
		{
			Log.w(LOG_TAG, "SDK is already destroyed.");
		} else
		{
			Gson gson = new Gson();
			// Malformed JSON makes Gson throw out of this method before the adapter is called.
			AuthenticationInfo authInfo = gson.fromJson(authInfoJson,
					AuthenticationInfo.class);
			mSdk.auth(authInfo, new SdkCallback<VoidParam>() {
				public void OnSucceed(VoidParam obj)
				{
					// Success sends only the Result, while failure and error append a null, so
					// Unity sees arrays of different lengths for the same call.
					callUnityScript("OnAuthResult",
							objectToJson(new Result(Result.Code.SUCCEED, null)));
				}

				public void OnFailed(String reason)
				{
					Log.w(LOG_TAG, "auth failed, name :" + mSdk.getName()
							+ ", msg :" + reason);
					callUnityScript("OnAuthResult",
							objectToJson(
									new Result(Result.Code.FAILED, reason),
									null));
				}

				public void OnError(String reason)
				{
					Log.e(LOG_TAG, "auth error, name :" + mSdk.getName()
							+ ", msg :" + reason);
					callUnityScript("OnAuthResult",
							objectToJson(new Result(Result.Code.ERROR, reason),
									null));
				}
			});
		}
	}

	public void logout()
	{
		if (!mInited)
		{
			Log.w(LOG_TAG, "SDK has not been inited.");
		} else if (mDestroyed)
		{
			Log.w(LOG_TAG, "SDK is already destroyed.");
		} else
		{
			// Logout, exit and notify results are always one-element arrays holding just the
			// Result.
			mSdk.logout(new SdkCallback<VoidParam>() {
				public void OnSucceed(VoidParam obj)
				{
					callUnityScript("OnLogoutResult",
							objectToJson(new Result(Result.Code.SUCCEED, null)));
				}

				public void OnFailed(String reason)
				{
					Log.w(LOG_TAG, "logout failed, name :" + mSdk.getName()
							+ ", msg :" + reason);
					callUnityScript("OnLogoutResult",
							objectToJson(new Result(Result.Code.FAILED, reason)));
				}

				public void OnError(String reason)
				{
					Log.e(LOG_TAG, "logout error, name :" + mSdk.getName()
							+ ", msg :" + reason);
					callUnityScript("OnLogoutResult",
							objectToJson(new Result(Result.Code.ERROR, reason)));
				}
			});
		}
	}

	public void exit()
	{
		if (!mInited)
		{
			Log.w(LOG_TAG, "SDK has not been inited.");
		} else if (mDestroyed)
		{
			Log.w(LOG_TAG, "SDK is already destroyed.");
		} else
		{
			mSdk.exit(new SdkCallback<VoidParam>() {
				public void OnSucceed(VoidParam obj)
				{
					callUnityScript("OnExitResult",
							objectToJson(new Result(Result.Code.SUCCEED, null)));
				}

				public void OnFailed(String reason)
				{
					Log.w(LOG_TAG, "exit failed, name :" + mSdk.getName()
							+ ", msg :" + reason);
					callUnityScript("OnExitResult",
							objectToJson(new Result(Result.Code.FAILED, reason)));
				}

				public void OnError(String reason)
				{
					Log.e(LOG_TAG, "exit error, name :" + mSdk.getName()
							+ ", msg :" + reason);
					callUnityScript("OnExitResult",
							objectToJson(new Result(Result.Code.ERROR, reason)));
				}
			});
		}
	}

	public void pay(String userInfoJson, String orderInfoJson, String customInfo)
	{
		if (!mInited)
		{
			Log.w(LOG_TAG, "SDK has not been inited.");
		} else if (mDestroyed)
		{
			Log.w(LOG_TAG, "SDK is already destroyed.");
		} else
		{
			Gson gson = new Gson();
			// Both JSON strings are decoded before anything else, and a malformed one throws out
			// of this method.
			UserInfo userInfo = gson.fromJson(userInfoJson, UserInfo.class);
			OrderInfo orderInfo = gson
					.fromJson(orderInfoJson, OrderInfo.class);

			// orderId|itemId|userId|serverId|customInfo
			String customInfoAll = new StringBuilder()
					.append(orderInfo.getOrderId()).append("|")
					.append(orderInfo.getItemId()).append("|")
					.append(userInfo.getUserId()).append("|")
					.append(userInfo.getServerId()).append("|")
					.append(customInfo).toString();
			// customInfoAll joins the fields with "|". Example: order "A1", item "7", user "u9",
			// server "3" and custom "x" give "A1|7|u9|3|x". A null customInfo appears as the text
			// null.
			mSdk.pay(userInfo, orderInfo, customInfoAll,
					new SdkCallback<PayInfo>() {
						// Unlike the other actions, pay outcomes are sent to Unity without being
						// logged here.
						public void OnSucceed(PayInfo obj)
						{
							callUnityScript("OnPayResult", objectToJson(
									new Result(Result.Code.SUCCEED, null), obj));
						}

						public void OnFailed(String reason)
						{
							callUnityScript("OnPayResult", objectToJson(
									new Result(Result.Code.FAILED, reason),
									null));
						}

						public void OnError(String reason)
						{
							callUnityScript("OnPayResult", objectToJson(
									new Result(Result.Code.ERROR, reason), null));
						}
					});
		}
	}

	public void notifySdk(String type, String json)
	{
		if (!mInited)
		{
			Log.w(LOG_TAG, "SDK has not been inited.");
		} else if (mDestroyed)
		{
			Log.w(LOG_TAG, "SDK is already destroyed.");
		} else
		{
			mSdk.notifySdk(type, json, new SdkCallback<VoidParam>() {
				public void OnSucceed(VoidParam obj)
				{
					callUnityScript("OnNotifySdk",
							objectToJson(new Result(Result.Code.SUCCEED, null)));
				}

				public void OnFailed(String reason)
				{
					callUnityScript("OnNotifySdk",
							objectToJson(new Result(Result.Code.FAILED, reason)));
				}

				public void OnError(String reason)
				{
					callUnityScript("OnNotifySdk",
							objectToJson(new Result(Result.Code.ERROR, reason)));
				}
			});
		}
	}

	/**
	 * The has* queries are forwarded without the init or destroy checks.
	 */
	public boolean hasLogout()
	{
		return mSdk.hasLogout();
	}

	public boolean hasExit()
	{
		return mSdk.hasExit();
	}

	/**
	 * The varargs become one JSON array in the order given, so even a single object is wrapped in
	 * brackets.
	 */
	private static String objectToJson(Object... objects)
	{
		Gson gson = new Gson();
		return gson.toJson(objects);
	}

	private static void callUnityScript(String funName, String arg)
	{
		// Each message is logged at debug level before it goes to UnitySendMessage, which takes
		// the object name, the script function and one string argument.
		Log.d(LOG_TAG, GameObject + " " + funName + " " + arg);
		UnityPlayer.UnitySendMessage(GameObject, funName, arg);
	}
}
