package com.ea.games.gamesdk;

/**
 * Filled by Gson from the JSON that Unity gives auth; UCGameSdk needs none of it.
 */
public class AuthenticationInfo
{
}
