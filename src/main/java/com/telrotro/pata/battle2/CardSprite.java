/*
 * Drives one battle card's animated body and its head, weapon and shield attachments, and composes
 * them into one cached texture. setBody must come first: it hooks EnterFrameHandler onto the body.
 * On each frame change that handler fires attackEffect at hitFrame, reacts when the current
 * segment's end is reached, and calls updateParts to move the attachments to that frame's points
 * in LevelData.framePoints. The play methods pick a segment by setting targetFrame and starting
 * the body at the segment's first frame. Effects added to the card relay their change events
 * through ChangeHandler.
 */
package com.telrotro.pata.battle2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.telrotro.nodes.SceneNode;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.LevelData;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.effect.LevelEffect;
import com.telrotro.pata.effect.ParticleSpawner;
import com.telrotro.pata.effect.PopAnimator;
import com.telrotro.engine.graphics.TextNode;

public final class CardSprite extends SceneNode{
	Sprite body =null;
	private Sprite headPart =null;
	private Sprite weaponPart =null;
	private Sprite shieldPart =null;

	/**
	 * One-based body frame numbers where each segment starts; a segment ends one frame before the
	 * next segment's start, so idleFrame 1 and moveFrame 5 give an idle run over frames 1 to 4.
	 */
	public int idleFrame=1;
	public int attackFrame=1;
	public int moveFrame=1;
	public int endFrame=1;
	public int loopStart=0;
	public int hitFrame=1;
	/**
	 * Flags read by EnterFrameHandler at a segment's end: flipped restarts idle, reverse restarts
	 * playForwardLoop, and autoAdvance pauses on attackFrame; locked makes the segment-changing
	 * play methods do nothing.
	 */
	public Boolean flipped=false;
	public Boolean autoAdvance=false;
	public Boolean locked=false;
	public Boolean reverse=false;
	/**
	 * Zero-based index of the current segment's last frame; EnterFrameHandler acts once
	 * getFrameIndex reaches targetFrame + 1.
	 */
	int targetFrame=0;
	private SceneManager battle=null;
	private Event enterFrameEvent =new Event("enterFrame");
	Event completeEvent=new Event("complete");
	private Texture cachedBitmap =null;
	/**
	 * Reused 4x5 color matrix buffer for the tint in drawPart.
	 */
	private float[] colorMatrixValues=new float[20];
	/**
	 * Scales the wrapped node by 1.06 on both axes; updateParts later multiplies attachment x
	 * offsets by this x scale.
	 */
	public CardSprite(Sprite sprite,SceneManager manager){
		super(sprite);
		battle=manager;
		this.target.setScaleX(1.06F);
		this.target.setScaleY(1.06F);
	}
	
	/**
	 * The matrix rotates first and then scales, both around the part's offset. It then moves that
	 * offset onto the slot's point in the first frame of LevelData.framePoints, or shifts it by a
	 * fixed 105.5, 90.5 for the body (slot -1).
	 */
	private void drawPart(Sprite part,int slot,Canvas ca){
		float sx=part.getScaleX();
		float sy=part.getScaleY();
		Matrix m=new Matrix();
		m.setScale(sx, sy,part.offsetX,part.offsetY);
		if(slot!=-1){
		m.postTranslate(-part.offsetX+LevelData.framePoints[0][slot][0],-part.offsetY+LevelData.framePoints[0][slot][1]);
		}else{
			m.postTranslate(105.5F,90.5F);
		}
		m.preRotate(part.resolveRotation(),part.offsetX,part.offsetY);
		Paint paint=new Paint();
		
		// tint the part by its red, green and blue components
		if(part.pressed){
			// Each color channel is multiplied by its component over 255 and alpha is kept, so
			// components 255, 128, 0 keep red, roughly halve green and remove blue.
			float red = part.triangleIndices[0];
			float green = part.triangleIndices[1];
			float blue = part.triangleIndices[2];
			colorMatrixValues[0] =red/255.0F;
			colorMatrixValues[1] = 0F;
			colorMatrixValues[2] = 0F;
			colorMatrixValues[3] = 0F;
			colorMatrixValues[4] = 0F;
			colorMatrixValues[5] = 0F;
			colorMatrixValues[6] = green/255.0F;
			colorMatrixValues[7] = 0F;
			colorMatrixValues[8] = 0F;
			colorMatrixValues[9] = 0F;
			colorMatrixValues[10] = 0F;
			colorMatrixValues[11] = 0F;
			colorMatrixValues[12] = blue/255.0F;
			colorMatrixValues[13] = 0F;
			colorMatrixValues[14] = 0F;
			colorMatrixValues[15] = 0F;
			colorMatrixValues[16] = 0F;
			colorMatrixValues[17] = 0F;
			colorMatrixValues[18] = 1F;
			colorMatrixValues[19] = 0F;
			ColorMatrix colorMatrix = new ColorMatrix();
			colorMatrix.set(colorMatrixValues);
			paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		}
		ca.drawBitmap(part.getBitmap(),m,paint);
	}

	/**
	 * Only sets the body's enabled flag; the locked field is separate and left untouched.
	 */
	private void setLocked(Boolean enabled){
		body.enabled=enabled;
	}
	/**
	 * Places each attachment that is set at its point for the current one-based body frame,
	 * measured from the body's offset, with x multiplied by the node's x scale: a point x of 40
	 * and offsetX of 30 give 10 × 1.06 = 10.6. Needs body set.
	 */
	final void updateParts(){
		if(headPart!=null){
		headPart.posX=LevelData.framePoints[body.getFrameIndex()-1][0][0]-body.offsetX;
		headPart.posY=LevelData.framePoints[body.getFrameIndex()-1][0][1]-body.offsetY;
		headPart.setRotation(LevelData.framePoints[body.getFrameIndex()-1][0][2]);
		headPart.posX*=target.getScaleX();
		}
		if(weaponPart!=null){
			int frame=body.getFrameIndex()-1;
			weaponPart.posX=LevelData.framePoints[frame][1][0]-body.offsetX;
			// The weapon's y is placed 2 units less than its stored point.
			weaponPart.posY=LevelData.framePoints[frame][1][1]-body.offsetY-2;
			weaponPart.setRotation(LevelData.framePoints[frame][1][2]);
			weaponPart.posX*=target.getScaleX();
		}
		if(shieldPart!=null){
			shieldPart.posX=LevelData.framePoints[body.getFrameIndex()-1][2][0]-body.offsetX;
			shieldPart.posY=LevelData.framePoints[body.getFrameIndex()-1][2][1]-body.offsetY;
			shieldPart.setRotation(LevelData.framePoints[body.getFrameIndex()-1][2][2]);
			shieldPart.posX*=target.getScaleX();
		}
	}
	/**
	 * The attack segment runs from attackFrame until endFrame is reached.
	 */
	public final void playAttack(){
		if(!locked){
			targetFrame=endFrame-1;
			body.setFrameAnimated(attackFrame);
		}
	}
	/**
	 * Keeps the attachments aligned after the base class moves the node.
	 */
	@Override
	public final void moveAlong(int index){
		super.moveAlong(index);
		updateParts();
	}
	/**
	 * Frames counted since playEffect started its effect; FrameCounterHandler increments it.
	 */
	int frameCounter=0;
	/**
	 * Only kind 2 does anything. It adds effect 7 at -54, -34 and starts the walk segment at once.
	 * FrameCounterHandler then starts the attack at frame 10 and, at frame 15, plays trails 5 and
	 * 6 on the linked card and disposes the effect.
	 */
	public final void playEffect(int kind,CardSprite linked){
		
		if(kind==2){
			   final LevelEffect e=new LevelEffect(7,battle.scene);
			   e.posY=-34;
			   e.posX=-54;
			   target.addChild(e);
			   frameCounter=0;
			   e.addListener("enterFrame",new FrameCounterHandler(this,linked,e));
			   e.initLayout();
			   this.playWalk();
			   }
	}
	/**
	 * Shows d as popping text: white size 22 by default, red size 30 for a critical hit, green for
	 * a negative d (shown as its absolute value), with green winning when both apply; non-heals
	 * also emit particles in direction dir.
	 */
	public final void showDamage(int d,Boolean crit,int dir){
		final TextNode t=new TextNode();
		t.bold=true;
		t.fontName="arial";
		t.fontSize=22;
		t.color=Color.WHITE;
		t.align=TextNode.ALIGN_CENTER;
		Boolean heal=false;
		if(crit){
			playTrail(20);
			t.fontSize=30;
			t.color=Color.RED;
		}
		if(d<0){
			heal=true;
			t.color=Color.GREEN;
			d=Math.abs(d);
		}
		t.setText(String.valueOf(d));
		target.addChild(t);
		PopAnimator p=new PopAnimator(t);
		// The pop follows the way the card faces, taken from the sign of its x scale.
		if(target.getScaleX()<0){
			p.start(-1);
		}else{
		    p.start(1);
		}
		if(!heal&&target!=null){
			ParticleSpawner e=new ParticleSpawner(battle.scene);
			e.posY=-40;
			   if(target.getScaleX()<0){
				   e.setScaleX(-1);
			   }
			   target.addChild(e);
			   e.emit(dir);
		}
		
	}
	/**
	 * Must run before any other method that touches the body; lastFrame starts at the current
	 * frame so the handler reacts only to later changes.
	 */
	public final void setBody(Sprite sprite){
		body=sprite;
		target.addChild(body);
		lastFrame=body.getFrameIndex();
		body.addListener("enterFrame",new EnterFrameHandler(this));
	}
	int lastFrame;

	/**
	 * Lets handlers such as ChangeHandler re-send events to this card's listeners.
	 */
	protected final void dispatch(Event e) {
		events.dispatch(e);
	}
	/**
	 * Adds the effect 24 units up, mirrored when the card's x scale is negative, except for effect
	 * 2.
	 */
	public final void playTrail(int effectId){
		if(target!=null){
			final LevelEffect effect=new LevelEffect(effectId,battle.scene);
			effect.posY=-24;
			if(target.getScaleX()<0&&effectId!=2){
				   effect.setScaleX(-1);
            }
			target.addChild(effect);
			effect.addListener("change", new ChangeHandler(this));
			// Effect 41 clears the body's enabled flag until the effect reports complete, when
			// onComplete sets it again.
			if(effectId==41){
				setLocked(false);
				effect.addListener("complete", new CompleteHandler(this));
			}
			   effect.initLayout();
		}
	}
	/**
	 * Each part setter drops the cached composition so renderToSprite redraws with the new part.
	 */
	public final void setHeadPart(Sprite part){
		headPart =part;
		cachedBitmap =null;
		target.addChild(headPart);
		target.addChild(body);
		updateParts();
	}
	public final void setWeaponPart(Sprite part){
		weaponPart =part;
		cachedBitmap =null;
		target.addChild(weaponPart);
		updateParts();
	}
	public final void playWalk(){
		if(!locked){
			targetFrame=attackFrame-1;
			body.setFrameAnimated(moveFrame);
		}
	}
	public final void setShieldPart(Sprite p){
		shieldPart =p;
		cachedBitmap =null;
		target.addChild(shieldPart);
		updateParts();
	}
	public final void playIdle(){
		if(!locked){
			targetFrame=moveFrame-1;
			body.setFrameAnimated(idleFrame);
		}
	}
	/**
	 * Runs from endFrame until frame loopStart - 1 is reached, or to the last texture when
	 * loopStart is 0, and clears reverse so the end is not looped.
	 */
	public final void playReverse(){
		if(!locked){
		reverse=false;
		if(loopStart==0)
			targetFrame=body.textures.size()-1;
		else
			targetFrame=loopStart-2;
		body.setFrameAnimated(endFrame);
		}
	}
	/**
	 * Sets reverse so EnterFrameHandler calls this again at each end, looping from loopStart to
	 * the last texture; with loopStart 0 the body is just set to its last frame.
	 */
	public final void playForwardLoop(){
		if(!locked){
		reverse=true;
		if(loopStart==0)
			body.setFrameStatic(body.textures.size());
		else{
			targetFrame=body.textures.size()-1;
			body.setFrameAnimated(loopStart);
		}
		}
	}
	public final void resetToIdle(){
		reverse=false;
		playIdle();
	}
	/**
	 * Freezes the body and snaps the attachments to its current frame.
	 */
	public final void advanceStep(){
		body.pause();
		updateParts();
	}
	// composes body and parts into one texture, cached per part combination
	public final Sprite renderToSprite(){
	    if (cachedBitmap !=null) {
	      return new Sprite(cachedBitmap);
	    }
	    // Requires head, weapon and shield all to be set, since their names key the scene-wide
	    // texture store that cards with the same parts share.
	    cachedBitmap = battle.scene.getNamedTexture(headPart.name, weaponPart.name, shieldPart.name);
	    if (cachedBitmap !=null) {
	      return new Sprite(cachedBitmap);
	    }
	    Bitmap b=Bitmap.createBitmap(256,256,Bitmap.Config.ARGB_4444);
	    Canvas c=new Canvas(b);
	    // The composition always uses body frame 1 and the first frame's attachment points, and
	    // leaves the body set to frame 1.
	    body.setFrameStatic(1);
	    c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
	    // Draw order sets layering: head under the body, weapon and shield over it.
	    drawPart(headPart,0,c);	
	    drawPart(body,-1,c);
	    drawPart(weaponPart,1,c);
	    drawPart(shieldPart,2,c);
	   cachedBitmap =new Texture(b,232,165);
	   battle.scene.addNamedTexture(headPart.name, weaponPart.name, shieldPart.name, cachedBitmap);
	    return new Sprite(cachedBitmap);
	}
	/**
	 * Called by CompleteHandler when effect 41 finishes.
	 */
	protected final void onComplete() {
		setLocked(true);
	}

}
