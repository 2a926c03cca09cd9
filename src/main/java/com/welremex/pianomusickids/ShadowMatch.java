/*
 * Describes an actor that can be dragged and matched by name. It keeps its start position and drag
 * offsets in public fields, and maps "1a" to "5a" to 0 to 4.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ShadowMatch extends GoodActor {
	
	/**
	 * The start position, public so code elsewhere can send the actor back there.
	 */
	public float originalX;
	public float originalY;
	
	public boolean dragable;
	public float offsetY;
	public float offsetX;
	
	private String animalName;
	
	public ShadowMatch(String name) {
		this.animalName=name;
		dragable=true;
	}
	
	public String getAnimalName() {
		return this.animalName;
	}
	
	public int getAnimalIndex() {
		String[] names=new String[5];
		names[0]="1a";
		names[1]="2a";
		names[2]="3a";
		names[3]="4a";
		names[4]="5a";
		
		for(int i=0;i<5;i++) {
			if(getAnimalName().equals(names[i])) {
				return i;
			}
		}
		// Any other name gives -1, so callers must check for it before using the result as an
		// index.
		return(-1);
	}
	
	@Override
	public void destroy() {
		// Queues removal as an action, so the actor leaves its parent on its next act instead of
		// at once.
		this.addAction(Actions.removeActor());
	}

}
