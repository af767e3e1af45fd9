/*
 * Keeps stages in a list; addStage skips any stage whose id is already held.
 */
package com.telrotro.pata.assets;

import java.util.ArrayList;

public final class StageList {
	private ArrayList stages;
    
    public StageList() {
    	stages = new ArrayList();
    }
    
    /**
     * Returns the stored stage, not a copy, so edits reach the list; null if no id matches.
     */
    public Stage findStage(int id) {
    	ArrayList chapterStages = new ArrayList();
    	for (int i = 0; i < stages.size(); i++) {
    	    if (((Stage)stages.get(i)).id == id)
    	    	return (Stage)stages.get(i);
    	}
    	return null;
    }
    
    /**
     * Returns true and skips adding when the id is already held; returns false after appending the
     * stage.
     */
    public Boolean addStage(Stage stage) {
    	for (int i = 0; i < stages.size(); i++) {
    	    if (stage.id == ((Stage)stages.get(i)).id)
    	        return true;
    	}
    	stages.add(stage);
    	return false;
    }
}
