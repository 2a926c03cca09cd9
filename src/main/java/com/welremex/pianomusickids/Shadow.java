/*
 * Describes a target actor with a name and a list of ShadowMatch actors linked to it.
 * getForceIndex turns the names "1b" to "5b" into 0 to 4.
 */
package com.welremex.pianomusickids;

import java.util.ArrayList;

public class Shadow extends GoodActor {
	
	public boolean dragable;
	/**
	 * Grows with each addAnimal call; duplicates are kept.
	 */
	private ArrayList<ShadowMatch> list=new ArrayList<ShadowMatch>();
	private String forceName;
	
	public Shadow(String name) {
		this.forceName=name;
		dragable=true;
	}
	
	public String getAnimalName() {
		return forceName;
	}
	
	/**
	 * Returns -1 for any name outside "1b" to "5b", for example "6b" or "1a".
	 */
	public int getForceIndex() {
		String[] names=new String[5];
		names[0]="1b";
		names[1]="2b";
		names[2]="3b";
		names[3]="4b";
		names[4]="5b";
		
		for(int i=0;i<5;i++) {
			if(getAnimalName().equals(names[i])) {
				return i;
			}
		}
		return(-1);
	}
	
	public void addAnimal(ShadowMatch animal) {
		this.list.add(animal);
	}

}
