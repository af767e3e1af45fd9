package com.telrotro.pata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.battle.UnitAi;
import com.telrotro.pata.scene2.ResultScene;
import com.telrotro.pata.scene2.TownScene;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The battle job, reached from a map task as the player does, and the rules it rests on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BattleJobTest {

	private static int accounts;

	/** Registers a new account on the title, presses start and waits in the home. */
	private static Host enterHome() throws Exception {
		return Host.enterHome("bat" + (++accounts));
	}

	/**
	 * Home → map → start on the first point (the slime party, levels 1): the task is paid and the
	 * battle opens; returns its BattleScreen as soon as its timer runs and it is drawn.
	 */
	private static Object startMapBattle(Host host) {
		host.tapOn("ui/Button_Map.png", 2000);
		host.tapOn("ui/Button_Next.png");
		for (int i = 0; i < 50; i++) {
			Object scene = host.screen();
			if (scene instanceof ResultScene && Host.field(scene, "settlement") != null && Host.field(Host.field(scene, "settlement"), "timer") != null
					&& host.shows("ui/Battle_Self_Team.png")) {
				return Host.field(scene, "settlement");
			}
			host.run(Host.FRAME_MS);
		}
		throw new AssertionError("no battle in " + host.show());
	}

	private static void set(Object owner, String name, Object value) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(owner, value);
	}

	private static Object call(Object owner, String name, Object... args) throws Exception {
		for (Method m : owner.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(owner, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static boolean shows(Host host, String line) {
		for (String l : host.show()) {
			if (l.startsWith(line)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The battle list fights the point's party; an item button uses a potion; the won battle
	 * shows its drops, the return button settles experience and result and opens the home, and
	 * the server holds the new state on the next launch.
	 */
	@Test
	public void aMapBattleIsWonItsRewardsShownAndSettled() throws Exception {
		Host host = enterHome();
		Player me = host.scenes().data.getCurrentUnit();
		int exps = Host.server().calls("GameActor.addExp"), battles = Host.server().calls("GamePlayer.battle");
		Object battle = startMapBattle(host);
		// The warrior of the battle list (orb, name, level) against the three portraits of the party.
		assertTrue(host.show().toString(), host.shows("战士") && host.shows("25/25") && host.shows("03:00"));
		assertEquals(2, host.show().stream().filter(l -> l.startsWith("icon/head/1.png")).count());
		assertTrue(host.shows("icon/head/3.png") && host.shows("ui/Item_Select.png"));
		assertTrue(shows(host, "text \"2\" at 592,446"));
		host.tap(579, 433);
		host.run(100);
		assertTrue(host.show().toString(), shows(host, "text \"1\" at 592,446"));

		// A fallen enemy's portrait is flagged while the next one comes in.
		boolean flagged = false;
		for (int i = 0; i < 30 && !host.shows("ui/Miss_Cpl.png"); i++) {
			host.run(500);
			flagged |= host.shows("ui/Dead_Flag.png");
		}
		assertTrue(flagged);
		assertTrue(host.show().toString(), host.shows("ui/Miss_Cpl.png"));
		assertEquals(Boolean.TRUE, Host.field(battle, "finished"));
		host.run(5000);
		assertTrue(host.show().toString(), host.shows("石料 x 2") && host.shows("木材 x 1") && host.shows("小血瓶 x 1"));
		host.tapOn("ui/Button_Next.png", 3000);
		assertTrue(host.screen() instanceof TownScene);
		assertTrue(host.show().toString(), host.shows("18/20"));
		assertEquals(exps + 1, Host.server().calls("GameActor.addExp"));
		assertEquals(battles + 1, Host.server().calls("GamePlayer.battle"));
		// Two slimes (5 each) and a goblin (8), all at level 1; one potion used, one dropped.
		Hero warrior = (Hero) me.config.getHeroes().get(0);
		assertEquals(18, warrior.exp);
		assertEquals(2, Host.held(me, 1));
		assertEquals(7, Host.held(me, 13));
		assertEquals(1, Host.held(me, 20));

		host = Host.relaunch();
		me = host.scenes().data.getCurrentUnit();
		assertEquals(18, ((Hero) me.config.getHeroes().get(0)).exp);
		assertEquals(2, Host.held(me, 1));
		assertEquals(7, Host.held(me, 13));
		assertEquals(1, Host.held(me, 20));
	}

	/**
	 * The task button shows the battle's conditions; stop pauses the fight and resume goes on;
	 * quitting asks first and then counts as a loss: no drops, the used potion is settled, and
	 * the home opens.
	 */
	@Test
	public void stopPausesAndQuittingAsksThenCountsAsALoss() throws Exception {
		Host host = enterHome();
		Player me = host.scenes().data.getCurrentUnit();
		int exps = Host.server().calls("GameActor.addExp"), battles = Host.server().calls("GamePlayer.battle");
		Object battle = startMapBattle(host);
		host.tapOn("ui/Button_Task_Info.png");
		assertTrue(host.show().toString(), host.shows("消灭所有敌人") && host.shows("已方全灭"));
		host.tapOn("ui/Button_Task_Info.png");
		assertFalse(host.shows("消灭所有敌人"));
		host.tap(579, 433);
		host.run(100);
		host.tapOn("ui/Button_Setting_2.png");
		assertEquals(Boolean.FALSE, Host.field(battle, "running"));
		assertTrue(host.shows("ui/Button_Goon_Game.png") && host.shows("ui/Button_Exit_Game.png"));
		int ticks = (Integer) Host.field(battle, "tickCounter");
		host.run(2000);
		assertEquals(ticks, Host.field(battle, "tickCounter"));
		assertTrue(host.shows("03:00"));
		host.tapOn("ui/Button_Goon_Game.png");
		assertEquals(Boolean.TRUE, Host.field(battle, "running"));
		assertFalse(host.shows("ui/Button_Exit_Game.png"));
		host.run(200);
		assertTrue(ticks < (Integer) Host.field(battle, "tickCounter"));

		host.tapOn("ui/Button_Setting_2.png");
		host.tapOn("ui/Button_Exit_Game.png", 300);
		assertTrue(host.show().toString(), host.shows("确定要退出任务？（会作为失败处理）"));
		assertEquals(Boolean.FALSE, Host.field(battle, "running"));
		assertFalse(host.shows("ui/Miss_Fail.png"));
		host.tapOn("ui/Button_Ok_3.png", 1000);
		assertTrue(host.show().toString(), host.shows("ui/Miss_Fail.png"));
		assertEquals(Boolean.FALSE, Host.field(battle, "finished"));
		host.run(4000);
		assertTrue(host.screen() instanceof TownScene);
		assertEquals(exps + 1, Host.server().calls("GameActor.addExp"));
		assertEquals(battles + 1, Host.server().calls("GamePlayer.battle"));
		assertEquals(1, Host.held(me, 1));
		assertEquals(5, Host.held(me, 13));
	}

	/**
	 * The rules under the fight, on a held battle: a landed hit does 2 × magic − defence times
	 * 0.9 to 1.1 (× 1.5 on a critical), at least 1, and gives the player's fighter 5 energy; a
	 * picked-up skill is used only once the energy holds its cost, which an energy orb fills; and
	 * running out of time is a loss even when the last enemy falls on the same tick.
	 */
	@Test
	public void damageSkillReadinessAndTimeOutRules() throws Exception {
		Host host = enterHome();
		Object battle = startMapBattle(host);
		UnitAi warrior = (UnitAi) Host.field(battle, "leftFighter"), slime = (UnitAi) Host.field(battle, "rightFighter");
		Hero w = warrior.getUnitData(), s = slime.getUnitData();
		// The slime is made to last and as quick as the warrior, so every hit lands. The fight is
		// held as the stop button does, without its menu over the field; a swing under way lands.
		s.hpBonus = 10000;
		s.currentHp = s.calcHp();
		s.attackBonus = 2;
		set(battle, "running", false);
		host.run(1500);
		int energy = (Integer) Host.field(battle, "energy");
		assertTrue(energy < 50);

		// The pickups: a skill, useless until the energy holds 50, then an energy orb.
		call(battle, "spawnPickup", 1);
		host.run(1000);
		host.tapOn("ui/Skill_Board.png", 600);
		Object skill = ((Object[]) Host.field(battle, "skillSlots"))[0];
		assertNotNull(skill);
		int hp = w.currentHp + s.currentHp, effects = warrior.statusEffects.size() + slime.statusEffects.size();
		host.tap(404, 433);
		host.run(1500);
		assertEquals(energy, Host.field(battle, "energy"));
		assertEquals(hp, w.currentHp + s.currentHp);
		assertEquals(effects, warrior.statusEffects.size() + slime.statusEffects.size());
		call(battle, "spawnPickup", 0);
		host.run(1000);
		host.tapOn("ui/Icon_Energy.png", 600);
		assertEquals(energy + 50, Host.field(battle, "energy"));
		host.tap(404, 433);
		host.run(1500);
		assertEquals(energy, Host.field(battle, "energy"));
		assertTrue(w.currentHp + s.currentHp != hp || warrior.statusEffects.size() + slime.statusEffects.size() != effects);
		set(battle, "energy", 0);

		// Damage: the warrior (magic 6) on the slime (defence 1), elements 1 and 2: 11 before the
		// roll; the slime (magic 1) on the warrior (defence 4) only ever does 1.
		for (UnitAi u : new UnitAi[] {warrior, slime}) {
			u.statusEffects.clear();
			u.getUnitData().magicPercent = u.getUnitData().defensePercent = u.getUnitData().attackPercent = 0;
			u.getUnitData().overrideRange = 0;
		}
		warrior.target = slime;
		slime.target = warrior;
		for (int i = 1; i <= 20; i++) {
			s.currentHp = s.calcHp();
			call(battle, "performAttack", warrior);
			int damage = s.calcHp() - s.currentHp;
			assertTrue("damage " + damage, List.of(9, 10, 11, 12, 13, 15, 16, 18).contains(damage));
			assertEquals(Math.min(150, 5 * i), Host.field(battle, "energy"));
			w.currentHp = 20;
			call(battle, "performAttack", slime);
			assertEquals(19, w.currentHp);
		}

		// Time out: the last round ends on the tick the last enemy falls, and that is a loss.
		set(battle, "running", true);
		((List) Host.field(battle, "rightTeam")).retainAll(List.of(slime));
		s.currentHp = 0;
		set(battle, "roundsLeft", 1);
		set(battle, "tickCounter", 199);
		host.run(1000);
		assertTrue(((List) Host.field(battle, "rightTeam")).isEmpty());
		assertEquals(Boolean.FALSE, Host.field(battle, "finished"));
		assertTrue(host.show().toString(), host.shows("ui/Miss_Fail.png"));
	}
}
