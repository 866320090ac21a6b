/*
 * An account that carries only the session id given to its constructor.
 */
package com.ea.games.gamesdk;

public class UCAccountInfo extends AccountInfo
{
    public UCAccountInfo(String sid)
    {
        this.setSid(sid);
    }
}
