package com.ea.games.gamesdk;

/**
 * Result type of the calls that return nothing; their callbacks get null.
 */
public class VoidParam
{
}
