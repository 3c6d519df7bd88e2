// Stands in for the backend's room gift activity (the rocket): its levels as the operators set them
// (State.rocketLevels), each room's progress today from the gifts sent in it, and the coins its completed levels
// gave the room's top three givers (State.rocketRewards), told to the room as the room events the app takes.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Api.on;
import static server.Json.arr;
import static server.Json.obj;

final class RocketApi {
    static final String CODE = "lantaRenSendGiftActivity";
    static final long DAY = 86_400_000L;

    static void register() {
        // A gift sent in a room moves the room's rocket.
        Api.Handler send = Api.ROUTES.get("gift/send/gift");
        on("gift/send/gift", r -> {
            Object out = send.handle(r);
            State.Room room = r.has("roomId") ? r.st.rooms.get(r.s("roomId")) : null;
            if (room != null && !r.st.rocketLevels.isEmpty()) {
                int level = settle(r.st, room);
                r.st.broadcast(room, "voice_room_send_gift_activity_gear_update", obj("currentGearIndex", level,
                        "activityGearCompletedDiamondNum", String.valueOf(done(r.st, room, level)),
                        "activityGearDiamondNum", String.valueOf(r.st.rocketLevels.get(level)[0]), "activityGearProgress", String.valueOf(percent(r.st, room, level))));
            }
            return out;
        });
        on("activity/getActivityList", r -> {
            List<Object> out = new ArrayList<>();
            if (r.st.rocketLevels.isEmpty()) return out;
            State.Room room = r.st.room(r.need("roomId"));
            out.add(obj("activityCode", CODE, "activityCover", r.st.rootUrl + "upload/act/rocket.png", "activityCoverResourceType", "IMAGE",
                    "activitySource", r.s("activitySource", "VOICE_ROOM"), "activityProgress", String.valueOf(percent(r.st, room, settle(r.st, room)))));
            return out;
        });
        on("activity/getActivityDesc", r -> {
            if (r.st.rocketLevels.isEmpty() || !CODE.equals(r.s("activityCode"))) throw new Api.Fail(400, "no such activity");
            State.Room room = r.st.room(r.need("roomId"));
            settle(r.st, room);
            List<Object> gears = new ArrayList<>();
            for (int i = 0; i < r.st.rocketLevels.size(); i++) {
                List<Object> users = new ArrayList<>();
                for (String[] x : rewardsToday(r.st, room)) if (x[2].equals(String.valueOf(i + 1))) users.add(obj("avatar", r.st.users.get(x[1]).avatar));
                gears.add(obj("activityGearConfId", String.valueOf(i + 1), "activityGearDiamondNum", String.valueOf(r.st.rocketLevels.get(i)[0]),
                        "activityGearCompletedDiamondNum", String.valueOf(done(r.st, room, i)), "activityGearProgress", String.valueOf(percent(r.st, room, i)),
                        "activityGearPic", r.st.rootUrl + "upload/act/level" + (i + 1) + ".png", "activityGearPicResourceType", "IMAGE",
                        "activityGearRewardList", arr(obj("activityGearRewardConfId", String.valueOf(i + 1), "activityGearRewardPic", r.st.rootUrl + "upload/act/coins.png")),
                        "activityGearRewardUserVOList", users));
            }
            long now = System.currentTimeMillis();
            return obj("activityCover", r.st.rootUrl + "upload/act/rocket.png", "activityGearDescList", gears, "countdown", ((now / DAY + 1) * DAY - now) / 1000);
        });
        // The rocket's rewards I got in the room, newest first.
        on("activity/getActivityRewardRecord", r -> {
            State.Room room = r.st.room(r.need("roomId"));
            settle(r.st, room);
            List<Object> out = new ArrayList<>();
            synchronized (r.st) {
                for (String[] x : r.st.rocketRewards)
                    if (x[0].equals(room.id) && x[1].equals(r.me().id))
                        out.add(0, obj("name", "Level " + x[2] + " reward: " + x[3] + " coins", "sum", x[3], "rewardTime", Long.parseLong(x[4])));
            }
            return out;
        });
    }

    /** The gift value the room took in today. */
    static long total(State st, State.Room room) {
        long since = System.currentTimeMillis() / DAY * DAY, sum = 0;
        for (State.GiftTx t : st.giftTxs) if (room.id.equals(t.roomId) && t.time >= since) sum += t.value;
        return sum;
    }

    /** How much of level i (0-based) the room completed today: what it took in past the levels before, up to the level's need. */
    static long done(State st, State.Room room, int i) {
        long before = 0;
        for (int k = 0; k < i; k++) before += st.rocketLevels.get(k)[0];
        return Math.max(0, Math.min(st.rocketLevels.get(i)[0], total(st, room) - before));
    }

    static long percent(State st, State.Room room, int i) {
        return done(st, room, i) * 100 / st.rocketLevels.get(i)[0];
    }

    static List<String[]> rewardsToday(State st, State.Room room) {
        long since = System.currentTimeMillis() / DAY * DAY;
        List<String[]> out = new ArrayList<>();
        synchronized (st) {
            for (String[] x : st.rocketRewards) if (x[0].equals(room.id) && Long.parseLong(x[4]) >= since) out.add(x);
        }
        return out;
    }

    /** Rewards the levels the room completed today and has not been rewarded for: each of the room's top three
     *  givers today gets the level's coins, and the room is told. Returns the level now running (the last when all are done). */
    static int settle(State st, State.Room room) {
        synchronized (st) {
            int levels = st.rocketLevels.size(), completed = 0;
            while (completed < levels && percent(st, room, completed) == 100) completed++;
            int rewarded = 0;
            for (String[] x : rewardsToday(st, room)) rewarded = Math.max(rewarded, Integer.parseInt(x[2]));
            long since = System.currentTimeMillis() / DAY * DAY;
            Map<String, Long> given = new HashMap<>();
            for (State.GiftTx t : st.giftTxs) if (room.id.equals(t.roomId) && t.time >= since) given.merge(t.fromId, t.value, Long::sum);
            List<Map.Entry<String, Long>> top = GiftWalletApi.sorted(given);
            for (int level = rewarded + 1; level <= completed; level++) {
                long coins = st.rocketLevels.get(level - 1)[1];
                List<Object> users = new ArrayList<>();
                for (Map.Entry<String, Long> e : top.subList(0, Math.min(3, top.size()))) {
                    State.User u = st.users.get(e.getKey());
                    u.gold += coins;
                    st.rec(u.id, "GOLD", coins, "Rocket level " + level + " reward", "ACTIVITY_REWARD", null);
                    st.rocketRewards.add(new String[]{room.id, u.id, String.valueOf(level), String.valueOf(coins), String.valueOf(System.currentTimeMillis())});
                    users.add(obj("avatar", u.avatar, "nickname", u.nickname, "rewardPic", st.rootUrl + "upload/act/coins.png", "vipLevel", String.valueOf(u.vipLevel)));
                }
                State.User owner = st.users.get(room.ownerId);
                st.broadcast(room, "voice_room_send_gift_activity_completed_gear", obj("roomId", room.id,
                        "owner", obj("avatar", owner.avatar, "nickname", owner.nickname), "rewardUserVOList", users,
                        "activityGearCompletedPic", st.rootUrl + "upload/act/level" + level + ".png", "activityGearCompletedPicResourceType", "IMAGE"));
            }
            return Math.min(completed, levels - 1);
        }
    }
}
