package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's activity, which hosts the game and this library.
 */
public class UnityPlayerActivity extends Activity
{
}
