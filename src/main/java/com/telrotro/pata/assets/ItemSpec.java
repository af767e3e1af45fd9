package com.telrotro.pata.assets;

/**
 * Placement of one piece of scenery: its layer group (GROUP_A to GROUP_D), its image kind, its
 * position and its scale. A negative scaleX mirrors it.
 */
public final class ItemSpec {
	public static final int GROUP_A = 1;
	public static final int GROUP_B = 2;
	public static final int GROUP_C = 3;
	public static final int GROUP_D = 4;

	public int group;
	public int kind;
	public int x;
	public int y;
	public float scaleX;
	public float scaleY;

	public ItemSpec() {
		group = 0;
		kind = 0;
		x = 0;
		y = 0;
		scaleX = 1.0F;
		scaleY = 1.0F;
	}
}
