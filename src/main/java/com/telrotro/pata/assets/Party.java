/*
 * Keeps a list of Chapter objects; addMember skips any whose id is already present.
 */
package com.telrotro.pata.assets;

import java.util.ArrayList;

public final class Party {
	private ArrayList members;
    	
	public Party() {
    		members = new ArrayList();
	}
	
	/**
	 * Returns true at the first id match and false after a full scan, including for an empty list.
	 */
	public Boolean containsMember(int id) {
		for (int i = 0; i < members.size(); i++) {
    	    if (id == ((Chapter)members.get(i)).id)
    	    	return true;
    		}
    	return false;
	}
	
	public ArrayList getMembers() {
		return members;
	}
    
	/**
	 * Does nothing when a member with the same id is already present, so the first object added is
	 * kept.
	 */
	public void addMember(Chapter chapter) {
		for (int i = 0; i < members.size(); i++) {
    	    if (chapter.id == ((Chapter)members.get(i)).id)
    	        return;
		}
    	members.add(chapter);
	}
    
	public Chapter findMember(int id) {
    		ArrayList chapterMembers = new ArrayList();
	    	for (int i = 0; i < members.size(); i++) {
	    	    	if (((Chapter)members.get(i)).id == id)
	    	    		return (Chapter)members.get(i);
	    	}
		return null;
	}
    
	/**
	 * Uses ArrayList.remove(Object), which removes the first element equal to the argument by its
	 * equals method, not by id.
	 */
	public void removeMember(Chapter chapter) {
    		members.remove(chapter);
	}
}
