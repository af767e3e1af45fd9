/*
 * Animates a tower's bullet along a parabola and removes it when it reaches ground level. The
 * constructor loads the bullet texture for the tower type and builds a sine table. reset sets the
 * launch speed, offsets and scale, fixes the angle at 72 and starts a timer, whose events reach
 * initLayout through ProjectileTimerListener. Each initLayout call derives the position from a
 * frame count using ints scaled by 100000 and turns the head one degree. On landing it destroys
 * the timer and detaches the projectile from its parent.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.core.Timer;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.ImageCache;

import java.util.Hashtable;

public final class Projectile extends Sprite
{
	private int frames, subFrame;
	public int towerType = 0;		// 弹道类型
	public Sprite sprite = null;	// 弹头
	private int angle = 45;			// 角度
	private int speed = 10;			// 速度
	private int extraSpeed = 0;
	private int baseOffset = 0;
	public ImageCache resources = null;
	Hashtable angleTable = null;
	private Timer timer = null;
	private int startOffset = 0;
	private int scaleFactor = 1;
	private int baseSpeed = 200;
	private int velX;
	private int velY;
	
	public Projectile(ImageCache resources, int type)
	{
		this.resources = resources;
		this.towerType = type;

		timer = new Timer(10L, 0);
		timer.addListener("timer", new ProjectileTimerListener(this));

		// 正弦查找表（放大100000倍，角度间隔为3）
		angleTable = new Hashtable();
		angleTable.put("0", new Integer(0));
		angleTable.put("3", new Integer(5236));
		angleTable.put("6", new Integer(10453));
		angleTable.put("9", new Integer(15643));
		angleTable.put("12", new Integer(20791));
		angleTable.put("15", new Integer(25882));
		angleTable.put("18", new Integer(30902));
		angleTable.put("21", new Integer(35837));
		angleTable.put("24", new Integer(40674));
		angleTable.put("27", new Integer(45400));
		angleTable.put("30", new Integer(50000));
		angleTable.put("33", new Integer(54464));
		angleTable.put("36", new Integer(58779));
		angleTable.put("39", new Integer(62932));
		angleTable.put("42", new Integer(66913));
		angleTable.put("45", new Integer(70711));
		angleTable.put("48", new Integer(74314));
		angleTable.put("51", new Integer(77715));
		angleTable.put("54", new Integer(80902));
		angleTable.put("57", new Integer(83867));
		angleTable.put("60", new Integer(86603));
		angleTable.put("63", new Integer(89101));
		angleTable.put("66", new Integer(91355));
		angleTable.put("69", new Integer(93358));
		angleTable.put("72", new Integer(95106));
		angleTable.put("75", new Integer(96593));
		angleTable.put("78", new Integer(97815));
		angleTable.put("81", new Integer(98769));
		angleTable.put("84", new Integer(99452));
		angleTable.put("87", new Integer(99863));
		angleTable.put("90", new Integer(100000));

		Texture bulletResouce = resources.getTexture("actor/building/tower/Bullet" + towerType + ".png");
		sprite = new Sprite(bulletResouce);
		// At angle 45 and speed 30 both components come out as 70711 * 30 = 2121330; reset
		// recomputes them.
		sprite.setOffset(sprite.getWidth() / 2.0f, sprite.getHeight() / 2.0f);
		addChild(sprite);
		// 计算初速度

		speed = 30;
		velX = cos(angle) * speed;
		velY = sin(angle) * speed;
		
		sprite.setRotation(-45);
		// The head is drawn at -45 although the velocity was taken at +45; from here angle holds
		// the rotation that initLayout increments.
		angle = -45;
	}

	/**
	 * Keys exist only for multiples of 3 from 0 to 90, so index must be a multiple of 3 in 0..180;
	 * any other value finds no entry, and unboxing the null throws NullPointerException.
	 */
	private int sin(int index)
	{
		if (index > 90)	// 因为只计算了一半，所以 > 90度的时候用180度差值修正一下
		{
			index = 180 - index;
		}

		return (Integer)angleTable.get(String.valueOf(index));
	}

	/**
	 * Uses cos(a) = sin(90 - a) up to 90 and cos(a) = -sin(a - 90) above it: 72 looks up 18 and
	 * gives 30902, 120 looks up 30 and gives -50000.
	 */
	private int cos(int index)
	{
		int lookup;
		if (index > 90)	// > 90度时余弦为负
		{
			lookup = index - 90;
		}
		else
		{
			lookup = 90 - index;
		}

		int i = (Integer)angleTable.get(String.valueOf(lookup));
		return index > 90 ? -i : i;
	}

	public final void initLayout()
	{
		// 抛物线轨迹，数值放大100000倍
		posX = ((velX * frames / 100000) * scaleFactor) + startOffset;
		// posX grows linearly: with velX 30902 * 30 = 927060 and frames 10 it is 92, before
		// scaleFactor and startOffset apply. posY equals baseSpeed - velY*frames/100000 +
		// frames*frames: with baseSpeed 200, velY 2121330 and frames 2 it is 161, so y first falls
		// and later climbs as the squared term wins. The int product frames*100000*frames stays in
		// range only up to frames 146.
		posY = ((baseSpeed * 100000) - (velY * frames - frames * 100000 * frames)) / 100000;

		subFrame++;
		// subFrame runs 1, 2, 3 and resets on 3, so frames advances once every three ticks.
		if (subFrame > 2)
		{
			frames++;
			subFrame = 0;
		}
		
		// 转动弹头
		angle++;
		sprite.setRotation(angle);

		// Ground is absolute y 384 less the head's offsetY. The projectile is clamped there and
		// the timer destroyed before it leaves its parent, so no later tick moves it.
		if (getAbsoluteY() > 384 - sprite.offsetY)
		{
			timer.destroy();
			posY = 384 - sprite.offsetY;
			
			if (parent != null)
			{
				parent.removeChild(this);
			}
		}
	}

	/**
	 * Must run for the projectile to move, because the constructor never starts the timer. crawl
	 * becomes the speed and the launch angle is 72, so velX uses 30902 and velY 95106 per unit of
	 * speed.
	 */
	public final void reset(int crawl, int startOffset, int baseSpeed, int scaleFactor)
	{
		this.startOffset = startOffset;

		speed = crawl;
		angle = 72;
		velX = cos(angle) * speed;
		velY = sin(angle) * speed;
		this.baseSpeed = baseSpeed;
		this.scaleFactor = scaleFactor;

		timer.start();
	}
}
