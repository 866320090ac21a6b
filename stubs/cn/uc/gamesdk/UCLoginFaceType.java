package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK: the form of its login UI.
 */
public enum UCLoginFaceType
{
	USE_WIDGET
}
