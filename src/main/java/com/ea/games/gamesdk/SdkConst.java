/*
 * Names the notification types a game can pass to notifySdk; the UC adapter acts only on
 * SelectServer.
 */
package com.ea.games.gamesdk;

public class SdkConst
{

    public class CommonNotifyType
    {
        public static final String AppGetFocus = "AppGetFocus";
        public static final String AppLostFocus = "AppLostFocus";
        public static final String SelectServer = "SelectServer";
    }
}
