/*
 * Keeps players in a list, with at most one entry per uid among players added through addPlayer.
 */
package com.telrotro.pata.assets;

import java.util.ArrayList;
import java.util.Objects;

public final class PlayerList {
	public ArrayList players;

    	public PlayerList() {
		players = new ArrayList();
		
	}

    	/**
    	 * Objects.equals compares Long values rather than references, and matches a null uid only
    	 * to a player whose uid is also null.
    	 */
    	public Player findPlayer(Long uid) {
		for (Player player: (ArrayList<Player>) players)
	   		if (Objects.equals(player.uid, uid))
	   			return player;
		return null;
    	}
	
    	/**
    	 * Returns without adding when a player with the same uid exists, so the first one stays.
    	 */
    	public void addPlayer(Player player) {
    		for (Player player2: (ArrayList<Player>) players)
	   		if (Objects.equals(player2.uid, player.uid))
				return;
    		players.add(player);
    	}
}
