/*
 * Answers every call synchronously with fixed codes: initSDK 0, login 0 then -600 under a fresh
 * random sid, exitSDK -702, and pay -500 with no order. Tests replace the shared instance with
 * subclasses that override one method. The float button exists from createFloatButton until
 * destoryFloatButton; showFloatButton adds it to the activity only once, and a click passes logout
 * code 0 to the listener set through setLogoutNotifyListener.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the UC game SDK, a sign-in and billing service: it answers at once, signs every
 * login in under a new sid, never charges (pay always ends unpaid), and its float button stands
 * for its account UI: a click on it is the user logging out there.
 */
public class UCGameSDK
{
	private static final String LOG_TAG = "UCGameSDK";

	static UCGameSDK instance = new UCGameSDK();

	private UCCallbackListener<String> logoutListener;
	private String sid;
	private Button floatButton;

	protected UCGameSDK()
	{
	}

	public static UCGameSDK defaultSDK()
	{
		return instance;
	}

	private static void require(UCCallbackListener<?> listener)
			throws UCCallbackListenerNullException
	{
		if (listener == null)
		{
			throw new UCCallbackListenerNullException();
		}
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException
	{
		require(listener);
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation)
	{
		Log.i(LOG_TAG, "orientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType)
	{
		Log.i(LOG_TAG, "login UI " + loginFaceType);
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode,
			GameParamInfo gameParamInfo, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException
	{
		require(listener);
		Log.i(LOG_TAG, "initSDK " + gameParamInfo + ", log " + logLevel + ", debug " + debugMode);
		listener.callback(0, "init ok");
	}

	public void login(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException
	{
		require(listener);
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login ok");
		listener.callback(-600, "login UI closed");
	}

	public String getSid()
	{
		return sid;
	}

	public void exitSDK(Context context, UCCallbackListener<String> listener)
	{
		listener.callback(-702, "exit confirmed");
	}

	public void pay(Context context, PaymentInfo paymentInfo,
			UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException
	{
		require(listener);
		Log.i(LOG_TAG, "pay " + paymentInfo);
		listener.callback(-500, null);
	}

	public void notifyZone(String zoneName, String roleId, String roleName)
	{
		Log.i(LOG_TAG, "notifyZone " + zoneName + ", " + roleId + ", " + roleName);
	}

	public void submitExtendData(String type, JSONObject data)
	{
		Log.i(LOG_TAG, "submitExtendData " + type + " " + data);
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException
	{
		require(listener);
		if (activity == null)
		{
			throw new UCFloatButtonCreateException("no activity");
		}
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed },
				new ColorDrawable(Color.rgb(0, 60, 140)));
		background.addState(new int[0], new ColorDrawable(Color.rgb(0, 110, 230)));
		floatButton = new Button(activity);
		floatButton.setText("UC");
		floatButton.setTextColor(Color.WHITE);
		floatButton.setBackground(background);
		floatButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (logoutListener != null)
				{
					logoutListener.callback(0, "logout");
				}
			}
		});
		listener.callback(0, "float button created");
	}

	public void showFloatButton(Activity activity, int x, int y, boolean fixed)
			throws UCCallbackListenerNullException
	{
		if (floatButton == null)
		{
			throw new UCCallbackListenerNullException();
		}
		if (floatButton.getParent() == null)
		{
			activity.addContentView(floatButton, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		floatButton.setX(x);
		floatButton.setY(y);
	}

	public void destoryFloatButton(Activity activity)
	{
		if (floatButton != null && floatButton.getParent() != null)
		{
			((ViewGroup) floatButton.getParent()).removeView(floatButton);
		}
		floatButton = null;
	}
}
