/*
 * Turns server responses into game objects. Map-shaped responses arrive as Gson LinkedTreeMap
 * objects, and each value is read with toString and then parsed, so a missing required key throws
 * NullPointerException and text that is not an integer throws NumberFormatException. Heroes, gear,
 * items, drop slots and chapters are taken from the DataManager given to the constructor and
 * changed in place, while player lists are queued into it.
 */
package com.telrotro.pata.scene;

import com.google.gson.internal.LinkedTreeMap;
import com.telrotro.pata.assets.ActorRecord;
import com.telrotro.pata.assets.Chapter;
import com.telrotro.pata.assets.Gear;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Rect2;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.DataManager;

import java.util.ArrayList;

public final class ResponseParser {
    private DataManager gameData = null;

    public ResponseParser(DataManager gameData) {
        this.gameData = gameData;
    }

    public static void parsePlayer(LinkedTreeMap bhs, Player p) {
        // Keys differ from field names: "soul" fills level, "soultime" fills spirit, "lv" fills
        // attack, "size" fills heroCapacity and "inlv" fills territoryLevel.
        p.gold = Integer.parseInt(bhs.get("gold").toString());
        p.gem = Integer.parseInt(bhs.get("gem").toString());
        p.level = Integer.parseInt(bhs.get("soul").toString());
        p.spirit = Integer.parseInt(bhs.get("soultime").toString());
        p.attack = Integer.parseInt(bhs.get("lv").toString());
        p.heroCapacity = Integer.parseInt(bhs.get("size").toString());
        p.territoryLevel = Integer.parseInt(bhs.get("inlv").toString());
        p.name = bhs.get("name").toString();

        // The last three keys are optional; when one is absent, its field keeps its previous
        // value.
        if (bhs.get("uid") != null) {
            p.uid = Long.parseLong(bhs.get("uid").toString());
        }

        if (bhs.get("happy") != null) {
            p.rank = Integer.parseInt(bhs.get("happy").toString());
        }

        if (bhs.get("blist") != null) {
            p.title = bhs.get("blist").toString();
        }
    }

    public final Hero parseActor(LinkedTreeMap bhs) {
        // "id" chooses the hero from the shared data, while typeId is overwritten later from
        // "actorid".
        int typeId = Integer.parseInt(bhs.get("id").toString());
        // The result is thrown away, but parsing still throws if the key is missing or not an
        // integer; the same holds for "part4".
        Integer.parseInt(bhs.get("type").toString());

        Hero actor = this.gameData.getUnit(typeId);

        int recordId1 = Integer.parseInt(bhs.get("part1").toString());
        int recordId2 = Integer.parseInt(bhs.get("part2").toString());
        int recordId3 = Integer.parseInt(bhs.get("part3").toString());
        Integer.parseInt(bhs.get("part4").toString());

        Gear record1 = this.gameData.getRecord(recordId1);
        Gear record2 = this.gameData.getRecord(recordId2);
        Gear record3 = this.gameData.getRecord(recordId3);

        // The fourth slot is always a new body Gear (type 0, id 1, image 1), not looked up.
        Gear record4 = new Gear();
        record4.id = 1;
        record4.type = 0;
        record4.icon = 1;

        // Parts 1 to 3 fill weapon, armor and accessory, and helmet gets the fixed body gear built
        // above.
        actor.helmet = record4;
        actor.weapon = record1;
        actor.armor = record2;
        actor.accessory = record3;

        actor.typeId = Integer.parseInt(bhs.get("actorid").toString());

        actor.cooldownStart = Long.parseLong(bhs.get("ctime").toString());
        actor.exp = Integer.parseInt(bhs.get("exp").toString());
        // exp is assigned directly and is also passed to setExp.
        actor.setExp(actor.exp);

        // The hero is registered back into the shared data before it is returned.
        this.gameData.addUnit(actor);

        return actor;
    }

    public final Hero updateActor(Hero actor, ActorRecord record, int bid) {
        Hero a = actor;
        // When no hero is given, the one for bid is taken from the shared data. Gear is then
        // replaced exactly as in parseActor, and name and description come from the record.
        if (a == null) {
            a = this.gameData.getUnit(bid);
        }

        Gear r1 = this.gameData.getRecord(record.part1);
        Gear r2 = this.gameData.getRecord(record.part2);
        Gear r3 = this.gameData.getRecord(record.part3);

        Gear r4 = new Gear();
        r4.id = 1;
        r4.type = 0;
        r4.icon = 1;

        a.helmet = r4;
        a.weapon = r1;
        a.armor = r2;
        a.accessory = r3;

        a.name = record.name;
        a.description = record.info;

        return a;
    }

    public final Item parseDropInfo(String response, int number) {
        Item slot = null;
        // Expects "id-durability-timestamp"; e.g. "12-3-500" with number 2 gives slot 12 with
        // durability 3, slot 2 and timestamp 500. Missing or empty later parts default to 0, and
        // an empty string or an id of 0 or less returns null.
        String[] drops = response.split("-");

        if (drops.length > 0 && drops[0].length() > 0) {
            int id = Integer.parseInt(drops[0]);
            int live = 0;
            Long timestamp = Long.valueOf(0L);

            if (drops.length > 1 && drops[1].length() > 0) {
                live = Integer.parseInt(drops[1]);
            }

            if (drops.length > 2 && drops[2].length() > 0) {
                timestamp = Long.valueOf(Long.parseLong(drops[2]));
            }

            if (id > 0) {
                slot = this.gameData.getSlot(id);
                slot.durability = live;
                slot.slot = number;
                slot.timestamp = timestamp;
            }
        }

        return slot;
    }

    public final void loadPlayers(ArrayList data) {
        ArrayList datas = (ArrayList) data;
        Player player = null;
        // Each entry becomes a new Player and is queued without any duplicate check.
        for (LinkedTreeMap bhs : (ArrayList<LinkedTreeMap>)datas) {
            player = new Player();
            parsePlayer(bhs, player);
            this.gameData.enqueueUnit(player);
        }
    }

    public final Skill parseItem(LinkedTreeMap bhs) {
        int itemType = Integer.parseInt(bhs.get("id").toString());
        int num = Integer.parseInt(bhs.get("num").toString());
        Skill item = this.gameData.getItem(itemType);
        // count is set on the item object held by the shared data.
        item.count = num;
        return item;
    }

    public final void syncPlayers(ArrayList data) {
        ArrayList datas = (ArrayList)data;
        // Pending players are cleared first, so afterwards the pending list holds only the new
        // entries from this response.
        this.gameData.clearPending();
        for (LinkedTreeMap bhs : (ArrayList<LinkedTreeMap>)datas) {
            Player member = new Player();
            parsePlayer(bhs, member);

            Boolean exits = false;
            for (int j = 0; j < this.gameData.getMarchQueue().size(); j++) {
                // A player is skipped when its uid matches anyone in the march queue or the
                // current unit. Entries in the same response are not checked against each other,
                // so a duplicate is pushed twice.
                if (((Player)this.gameData.getMarchQueue().get(j)).uid.equals(member.uid)) {
                    exits = true;
                }
            }

            if (member.uid.equals(this.gameData.getCurrentUnit().uid)) {
                exits = true;
            }

            if (!exits) {
                this.gameData.pushPending(member);
            }
        }
    }

    public final Chapter parseChapterProgress(LinkedTreeMap bhs) {
        int taskType = Integer.parseInt(bhs.get("id").toString());
        Chapter task = this.gameData.getPlan(taskType);
        // "step" is split on "|", escaped because split takes a regex, and each part is split on
        // "-"; e.g. "3-1-7" sets bottom to 7 on every action whose left is 3 and top is 1. Parts
        // with an empty first field are skipped, and a non-empty part with fewer than three fields
        // throws ArrayIndexOutOfBoundsException.
        String[] processes = bhs.get("step").toString().split("\\|");
        for (String s : processes) {
            String[] arr = s.split("-");
            if (arr[0].length() > 0) {
                int smallType = Integer.parseInt(arr[0]);
                int bigType = Integer.parseInt(arr[1]);
                int left = Integer.parseInt(arr[2]);
                for (int j = 0; j < task.actions.size(); j++) {
                    Rect2 process = (Rect2) task.actions.get(j);
                    if (process.left == smallType && process.top == bigType) {
                        process.bottom = left;
                    }
                }
            }
        }

        return task;
    }
}
