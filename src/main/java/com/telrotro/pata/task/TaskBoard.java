/*
 * Lays out a task map as one sprite holding twelve icon sprites and thirteen TaskPoint markers,
 * all at fixed coordinates. The constructor loads each icon from its own numbered texture, creates
 * every marker with the same loader, and adds all icons as children before any marker. It then
 * collects them into two arrays in numeric order. Each object is reachable both through its own
 * field and through an array slot, and both refer to the same instance.
 */
package com.telrotro.pata.task;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class TaskBoard extends Sprite {

	/**
	 * Image source used for every icon texture and handed on to each TaskPoint; it must be
	 * non-null before construction continues.
	 */
	public ImageCache loader		= null;

	/**
	 * Icons 1 to 12; each one's texture is the path with its own number, e.g. icon5 loads
	 * icon/task/1/5.png.
	 */
	public Sprite icon1	= null;
	public Sprite icon2	= null;
	public Sprite icon3	= null;
	public Sprite icon4	= null;
	public Sprite icon5	= null;
	public Sprite icon6	= null;
	public Sprite icon7	= null;
	public Sprite icon8	= null;
	public Sprite icon9	= null;
	public Sprite icon10	= null;
	public Sprite icon11	= null;
	public Sprite icon12	= null;

	/**
	 * Markers 1 to 13, all built the same way and differing only in position.
	 */
	public TaskPoint point1	= null;
	public TaskPoint point2	= null;
	public TaskPoint point3	= null;
	public TaskPoint point4	= null;
	public TaskPoint point5	= null;
	public TaskPoint point6	= null;
	public TaskPoint point7	= null;
	public TaskPoint point8	= null;
	public TaskPoint point9	= null;
	public TaskPoint point10	= null;
	public TaskPoint point11	= null;
	public TaskPoint point12	= null;
	public TaskPoint point13	= null;

	/**
	 * Array views of the fields above: icons[i] is icon(i+1) and points[i] is point(i+1), so icons
	 * has 12 slots (0-11) and points has 13 (0-12).
	 */
	public Sprite[] icons	= null;
	public TaskPoint[] points	= null;


	public TaskBoard(ImageCache loader2) {
		super();

		this.loader	= loader2;

		ArrayList<Sprite> indexes = new ArrayList<Sprite>();

		// Every icon follows the same steps: load its texture, set absolute x and y, then set a
		// name string.
		Texture texture1 = this.loader.getTexture("icon/task/1/1.png");
		icon1 = new Sprite(texture1);
		icon1.posX	= 151.7f;
		icon1.posY	= 311.2f;
		icon1.name = "1";

		Texture texture2 = this.loader.getTexture("icon/task/1/2.png");
		icon2 = new Sprite(texture2);
		icon2.posX	= 252.7f;
		icon2.posY	= 276f;
		icon2.name = "2";

		Texture texture3 = this.loader.getTexture("icon/task/1/3.png");
		icon3 = new Sprite(texture3);
		icon3.posX	= 357f;
		icon3.posY	= 270f;
		icon3.name = "3";

		Texture texture4 = this.loader.getTexture("icon/task/1/4.png");
		icon4 = new Sprite(texture4);
		icon4.posX	= 485.5f;
		icon4.posY	= 300.5f;
		icon4.name = "4";

		Texture texture5 = this.loader.getTexture("icon/task/1/5.png");
		icon5 = new Sprite(texture5);
		icon5.posX	= 595.2f;
		icon5.posY	= 279.5f;
		icon5.name = "5";

		Texture texture6 = this.loader.getTexture("icon/task/1/6.png");
		icon6 = new Sprite(texture6);
		icon6.posX	= 704.9f;
		icon6.posY	= 312.7f;
		icon6.name = "6";

		Texture texture7 = this.loader.getTexture("icon/task/1/7.png");
		icon7 = new Sprite(texture7);
		icon7.posX	= 389.5f;
		icon7.posY	= 315.5f;
		icon7.name = "7";

		Texture texture8 = this.loader.getTexture("icon/task/1/8.png");
		icon8 = new Sprite(texture8);
		icon8.posX	= 384.5f;
		icon8.posY	= 376.7f;
		// From here on, names repeat earlier ones: icon8 and icon11 are "5", icon9 and icon12 are
		// "6", and icon10 is "7". Code must not use name alone to pick out a single icon.
		icon8.name = "5";

		Texture texture9 = this.loader.getTexture("icon/task/1/9.png");
		icon9 = new Sprite(texture9);
		icon9.posX	= 453.5f;
		icon9.posY	= 445.7f;
		icon9.name = "6";

		Texture texture10 = this.loader.getTexture("icon/task/1/10.png");
		icon10 = new Sprite(texture10);
		icon10.posX	= 551f;
		icon10.posY	= 399.2f;
		icon10.name = "7";

		Texture texture11 = this.loader.getTexture("icon/task/1/11.png");
		icon11 = new Sprite(texture11);
		icon11.posX	= 307f;
		icon11.posY	= 378.2f;
		icon11.name = "5";

		Texture texture12 = this.loader.getTexture("icon/task/1/12.png");
		icon12 = new Sprite(texture12);
		icon12.posX	= 207.2f;
		icon12.posY	= 399.7f;
		icon12.name = "6";


		// Each TaskPoint loads its own nine textures through the shared loader, so creating
		// thirteen of them makes 117 getTexture calls.
		point1	= new TaskPoint(this.loader);
		point1.posX	= 101.5f;
		point1.posY	= 260.5f;

		point2	= new TaskPoint(this.loader);
		point2.posX	= 199f;
		point2.posY	= 285f;

		point3	= new TaskPoint(this.loader);
		point3.posX	= 298f;
		point3.posY	= 241.5f;

		point4	= new TaskPoint(this.loader);
		point4.posX	= 426.5f;
		point4.posY	= 284f;

		point5	= new TaskPoint(this.loader);
		point5.posX	= 537f;
		point5.posY	= 251.5f;

		point6	= new TaskPoint(this.loader);
		point6.posX	= 646.5f;
		point6.posY	= 303.5f;

		point7	= new TaskPoint(this.loader);
		point7.posX	= 719f;
		point7.posY	= 260f;

		point8	= new TaskPoint(this.loader);
		point8.posX	= 338f;
		point8.posY	= 324f;

		point9	= new TaskPoint(this.loader);
		point9.posX	= 402f;
		point9.posY	= 398.2f;

		point10	= new TaskPoint(this.loader);
		point10.posX	= 499.5f;
		point10.posY	= 403.5f;

		point11	= new TaskPoint(this.loader);
		point11.posX	= 578.5f;
		point11.posY	= 364.5f;

		point12	= new TaskPoint(this.loader);
		point12.posX	= 248f;
		point12.posY	= 379.2f;

		point13	= new TaskPoint(this.loader);
		point13.posX	= 150.6f;
		point13.posY	= 359.1f;

		// All icons are added as children first, followed by every marker, so in child order the
		// markers come after the icons.
		this.addChild(icon1);
		this.addChild(icon2);
		this.addChild(icon3);
		this.addChild(icon4);
		this.addChild(icon5);
		this.addChild(icon6);
		this.addChild(icon7);
		this.addChild(icon8);
		this.addChild(icon9);
		this.addChild(icon10);
		this.addChild(icon11);
		this.addChild(icon12);

		this.addChild(point1);
		this.addChild(point2);
		this.addChild(point3);
		this.addChild(point4);
		this.addChild(point5);
		this.addChild(point6);
		this.addChild(point7);
		this.addChild(point8);
		this.addChild(point9);
		this.addChild(point10);
		this.addChild(point11);
		this.addChild(point12);
		this.addChild(point13);

		// Built after the children are added; the arrays hold the same instances as the fields, so
		// changing a sprite through either one affects the other.
		this.icons	= new Sprite[] {
				icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, icon10, icon11, icon12
		};

		this.points	= new TaskPoint[] {
				point1, point2, point3, point4, point5, point6, point7, point8, point9, point10, point11, point12, point13
		};
	}

}
