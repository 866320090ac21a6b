/*
 * Adapts the UC game SDK to GameSdkInterface. init stores the activity and context, registers a
 * logout listener and initialises UC with fixed ids. Every later call depends on those stored
 * fields, so init must come first. login, pay and exit start their UC calls on the UI thread and
 * map UC status codes to OnSucceed, OnFailed or OnError. mLoginState and mPayState let a
 * window-closed code that arrives after a success be ignored. The floating button is created after
 * login and destroyed after a logout notice or a confirmed exit.
 */
package com.ea.games.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

public class UCGameSdk implements GameSdkInterface
{
    private static final String LOG_TAG = UCGameSdk.class.getSimpleName();

    private static final boolean debugMode = false;
    /**
     * These three ids go into the GameParamInfo sent to initSDK. debugMode and debugLevel are
     * passed to initSDK unchanged.
     */
    private static final int cpId = 41043;
    private static final int gameId = 536769;
    private static final int serverId = 3360;

    private static final UCLogLevel debugLevel = UCLogLevel.DEBUG;

    private Activity mActivity;
    private Context mContext;
    /**
     * Set only by a login result of code 0 and cleared at the start of each login.
     */
    private boolean mLoginState = false;
    /**
     * Set only by a pay result of code 0 and cleared at the start of each pay.
     */
    private boolean mPayState = false;

    public String getName()
    {
        return "UCGameSdk";
    }

    public void init(Activity act, Context context,
            final SdkCallback<VoidParam> callback,
            final SdkEvent<EventInfo> eventHandle)
    {
        mActivity = act;
        mContext = context;

        // 注销通知监听
        UCCallbackListener<String> notifyListener = new UCCallbackListener<String>() {
            // A status code of 0 becomes a LOGOUT event with argument SUCCEED and removes the
            // floating button. Any other code becomes a LOGOUT event with FAILED, and the button
            // is left as it is.
            public void callback(int statuscode, String msg)
            {
                Log.i(LOG_TAG, "Logout Notify statuscode:" + statuscode
                        + ", msg:" + msg);

                EventInfo sdkEvent = new EventInfo();
                sdkEvent.setEventType(EventInfo.Event.LOGOUT);
                if (statuscode == 0)
                {
                    sdkEvent.setEventArg("SUCCEED");
                    ucSdkDestoryFloatButton();
                } else
                    sdkEvent.setEventArg("FAILED");
                eventHandle.OnEvent(sdkEvent);
            }
        };

        // If the logout listener cannot be registered, init reports OnError and returns without
        // calling initSDK. As a result, the wrapper never marks the SDK as inited.
        try
        {
            UCGameSDK.defaultSDK().setLogoutNotifyListener(notifyListener);
        } catch (UCCallbackListenerNullException e)
        {
            callback.OnError(e.toString());
            return;
        }

        // 初始化SDK
        try
        {

            GameParamInfo gpi = new GameParamInfo();
            gpi.setCpId(cpId);
            gpi.setGameId(gameId);
            gpi.setServerId(serverId);
            gpi.setFeatureSwitch(new FeatureSwitch(true, false));
            UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE); // 横屏
            UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);// 设置登录界面形式
            // The result arrives later through this listener. Code 0 is the only success, and
            // every other code passes UC's message to OnError.
            UCGameSDK.defaultSDK().initSDK(mActivity, debugLevel, debugMode,
                    gpi, new UCCallbackListener<String>()
                    {
                        public void callback(int code, String msg)
                        {
                            Log.i(LOG_TAG, "initSDK code:" + code + ", msg:"
                                    + msg);
                            if (code == 0)
                            {
                                callback.OnSucceed(null);
                            } else
                            {
                                callback.OnError(msg);
                            }
                        }
                    });
        } catch (UCCallbackListenerNullException e)
        {
            callback.OnError(e.toString());
        }
    }

    /**
     * There is nothing to release here, so success is reported at once and the wrapper can mark
     * itself destroyed.
     */
    public void destory(final SdkCallback<VoidParam> callback)
    {
        callback.OnSucceed(null);
    }

    public void login(final SdkCallback<AccountInfo> callback)
    {
        // Clearing this before the login window opens makes a -600 from this attempt count as a
        // failure, unless code 0 arrives first.
        mLoginState = false;

        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // 登录
                try
                {
                    UCGameSDK.defaultSDK().login(mActivity,
                            new UCCallbackListener<String>()
                            {
                                @Override
                                public void callback(int code, String msg)
                                {
                                    Log.i(LOG_TAG, "login code:" + code
                                            + ", msg:" + msg);
                                    // Example: code 0 marks the login, shows the button and
                                    // returns the sid, and a -600 that follows when the window
                                    // closes is then dropped. A -600 with no earlier 0 gives
                                    // OnFailed. Any other code gives OnError.
                                    if (code == 0)
                                    {
                                        mLoginState = true;

                                        // Both helpers post to the UI thread in this order, so the
                                        // create runnable is queued ahead of the show runnable.
                                        ucSdkCreateFloatButton();
                                        ucSdkShowFloatButton();
                                        // Only the sid is filled, read back from the SDK after
                                        // success; uid and userName stay null.
                                        UCAccountInfo account = new UCAccountInfo(UCGameSDK
                                                .defaultSDK().getSid());
                                        callback.OnSucceed(account);
                                    } else if (code == -600)
                                    {
                                        // 登录界面关闭，仅在未登录成功时视为失败
                                        if (!mLoginState)
                                            callback.OnFailed(msg);
                                    } else
                                    {
                                        callback.OnError(msg);
                                    }
                                }
                            });
                } catch (UCCallbackListenerNullException e)
                {
                    callback.OnError(e.toString());
                }
            }
        });
    }

    public void auth(AuthenticationInfo authInfo,
            final SdkCallback<VoidParam> callback)
    {
        // Succeeds without reading authInfo.
        callback.OnSucceed(null);
    }

    public void logout(final SdkCallback<VoidParam> callback)
    {
        // Always reports OnError with a fixed message, which the wrapper forwards to Unity as an
        // ERROR result.
        callback.OnError("logout not implemented!");
    }

    public void exit(final SdkCallback<VoidParam> callback)
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // 退出
                UCGameSDK.defaultSDK().exitSDK(mActivity,
                        new UCCallbackListener<String>()
                        {
                            @Override
                            public void callback(int code, String msg)
                            {
                                // Only -702 counts as success and removes the floating button;
                                // -703 is reported as OnFailed, and every other code as OnError.
                                if (-703 == code)
                                {
                                    callback.OnFailed(msg);
                                } else if (-702 == code)
                                {
                                    ucSdkDestoryFloatButton();

                                    callback.OnSucceed(null);
                                } else
                                {
                                    callback.OnError(msg);
                                }
                            }
                        });
            }
        });
    }

    public void pay(UserInfo userInfo, OrderInfo orderInfo, String customInfo,
            final SdkCallback<PayInfo> callback)
    {
        this.mPayState = false;

        // The payment fields are copied from the game's objects before the switch to the UI
        // thread. pInfo is final so the runnable can capture it.
        final PaymentInfo pInfo = new PaymentInfo();
        pInfo.setCustomInfo(customInfo); // 透传字段
        pInfo.setAmount(orderInfo.getAmount());// 订单金额
        pInfo.setTransactionNumCP(orderInfo.getOrderId()); // CP订单号
        pInfo.setRoleId(userInfo.getUserId());
        pInfo.setRoleName(userInfo.getUserName());
        pInfo.setGrade(userInfo.getUserLevel());

        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    UCGameSDK.defaultSDK().pay(mContext, pInfo,
                            new UCCallbackListener<cn.uc.gamesdk.info.OrderInfo>()
                            {
                                @Override
                                public void callback(
                                        int code,
                                        cn.uc.gamesdk.info.OrderInfo order)
                                {
                                    Log.i(LOG_TAG, "pay code:" + code
                                            + ", OrderInfo:" + order);
                                    // Example: code 0 sets mPayState and returns UC's order id in
                                    // PayInfo. A later -500 is then ignored. A -500 with no
                                    // earlier success gives OnFailed("pay cancel"). Any other
                                    // code, say -2, gives OnError("pay error:-2").
                                    if (code == 0)
                                    {
                                        mPayState = true;

                                        PayInfo payInfo = new PayInfo();
                                        payInfo.setSdkOrderId(order.getOrderId());
                                        callback.OnSucceed(payInfo);
                                    } else if (code == -500)
                                    {
                                        // 支付界面关闭，仅在未支付成功时视为取消
                                        if (!mPayState)
                                            callback.OnFailed("pay cancel");
                                    } else
                                    {
                                        callback.OnError("pay error:" + code);
                                    }
                                }
                            });
                } catch (UCCallbackListenerNullException e)
                {
                    callback.OnError(e.toString());
                }
            }
        });
    }

    public void notifySdk(String type, String json,
            final SdkCallback<VoidParam> callback)
    {

        // Only SelectServer does any work; every other type falls through to success.
        if (SdkConst.CommonNotifyType.SelectServer.equals(type))
        {
            Log.d(LOG_TAG, "notifySdk(SelectServer) :" + json);
            try
            {
                // Needs the keys serverName, playerId and playerName. A missing key or bad JSON
                // throws, and the exception is caught and only logged.
                JSONObject data = new JSONObject(json);
                // 选择服务器时调用
                UCGameSDK.defaultSDK().notifyZone(
                        data.getString("serverName"), // 角色所在的服务器名称
                        data.getString("playerId"), // 玩家角色ID
                        data.getString("playerName"));// 玩家角色名称
            } catch (Exception e)
            {
                Log.e(LOG_TAG, e.toString());
            }
            try
            {
                // The JSON is parsed again in a separate try, so a failed notifyZone does not stop
                // the role report. This step also needs playerLevel and serverId, which are copied
                // under UC's role and zone key names.
                JSONObject data = new JSONObject(json);
                // 角色信息上报
                JSONObject jsonExData = new JSONObject();
                // 角色ID
                jsonExData.put("roleId", data.getString("playerId"));
                // 角色名称
                jsonExData.put("roleName", data.getString("playerName"));
                // 角色等级
                jsonExData.put("roleLevel", data.getString("playerLevel"));
                // 角色所在服务器Id
                jsonExData.put("zoneId", data.getString("serverId"));
                // 角色所在服务器name
                jsonExData.put("zoneName", data.getString("serverName"));
                UCGameSDK.defaultSDK().submitExtendData("loginGameRole",
                        jsonExData);
            } catch (Exception e)
            {
                Log.e(LOG_TAG, e.toString());
            }
        }

        // Reached for every type, even when both steps above threw, so callers always see success.
        callback.OnSucceed(null);
    }

    public boolean hasLogout()
    {
        // Constant answers that do not depend on any state; logout never succeeds, while exit is
        // always offered.
        return false;
    }

    public boolean hasExit()
    {
        return true;
    }

    /**
     * 创建UC浮标
     */
    private void ucSdkCreateFloatButton()
    {
        // Runs on the UI thread, and failures are only printed, never reported to a callback.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    UCGameSDK.defaultSDK().createFloatButton(
                            mActivity,
                            new UCCallbackListener<String>()
                            {
                                @Override
                                public void callback(int statuscode, String data)
                                {
                                    Log.d(LOG_TAG, "floatButton code:"
                                            + statuscode + ", msg:" + data);
                                }
                            });
                } catch (UCCallbackListenerNullException e)
                {
                    e.printStackTrace();
                } catch (UCFloatButtonCreateException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示SDK浮标
     */
    private void ucSdkShowFloatButton()
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // A null-listener exception is only printed.
                    UCGameSDK.defaultSDK().showFloatButton(mActivity, 100, 50,
                            true); // 最后一个参数表示是否固定拖动后的位置
                } catch (UCCallbackListenerNullException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 销毁UC浮标
     */
    private void ucSdkDestoryFloatButton()
    {
        // Called from the logout listener and from a successful exit; the destroy call is posted
        // to the UI thread like the create and show calls.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                UCGameSDK.defaultSDK().destoryFloatButton(mActivity);
            }
        });
    }

}
