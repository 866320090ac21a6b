package com.unity3d.player;

/**
 * Stand-in for the Unity engine's player: UnitySendMessage prints what a script would receive.
 */
public class UnityPlayer
{
	public static void UnitySendMessage(String gameObject, String method, String arg)
	{
		System.out.println("UnitySendMessage " + gameObject + "." + method + " " + arg);
	}
}
