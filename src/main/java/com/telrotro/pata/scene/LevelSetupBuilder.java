/*
 * Builds the ItemInfo that describes a stage before battle. createLevelInfo sets the title,
 * objective text and a currentSlot of 180, flags the stage's reward heroes, then calls
 * fillLevelInfo. fillLevelInfo adds the player's team, sets the reward heroes' levels at random
 * from the stage code and copies battle items into three slots, reading the current player from
 * the SceneManager. The info and its SaveState end up linked both ways through effect and account.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.SaveState;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.assets.Stage;
import com.telrotro.pata.data.SceneManager;

import java.util.ArrayList;

public final class LevelSetupBuilder {
    private SceneManager resources = null;

    public LevelSetupBuilder(SceneManager resources) {
        this.resources = resources;
    }

    public final ItemInfo createLevelInfo(Stage stage) {
        ItemInfo info = new ItemInfo();
        info.itemDesc = stage.title;
        info.effect = new SaveState();
        // Only stars values 0 and 1 set an objective; any other value leaves itemName and
        // currentSlot at their defaults.
        if (stage.stars == 0) {
            info.itemName = "杀死所有敌人";
            info.effect.currentSlot = 180;
        }
        if (stage.stars == 1) {
            info.itemName = "时间内保证队伍生存";
            info.effect.currentSlot = 180;
        }
        // The Hero objects in stage.rewards are flagged in place, not copied: each becomes
        // isElite, and those with equipped == 1 also isBoss.
        ArrayList rewards = new ArrayList();
        for (int i = 0; i < stage.rewards.size(); i++) {
            Hero actor = (Hero) stage.rewards.get(i);
            actor.isElite = true;
            if (actor.equipped == 1) {
                actor.isBoss = true;
            }
            rewards.add(actor);
        }
        info.effect.skills = rewards;
        info.icon = stage;
        fillLevelInfo(info);
        return info;
    }

    /**
     * Expects info.effect and info.icon to be set, as createLevelInfo does; it dereferences both.
     */
    public final void fillLevelInfo(ItemInfo info) {
        int i;
        Player player = this.resources.data.getCurrentUnit();
        ArrayList items = new ArrayList();
        // With all three battleHeroes empty, heroes come from the config list: only the first when
        // territoryLevel is below 4, otherwise up to three.
        if (player.battleHeroes[0] == null && player.battleHeroes[1] == null && player.battleHeroes[2] == null) {
            for (i = 0; i < this.resources.data.getCurrentUnit().config.getHeroes().size(); i++) {
                if (this.resources.data.getCurrentUnit().territoryLevel < 4 && i > 0) {
                    break;
                } else if (i >= 3) {
                    break;
                } else {
                    Hero hero = (Hero) this.resources.data.getCurrentUnit().config.getHeroes().get(i);
                    // currentHp is reset from calcHp() on the player's own Hero objects, so the
                    // team's stored health changes too.
                    hero.currentHp = hero.calcHp();
                    items.add(hero);
                }
            }
        } else {
            for (i = 0; i < this.resources.data.getCurrentUnit().battleHeroes.length; i++) {
                Hero hero = this.resources.data.getCurrentUnit().battleHeroes[i];
                if (hero != null) {
                    hero.currentHp = hero.calcHp();
                    items.add(hero);
                }
            }
        }
        info.effect.items = items;
        // items is reused from here on to hold the reward heroes placed in skills by
        // createLevelInfo.
        items = info.effect.skills;
        Skill[] slots = new Skill[3];
        // Locked stages keep the reward heroes' levels as they are.
        if (!info.icon.locked) {
            // The stage code holds the "min-max" range for the random enemy level
            String[] bounds = info.icon.code.split("-");
            int min = Integer.parseInt(bounds[0]);
            int max = Integer.parseInt(bounds[1]);
            // Levels fall in [min, max): with code "3-7", Math.random() times 4 plus 3 truncates
            // to 3, 4, 5 or 6, so max itself is never drawn.
            for (int i2 = 0; i2 < items.size(); i2++) {
                ((Hero) items.get(i2)).level = (int) (Math.random() * (max - min) + min);
            }
        }
        // slots has three entries, so battleItems must have no more than three.
        for (int i3 = 0; i3 < this.resources.data.getCurrentUnit().battleItems.length; i3++) {
            // Each non-null item is copied and the copy's count capped at maxCount; null entries
            // leave that slot null.
            if (this.resources.data.getCurrentUnit().battleItems[i3] != null) {
                Skill skill = this.resources.data.getCurrentUnit().battleItems[i3].copy();
                if (skill.count > skill.maxCount) {
                    skill.count = skill.maxCount;
                }
                slots[i3] = skill;
            }
        }
        info.effect.slots = slots;
        info.effect.settings = this.resources.data.getTier(info.quantity);
        // account points the SaveState back at its ItemInfo, so either can reach the other.
        info.effect.account = info;
    }
}
