package com.telrotro.pata.assets;

/**
 * One suit from the suits table: a name, a text and the ids of its four parts.
 */
public final class ActorRecord {
	public int id;
	public int type;
	public int part1;
	public int part2;
	public int part3;
	public int part4;
	public String name;
	public String info;

	public ActorRecord() {
		id = 0;
		type = 0;
		part1 = 0;
		part2 = 0;
		part3 = 0;
		part4 = 0;
		name = "";
		info = "";
	}
}
