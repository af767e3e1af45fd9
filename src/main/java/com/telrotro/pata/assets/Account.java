/*
 * Holds one account's currency, progress and login fields. The constructor sets every one of them
 * to zero, empty or false, so none starts null; copy and clone give a new Account holding the same
 * values.
 */
package com.telrotro.pata.assets;

public final class Account {
    public Long coins;
    public Long gems;
    public Long experience;
    public int rank;
    public String nickname;
    public String token;
    public Boolean vip;
    public Long lastLogin;

    public Account() {
        coins = 0L;
        gems = 0L;
        experience = 0L;
        rank = 0;
        nickname = "";
        token = "";
        vip = false;
        lastLogin = 0L;
    }
    
    /**
     * Assigns each of the eight fields to a fresh Account; the boxed numbers, Boolean and strings
     * are immutable, so the copy can be changed freely.
     */
    public Account copy() {
    	Account user = new Account();
    	user.coins = coins;
    	user.gems = gems;
    	user.experience = experience;
    	user.rank = rank;
    	user.nickname = nickname;
    	user.token = token;
    	user.vip = vip;
    	user.lastLogin = lastLogin;

    	return user;
	}
    
    @Override
    public Object clone() {
		return copy();
	}
}
