/*
 * Defines the operations a platform SDK adapter must supply. Each operation reports its outcome
 * asynchronously through an SdkCallback as success, failure or error. init also takes an SdkEvent
 * handler that receives events the platform raises on its own, such as a logout notice. hasLogout
 * and hasExit are the only synchronous answers.
 */
package com.ea.games.gamesdk;

import android.app.Activity;
import android.content.Context;

public interface GameSdkInterface
{
	public String getName();

	public void init(Activity act, Context context,
			final SdkCallback<VoidParam> callback,
			final SdkEvent<EventInfo> event);

	public void destory(final SdkCallback<VoidParam> callback);

	public void login(final SdkCallback<AccountInfo> callback);

	public void auth(AuthenticationInfo authInfo,
			final SdkCallback<VoidParam> callback);

	public void logout(final SdkCallback<VoidParam> callback);

	public void exit(final SdkCallback<VoidParam> callback);

	public void pay(UserInfo userInfo, OrderInfo orderInfo, String customInfo,
			final SdkCallback<PayInfo> callback);

	public void notifySdk(String type, String json,
			final SdkCallback<VoidParam> callback);

	public boolean hasLogout();

	public boolean hasExit();
}
