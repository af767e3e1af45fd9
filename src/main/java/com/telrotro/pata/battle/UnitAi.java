/*
 * Controls one battle unit through its CardSprite body. bindBody hooks the body's complete and
 * attackEffect events to CompleteHandler and AttackEffectHandler, and setLimits starts a 2000 ms
 * decision timer whose handler may start a 10 ms move timer; these handlers read and write
 * direction, targetX, deferred and the state fields. attackTarget sets a cooldown and plays the
 * attack, performAttack plays trails on the target, and applyDamage may call die, whose dead
 * animation ends with CompleteHandler advancing the body.
 */
package com.telrotro.pata.battle;

import com.telrotro.engine.core.Timer;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Render;
import com.telrotro.pata.battle2.CardSprite;

import java.util.ArrayList;

public final class UnitAi extends BattleEntity {
	
	public static int forwardDir;
	public static int backwardDir;
	
	public static String stateHold, 
	 stateRun, 
	 stateAttack, 
	 stateDead,
	 stateTired;
	 
	public int hitCount = 0;
	/**
	 * Team marker: BattleScreen sets 1 on the enemy units and leaves the player's at 0.
	 */
	public int side = 0;
	/**
	 * Movement sign, forwardDir 1 or backwardDir -1; bindBody sets it to backwardDir, and the move
	 * handlers use it in every step.
	 */
	int direction = 1;
	Hero unitData = null;
	CardSprite body = null;
	public ArrayList queue = null;
	
	/**
	 * Together with currentState, it lets setState skip a state that is already playing;
	 * CompleteHandler unlocks it when an animation ends.
	 */
	Boolean stateLocked = false;
	String currentState = "";
	private Timer decisionTimer = null;
	Timer moveTimer = null;
	
	float targetX = 0;
	
	public Boolean finished = false;
	public Boolean active = true;
	public Boolean dying = false;
	
	public ArrayList statusEffects = new ArrayList();
	public int cooldown = 0;
	public UnitAi target = null;
	
	float leftLimit = 0, rightLimit = 0;
	/**
	 * When set, CompleteHandler replays the finished state instead of its usual follow-up;
	 * attackTarget, enterHold, enterTired and die clear it.
	 */
	Boolean deferred = false;
	public int waitTicks = 0;
	/**
	 * Runs when the state differs from the current one or the lock is off, then plays the matching
	 * animation. Names are compared with ==, so callers pass the static state fields, and body
	 * must be non-null.
	 */
	void setState(String state) {
		if (currentState != state || !stateLocked) {
			stateLocked = true;
			
			currentState = state;
			
			if (currentState == stateRun) {
				body.playWalk();
			}
			
			if (currentState == stateHold) {
				body.playIdle();
			}
			
			if (currentState == stateAttack) {
				body.playAttack();
			}
			
			if (currentState == stateDead) {
				body.playReverse();
			}
			
			if (currentState == stateTired) {
				body.playForwardLoop();
			}
		}
	
	}
	static {
		stateHold = "hold";
		stateRun = "run";
		stateAttack = "attack";
		stateDead = "dead";
		stateTired = "tired";
		
		forwardDir = 1;
		backwardDir = -1;
	}
	
	/**
	 * Each part is checked for null, so a second call has nothing left to do; clearing moveTimer
	 * also makes a pending move tick return early.
	 */
	public final void dispose() {
		if (this.decisionTimer != null) {
			this.decisionTimer.destroy();
			this.decisionTimer = null;
		}
		
		if (this.moveTimer != null) {
			this.moveTimer.destroy();
			this.moveTimer = null;
		}
		
		if (this.body != null) {
			this.body.getEvents().clearListeners();
			this.body = null;
		}
		
		this.unitData = null;
	}

	/**
	 * Stores the x range that DecisionTimerHandler keeps runs within and starts a new 2000 ms
	 * decision timer; the field keeps only the latest timer, which dispose and cancelTimers act
	 * on.
	 */
	public final void setLimits(float f1, float f2) {
		this.leftLimit = f1;
		this.rightLimit = f2;
		this.decisionTimer = new Timer(2000L, 0);
		this.decisionTimer.addListener("timer", new DecisionTimerHandler(this));
		this.decisionTimer.start();
	}

	/**
	 * The amount is taken from currentHp, and a negative amount heals. The value stays
	 * within 0..calcHp(), and reaching 0 calls die before the upper clamp runs.
	 */
	public final void applyDamage(int i1, Boolean b1) {
		if (this.unitData != null && this.body != null) {
			int i2 = 0;
			
			// Unit ids 9 to 12 pass 1 as the last showDamage argument, and all other ids pass 0.
			if (this.unitData.uniqueId == 9 ||
					this.unitData.uniqueId == 10 ||
					this.unitData.uniqueId == 11 ||
					this.unitData.uniqueId == 12) {
				i2 = 1;
			}
			
			// A zero amount shows nothing but still runs the checks below, so a unit already at 0
			// hp calls die again.
			if (i1 != 0) {
				this.body.showDamage(i1, b1, i2);
			}
			
			// For example, currentHp 10 and amount 15 give -5, which is set to 0 before die;
			// amount -20 with calcHp 25 gives 30, lowered to 25.
			this.unitData.currentHp -= i1;
			if (this.unitData.currentHp <= 0) {
				this.unitData.currentHp = 0;
				this.die();
			}
			
			if (this.unitData.currentHp > this.unitData.calcHp()) {
				this.unitData.currentHp = this.unitData.calcHp();
			}
		}
	}

	public final void setUnitData(Hero h1) {
		this.unitData = h1;
	}
	
	/**
	 * Effects are matched by x: every stored effect with s1's x takes its layer, group, animation
	 * and sequence, and s1 is added only when none matches. animation starts as frame*100, so
	 * frame 3 gives 300.
	 */
	public final void addStatusEffect(Render s1) {
		Boolean b1 = false;
		s1.animation = s1.frame*100;
		s1.sequence = s1.layer;
		
		for (int i=0; i < this.statusEffects.size(); i++) {
			Render t1 = (Render)this.statusEffects.get(i);
			if (t1.x == s1.x) { 
				b1 = true; 
				t1.layer = s1.layer;
				t1.group = s1.group;
				// On a match the stored frame takes s1.frame.
				t1.frame = s1.frame;
				t1.animation = s1.animation;
				t1.sequence = s1.sequence;
				
			}
		}
		
		if (b1 == false) {
			this.statusEffects.add(s1);
		}
	}

	public final void attackTarget(UnitAi u2) {
		this.deferred = false;
		
		if (this.cooldown == 0) {
			this.target = u2;
			// For example, maxCharge 40 with calcAttack 30 gives 60, while calcAttack 80 gives 10,
			// which is raised to the floor of 50.
			this.cooldown = this.unitData.maxCharge + (50 - this.unitData.calcAttack());
			if (this.cooldown < 50) { this.cooldown = 50; }
			if (this.unitData.attackPercent < 0) {
				this.cooldown = (int)(this.cooldown/Math.abs((this.unitData.attackPercent/100)));
			}
			this.setState(UnitAi.stateAttack);
		}
	}

	/**
	 * unitData must be set first because uniqueId is read below; the body starts facing
	 * backwardDir, and unit id 4 gets autoAdvance.
	 */
	public final void bindBody(CardSprite c1) {
		this.body = c1;
		this.body.moveAlong(UnitAi.backwardDir);
		this.direction = UnitAi.backwardDir;
		this.body.getEvents().addListener("complete", new CompleteHandler(this));
		this.body.getEvents().addListener("attackEffect", new AttackEffectHandler(this));
		
		if (this.unitData.uniqueId == 4) {
			this.body.autoAdvance = true;
		}
	}

	public final CardSprite getBody() {
		return this.body;
	}

	/**
	 * Returns early when there is no target or the unit is dying. A unit with equipped or
	 * stackCount nonzero plays its tier and targetId trails, skipping any that is -1, and never
	 * trail 2; every other unit plays trail 2.
	 */
	public final void performAttack() {
		if (this.target == null || this.dying == true) {
			return;
		}
	
		if (this.unitData.equipped != 0 || this.unitData.stackCount != 0) {
			if (this.unitData.tier != -1) {
				target.body.playTrail(this.unitData.tier);
			}
			
			if (this.unitData.targetId != -1) {
				target.body.playTrail(this.unitData.targetId);
			}
			
			return;
		}
		
		this.target.body.playTrail(2);
	}

	public final Hero getUnitData() {
		return this.unitData;
	}

	public final void enterHold() {
		this.deferred = false;
		this.setState(UnitAi.stateHold);
	}
	
	public final void enterTired() {
		this.deferred = false;
		this.setState(UnitAi.stateTired);
	}
	
	/**
	 * Removing attackEffect stops the body from triggering performAttack, and dying makes any
	 * pending call return early; the dead animation's complete event then lets CompleteHandler
	 * advance the body.
	 */
	public final void die() {
		this.deferred = false;
		this.setState(UnitAi.stateDead);
		this.body.getEvents().removeListener("attackEffect");
		this.dying = true;
		this.body.locked = true;
	}

	/**
	 * Bosses and elites face forwardDir, and every other unit faces backwardDir.
	 */
	public final void refaceDirection() {
		this.direction = UnitAi.backwardDir;
		
		if (this.unitData.isBoss || this.unitData.isElite) {
			this.direction = UnitAi.forwardDir;
		}
		
		this.body.moveAlong(this.direction);
	}

	/**
	 * Detaches the decision listener but keeps the timer object and moveTimer; body must be
	 * non-null for the advance.
	 */
	public final void cancelTimers() {
		if (this.decisionTimer != null) {
			this.decisionTimer.removeListener("timer");
		}
		
		this.body.advanceStep();
	}

	/**
	 * Uses the same cooldown formula as attackTarget, including the floor of 50, but without the
	 * attackPercent scaling.
	 */
	public final void markFinished() {
		this.finished = true;
		this.cooldown = this.unitData.maxCharge + (50 - this.unitData.calcAttack());
		if (this.cooldown < 50) { this.cooldown = 50; }
	}
}
