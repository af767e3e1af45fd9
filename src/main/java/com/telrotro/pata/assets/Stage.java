/*
 * Holds one stage's id, star count, reward and enemy lists, and its lock and clear flags; a new
 * Stage has code "1-1", empty lists and a null layout.
 */
package com.telrotro.pata.assets;

import java.util.ArrayList;

public final class Stage {
    public int id;
    public int stars;
    public String title;
    public ArrayList rewards;
    public Boolean cleared;
    public ArrayList enemies;
    public String code;
    public Boolean locked;
    public Player layout;

    public Stage() {
		id = 0;
	    stars = 0;
	    title = "";
	    rewards = new ArrayList();
	    cleared = false;
	    enemies = new ArrayList();
	    code = "1-1";
	    locked = false;
	    layout = null;
	}
}
