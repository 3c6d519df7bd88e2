// Stands in for the app's backend: the gift catalog, sending gifts, wallets (coins = gold, diamonds, crystals,
// points) with their records, exchanges, transfers, withdrawals, the mall and backpack, VIP, and the rankings
// computed from the gifts that were sent.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Json.arr;
import static server.Json.obj;
import static server.Api.on;

/**
 * Registers handlers in Api.ROUTES that read and change the State passed with each request;
 * rankings, the week star, the lucky pool, jackpot tiers and wallet details are recomputed on
 * every call from the State lists (records, giftTxs, jackpotWins) rather than from stored totals.
 * A gift send takes coins or backpack stock from the sender, credits each receiver with diamonds
 * at DIAMOND_RATE, adds one GiftTx per receiver and, inside a room, broadcasts the room events.
 * ChatGiftApi later fetches this gift/send/gift handler and wraps it, so this register must run
 * before that one, as Api's static block orders them. VIP_UNTIL and CONSUMED are static fields
 * rather than State fields, so every State in the process shares them.
 */
final class GiftWalletApi {
    private GiftWalletApi() {
    }

    /** Share of a gift's coin value the receiver gets as diamonds. */
    static final double DIAMOND_RATE = 0.5;
    /** A send worth this many coins or more is told in every room (send_gift_all_room). */
    static final long BANNER_GOLD_VALUE = 1000;
    /** The pool at which the lucky Duo's progress bar is full. */
    static final long LUCKY_POOL_GOAL = 1000;
    /** Operators' tables: diamond -> coin exchange {id, diamonds, coins}; recharge {id, coins, price USD, product}. */
    static final long[][] EXCHANGE = {{1, 100, 100}, {2, 500, 500}, {3, 1000, 1000}};
    static final Object[][] RECHARGE = {{"1", 600L, "0.99", "coins_600"}, {"2", 3000L, "4.99", "coins_3000"},
            {"3", 6000L, "9.99", "coins_6000"}};
    static final long[][] WITHDRAW = {{1, 10, 1000}, {2, 50, 5000}, {3, 100, 10000}}; // {priceId, money USD, diamonds}
    /** Operators' mall: {id, type, name, price per 7 days}. */
    static final Object[][] MALL = {{"m1", "AVATAR_FRAME", "Golden frame", 700L}, {"m2", "RIDE", "Sports car", 1400L},
            {"m3", "BUBBLE", "Pink bubble", 350L}, {"m4", "SLOT_EFFECT", "Star entrance", 700L},
            {"m5", "MIC_WAVE", "Blue wave", 350L}, {"m6", "BACKGROUND", "Night sky", 700L},
            {"m7", "CUTE_ID_CARD", "Lucky ID card", 700L}};
    /** The item the first recharge brings (one of the mall's). */
    static final Object[] FIRST_GIFT = MALL[0];
    /** Until when each user's VIP runs. */
    static final Map<State.User, Long> VIP_UNTIL = new java.util.WeakHashMap<>();
    /** Purchase tokens already credited. */
    static final java.util.Set<String> CONSUMED = java.util.concurrent.ConcurrentHashMap.newKeySet();
    static final Object[][] VIP = {{"v1", 1, "VIP1", 3000L}, {"v2", 2, "VIP2", 9000L}, {"v3", 3, "VIP3", 30000L}};

    static void register() {
        // ----- gifts -----
        on("gift/list", r -> {
            List<Object> tabs = new ArrayList<>();
            // each tab by its code as the room's gift dialog files it (State.Gift.tab)
            for (String tab : new String[]{"1", "3", "4", "5", "6", "7", "9", "10"}) {
                List<Object> gifts = new ArrayList<>();
                for (State.Gift g : r.st.gifts.values()) if (tab.equals(g.tab)) gifts.add(giftVO(r.st, g, 0, tab));
                tabs.add(obj("giftType", tab, "giftDisplayVOList", gifts, "experienceRate", "1", "diamondRate", String.valueOf(DIAMOND_RATE),
                        "bannerGoldValue", String.valueOf(BANNER_GOLD_VALUE), "tabVisible", true));
            }
            tabs.add(obj("giftType", "BACKPACK", "giftDisplayVOList", backpack(r), "experienceRate", "1",
                    "diamondRate", String.valueOf(DIAMOND_RATE), "bannerGoldValue", String.valueOf(BANNER_GOLD_VALUE), "tabVisible", true));
            return tabs;
        });
        on("gift/backpack/giftBackpackGiftList", GiftWalletApi::backpack);
        on("gift/send/gift", r -> {
            State.User me = r.me();
            State.Gift g = r.st.gifts.get(r.need("giftId"));
            if (g == null) throw new Api.Fail(400, "no such gift");
            // an aristocracy gift needs its VIP level: 101045 to one who is no VIP (open VIP), 101043 to a lower VIP (upgrade)
            if (me.vipLevel < g.vipLevel)
                throw new Api.Fail(me.vipLevel == 0 ? 101045 : 101043, "VIP" + g.vipLevel + " or above can send " + g.name);
            List<String> to = r.list("recvUserIdList");
            if (to.isEmpty()) throw new Api.Fail(400, "no receiver");
            int num = Math.max(1, r.i("sendNum", 1));
            State.Room room = r.has("roomId") ? r.st.rooms.get(r.s("roomId")) : null;
            long each = g.price * num, total = each * to.size();
            for (String id : to) r.st.user(id);
            if ("BACKPACK".equals(r.s("giftSource"))) {
                int have = me.backpack.getOrDefault(g.id, 0);
                if (have < num * to.size()) throw new Api.Fail(400, "not enough gifts in the backpack");
                me.backpack.put(g.id, have - num * to.size());
            } else {
                if (me.gold < total) throw new Api.Fail(402, "balance too low");
                me.gold -= total;
                r.st.rec(me.id, "GOLD", -total, "Sent " + g.name + " x" + num, "GIFT_SEND", to.get(0));
            }
            me.wealth += total;
            boolean pk = false;
            for (String id : to) {
                State.User u = r.st.users.get(id);
                long diamonds = (long) Math.floor(each * DIAMOND_RATE);
                u.diamond += diamonds;
                u.charm += each;
                r.st.rec(u.id, "DIAMOND", diamonds, "Received " + g.name + " x" + num, "GIFT_RECEIVE", me.id);
                State.GiftTx tx = new State.GiftTx(me.id, u.id, room == null ? null : room.id, g.id, num, each);
                tx.hitSessionId = r.s("hitSessionId");
                r.st.giftTxs.add(tx);
                if (room != null) {
                    room.charm.merge(u.id, each, Long::sum);
                    room.contribution.merge(me.id, each, Long::sum);
                    State.Seat s = room.seatOf(u.id);
                    long now = System.currentTimeMillis();
                    String side = RoomApi.pkSide(s);
                    if (side != null && now >= room.pkStartedAt && now < room.pkEndsAt) {
                        if (side.equals("RED")) room.pkRed += each;
                        else room.pkBlue += each;
                        (side.equals("RED") ? room.pkDevoteRed : room.pkDevoteBlue).merge(me.id, each, Long::sum);
                        room.pkCharm.merge(u.id, each, Long::sum);
                        pk = true;
                    }
                }
            }
            long win = 0;
            if ("LUCK".equals(g.type) && r.st.luckyWin > 0) {
                win = r.st.luckyWin;
                r.st.luckyWin = 0;
                me.gold += win;
                r.st.rec(me.id, "GOLD", win, "Won with " + g.name, "LUCKY_GIFT_WIN", null);
            }
            // a treasure (lucky Duo) gift wins from the jackpot's pool only what a test set on State.jackpotWin
            boolean treasure = "10".equals(g.tab);
            long progressBefore = luckyProgress(r.st), jackpot = 0;
            if (treasure && r.st.jackpotWin > 0) {
                jackpot = r.st.jackpotWin;
                r.st.jackpotWin = 0;
                me.gold += jackpot;
                r.st.rec(me.id, "GOLD", jackpot, "Jackpot won with " + g.name, "JACKPOT_WIN", null);
                r.st.jackpotWins.add(new State.JackpotWin(me.id, room == null ? null : room.id, g.id, jackpot));
            }
            if (room != null)
            {
                List<Object> recv = new ArrayList<>();
                for (String id : to) {
                    State.User u = r.st.users.get(id);
                    recv.add(obj("id", u.id, "nick", u.nickname, "avatar", u.avatar, "userNick", u.nickname, "userAvatar", u.avatar,
                            "giftNum", num, "giftIcon", g.icon));
                }
                // a combo's sends (one hitSessionId) count up its hits
                String session = r.s("hitSessionId");
                long hits = 0;
                for (State.GiftTx t : r.st.giftTxs) if (session != null && session.equals(t.hitSessionId) && t.toId.equals(to.get(0))) hits++;
                Map<String, Object> sent = obj("giftId", Integer.parseInt(g.id), "giftNum", num, "hitNum", Math.max(1, hits), "recvUserInfo", recv,
                        "userId", me.id, "userNick", me.nickname, "userAvatar", me.avatar, "roomId", room.id, "giftSource", r.s("giftSource", "GOLD"),
                        "giftType", g.type, "hitType", g.hit(), "showEffect", 1, "luckyRebateCoin", win);
                r.st.broadcast(room, "send_gift", sent);
                // a send worth the banner value (gift/list's bannerGoldValue) is told in every room
                if (total >= BANNER_GOLD_VALUE) { Map<String, Object> all = new java.util.LinkedHashMap<>(sent); all.put("bannerUrl", r.st.rootUrl + "upload/banner/all_room.mp4"); for (State.Room other : r.st.rooms.values()) r.st.broadcast(other, "send_gift_all_room", all); }
                // a lucky gift's draw: told in the room only when it won (times: the win over the gift's price)
                if (win > 0)
                    r.st.broadcast(room, "send_gift_lucky_gift", obj("giftId", Integer.parseInt(g.id), "userId", me.id, "nickname", me.nickname,
                            "avatar", me.avatar, "roomId", room.id, "rewardNum", String.valueOf(win), "rewardType", "GOLD",
                            "times", String.valueOf(win / g.price), "allTimesEn", "x" + win / g.price, "allTimesAr", "x" + win / g.price,
                            "animeLevel", "1", "giftIconUrl", g.icon, "giftSource", r.s("giftSource", "GOLD")));
                // the jackpot's pool (jackpotId 1, the only one) grows with each treasure gift, told in every room
                Map<String, Object> pool = obj("jackpotId", 1, "poolGold", String.valueOf(luckyPool(r.st)), "luckyProgress", String.valueOf(luckyProgress(r.st)));
                if (treasure) for (State.Room other : r.st.rooms.values()) r.st.broadcast(other, "lucky_max_jackpot_pool_update", pool);
                // a jackpot win: the hit (its tier: the win's share of the pool), the reward banner in every room, the hit effect
                if (jackpot > 0) {
                    Map<String, Object> hit = new java.util.LinkedHashMap<>(pool);
                    hit.putAll(obj("jackpotTier", jackpotTier(r.st, r.st.jackpotWins.get(r.st.jackpotWins.size() - 1)), "rewardGold", String.valueOf(jackpot),
                            "hitTime", System.currentTimeMillis(), "roomId", room.id, "sendUserId", me.id, "sendUserNickname", me.nickname,
                            "sendUserAvatar", me.avatar, "giftId", Integer.parseInt(g.id), "giftName", g.name, "luckyProgressBefore", String.valueOf(progressBefore)));
                    r.st.broadcast(room, "lucky_max_jackpot_hit", hit);
                    String banner = r.st.rootUrl + "upload/banner/lucky_max_reward.mp4";
                    Map<String, Object> reward = obj("roomId", room.id, "userId", me.id, "nickname", me.nickname, "avatar", me.avatar,
                            "giftId", Integer.parseInt(g.id), "giftName", g.name, "giftSource", r.s("giftSource", "GOLD"), "times", jackpot / g.price,
                            "rewardType", "GOLD", "rewardNum", String.valueOf(jackpot), "giftIconUrl", g.icon, "animeLevel", "1",
                            "allTimesEn", "x" + jackpot / g.price, "allTimesAr", "x" + jackpot / g.price, "arBannerScreenUrl", banner,
                            "otherLangBannerScreenUrl", banner, "showEffect", 1);
                    for (State.Room other : r.st.rooms.values()) r.st.broadcast(other, "lucky_max_reward", reward);
                    r.st.broadcast(room, "lucky_max_gift_hit_effect", obj("userId", me.id, "avatar", me.avatar, "hitNum", String.valueOf(Math.max(1, hits)),
                            "hitNumEffectUrl", r.st.rootUrl + "upload/gift/effect/lucky_max_hit.mp4"));
                }
                r.st.broadcast(room, "mic_info", RoomApi.micData(r.st, room));
                if (pk) {
                    r.st.broadcast(room, "pk_sum_value", RoomApi.pkSum(room));
                    r.st.broadcast(room, "pk_red_devote_rank_list", obj("redDevoteRankList", RoomApi.pkUsers(r.st, room.pkDevoteRed)));
                    r.st.broadcast(room, "pk_blue_devote_rank_list", obj("blueDevoteRankList", RoomApi.pkUsers(r.st, room.pkDevoteBlue)));
                }
            }
            return obj("giftValue", String.valueOf(total), "rewardNum", String.valueOf(win), "rewardType", "GOLD", "addWealthValue", String.valueOf(total),
                    "goldNum", String.valueOf(me.gold), "balance", String.valueOf(me.gold));
        });
        on("voice-room/emoji/getEmojiListVO", r -> {
            List<Object> emojis = new ArrayList<>();
            String[] names = {"smile", "laugh", "cry", "angry", "love"};
            for (int i = 0; i < names.length; i++)
                emojis.add(obj("id", String.valueOf(i + 1), "emojiName", names[i], "emojiUrl", r.st.rootUrl + "upload/emoji/" + names[i] + ".png",
                        "emojiResourceType", "IMAGE", "vipType", 0, "vipLevel", 0));
            return arr(obj("id", "1", "categoryUrl", "", "vipType", 0, "vipIconUrl", "", "emojiListVOList", emojis));
        });
        on("voice-room/emoji/sendEmoji", r -> {
            State.User me = r.me();
            if (me.roomId != null && r.st.rooms.containsKey(me.roomId))
                {
                String id = r.need("emojiId");
                State.Room room = r.st.rooms.get(me.roomId);
                r.st.broadcast(room, "emoji", obj("userId", me.id, "emojiType", id, "emojiResourceType", "IMAGE",
                        "emojiUrl", r.st.rootUrl + "upload/emoji/" + id + ".png", "user", RoomApi.seatUser(r.st, room, me)));
            }
            return null;
        });
        on("gift/luckyMax/jackpot/state", r -> obj("poolGold", String.valueOf(luckyPool(r.st)), "luckyProgress", luckyProgress(r.st),
                "luckyProgressText", luckyProgress(r.st) + "%"));
        on("gift/luckyMax/jackpot/recent-winner", r -> {
            List<Object> winners = new ArrayList<>();
            for (State.JackpotWin w : r.st.jackpotWins) {
                State.User u = r.st.users.get(w.userId);
                winners.add(0, obj("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "rewardGold", String.valueOf(w.gold),
                        "jackpotTier", String.valueOf(jackpotTier(r.st, w))));
            }
            return obj("winnerList", winners);
        });
        // the jackpot's wins, the latest first (type "2"), or its winners by the coins it gave them (type "1", the lucky
        // moment); each with the caller's own place and total (myRank)
        on("gift/luckyMax/jackpot/rank", r -> {
            Map<String, Long> won = new java.util.LinkedHashMap<>();
            for (State.JackpotWin w : r.st.jackpotWins) won.merge(w.userId, w.gold, Long::sum);
            List<String> ranked = new ArrayList<>();
            for (Map.Entry<String, Long> e : sorted(won)) ranked.add(e.getKey());
            List<Object> top = new ArrayList<>();
            if ("1".equals(r.s("type"))) for (String id : ranked) top.add(jackpotRankUser(r, id, ranked.indexOf(id) + 1, won.get(id)));
            else for (State.JackpotWin w : r.st.jackpotWins) {
                Map<String, Object> row = jackpotRankUser(r, w.userId, ranked.indexOf(w.userId) + 1, w.gold);
                long tier = jackpotTier(r.st, w);
                row.putAll(obj("jackpotTier", tier, "jackpotRewardPercent", tier + "%", "roomId", w.roomId == null ? null : Long.parseLong(w.roomId)));
                top.add(0, row);
            }
            int size = r.i("pageSize", 10), from = Math.min(top.size(), (r.i("pageNo", 1) - 1) * size);
            return obj("type", Integer.parseInt(r.s("type", "2")), "topList", top.subList(from, Math.min(top.size(), from + size)),
                    "myRank", jackpotRankUser(r, r.me().id, ranked.indexOf(r.me().id) + 1, won.getOrDefault(r.me().id, 0L)));
        });

        // ----- wallet -----
        on("wallet/userWallet", r -> obj("goldNum", String.valueOf(r.me().gold), "diamondNum", String.valueOf(r.me().diamond)));
        on("wallet/gold/queryCoinsDetails", r -> details(r, "GOLD"));
        on("wallet/diamond/queryDiamondDetails", r -> details(r, "DIAMOND"));
        on("voice-room/crystalLog/getCrystalBalance", r -> String.valueOf(r.me().crystal));
        on("voice-room/crystalLog/queryCrystalDetails", r -> {
            List<Object> list = new ArrayList<>();
            String type = r.s("queryType", "");
            for (State.Rec x : mine(r, "CRYSTAL"))
                if ((!r.has("queryDate") || Json.date(x.time).startsWith(r.s("queryDate")))
                        && !(type.equalsIgnoreCase("INCOME") && x.amount < 0) && !(type.equalsIgnoreCase("EXPENSES") && x.amount > 0))
                    list.add(obj("crystalAmount", String.valueOf(x.amount), "remark", x.desc, "createdAt", Json.date(x.time), "relUserId", x.relUserId));
            return obj("list", Json.page(list, r.offset(), Json.PAGE));
        });
        on("voice-room/crystalLog/tradeCrystal", r -> {
            State.User me = r.me(), to = r.st.user(r.need("receiverUserId"));
            long n = r.l("crystalNum", 0);
            if (n <= 0) throw new Api.Fail(400, "wrong amount");
            if (me.crystal < n) throw new Api.Fail(402, "balance too low");
            me.crystal -= n;
            to.crystal += n;
            r.st.rec(me.id, "CRYSTAL", -n, "Trade to " + to.id, "TRADE", to.id);
            r.st.rec(to.id, "CRYSTAL", n, "Trade from " + me.id, "TRADE", me.id);
            return null;
        });
        on("voice-room/crystalLog/exchangeToGold", r -> {
            State.User me = r.me();
            long n = r.l("crystalNum", 0);
            if (n <= 0 || me.crystal < n) throw new Api.Fail(402, "balance too low");
            me.crystal -= n;
            me.gold += n;
            r.st.rec(me.id, "CRYSTAL", -n, "Exchanged to coins", "EXCHANGE", null);
            r.st.rec(me.id, "GOLD", n, "Exchanged from crystals", "EXCHANGE", null);
            return null;
        });
        Api.Handler exchangeList = r -> {
            List<Object> out = new ArrayList<>();
            for (long[] e : EXCHANGE)
                out.add(obj("id", String.valueOf(e[0]), "priceId", String.valueOf(e[0]), "diamondNum", String.valueOf(e[1]), "goldNum", String.valueOf(e[2])));
            return out;
        };
        Api.Handler exchange = r -> {
            String id = r.has("id") ? r.s("id") : r.need("priceId");
            State.User me = r.me();
            for (long[] e : EXCHANGE)
                if (String.valueOf(e[0]).equals(id)) {
                    if (me.diamond < e[1]) throw new Api.Fail(402, "not enough diamonds");
                    me.diamond -= e[1];
                    me.gold += e[2];
                    r.st.rec(me.id, "DIAMOND", -e[1], "Exchanged to coins", "EXCHANGE", null);
                    r.st.rec(me.id, "GOLD", e[2], "Exchanged from diamonds", "EXCHANGE", null);
                    return exchangeList.handle(r);
                }
            throw new Api.Fail(400, "no such price");
        };
        on("wallet/diamond2Gold/diamond2Coins", exchangeList);
        on("wallet/diamond2Gold/exchange", exchange);
        on("voice-room/bd/wallet/diamondExchangePriceList", exchangeList);
        on("voice-room/bd/wallet/diamondExchange", exchange);
        on("wallet/diamond/transferBeforeCheck", r -> transferCheck(r));
        on("wallet/diamond/transfer", r -> {
            transferCheck(r);
            State.User me = r.me(), to = r.st.user(r.s("receiverId"));
            long q = r.l("quantity", 0);
            me.diamond -= q;
            to.diamond += q;
            r.st.rec(me.id, "DIAMOND", -q, "Transfer to " + to.id, "TRANSFER", to.id);
            r.st.rec(to.id, "DIAMOND", q, "Transfer from " + me.id, "TRANSFER", me.id);
            return null;
        });
        on("wallet/withdraw/priceList", r -> {
            List<Object> out = new ArrayList<>();
            for (long[] w : WITHDRAW) out.add(obj("priceId", String.valueOf(w[0]), "money", String.valueOf(w[1]), "diamond", String.valueOf(w[2])));
            return out;
        });
        on("wallet/withdraw/withdrawWay", r -> arr(way(r.me(), "1", "PayPal"), way(r.me(), "2", "Bank card")));
        on("wallet/withdraw/selectedWithdrawWay", r -> r.me().withdrawWayId == null ? null
                : way(r.me(), r.me().withdrawWayId, "1".equals(r.me().withdrawWayId) ? "PayPal" : "Bank card"));
        on("wallet/withdraw/saveWithdrawWayConfig", r -> {
            r.me().withdrawWayId = r.need("wayId");
            r.me().withdrawAccount = r.s("accountInfo", "");
            return null;
        });
        on("wallet/diamond/withdrawBeforeCheck", r -> withdrawCheck(r));
        on("wallet/diamond/withdraw", r -> {
            long[] w = (long[]) withdrawCheck(r).get("_price");
            r.me().diamond -= w[2];
            r.st.rec(r.me().id, "DIAMOND", -w[2], "Withdraw $" + w[1], "WITHDRAW", null);
            return null;
        });

        // ----- recharge (payment itself stays with the billing stand-in) -----
        on("recharge/priceList", r -> {
            List<Object> out = new ArrayList<>();
            for (Object[] p : RECHARGE)
                out.add(obj("id", p[0], "name", p[1] + " coins", "gold", String.valueOf(p[1]), "bonus", "0", "firstGoldBonus", "0",
                        "money", p[2], "showPrice", p[2], "iapProductId", p[3], "payChannel", "GOOGLE", "recommended", 0,
                        "channelList", arr(obj("channel", obj("id", "GOOGLE", "channelName", "GOOGLE", "displayName", "Google Play",
                                "iapProductId", p[3], "currency", "USD", "exchangeRate", "1", "payTypeVOList", arr()),
                                "price", obj("currency", "USD", "money", p[2], "symbol", "$")))));
            return out;
        });
        on("recharge/countryList", r -> arr(r.region()));
        on("recharge/priceChannelList", r -> {
            List<Object> out = new ArrayList<>();
            for (Object[] p : RECHARGE)
                if (!r.has("priceId") || p[0].equals(r.s("priceId")))
                    out.add(obj("id", p[0], "gold", String.valueOf(p[1]), "money", p[2], "iapProductId", p[3], "payChannel", "GOOGLE"));
            return out;
        });
        on("pay/createPayOrder", r -> {
            String priceId = r.need("priceId");
            boolean known = false;
            for (Object[] p : RECHARGE) known |= p[0].equals(priceId);
            if (!known) throw new Api.Fail(400, "no such price");
            String order = "order-" + r.st.nextId();
            r.st.payOrders.add(new String[]{order, r.me().id, priceId});
            return obj("orderId", order, "outOrderNo", order, "paymentId", order, "payUrl", r.server.h5InappUrl() + "pay.html?order=" + order,
                    "channel", r.s("channelId"));
        });
        on("google/consumeGoogleIAP", r -> {
            // a purchase the billing stand-in reported as paid: credit the coins of its product
            String product = r.need("productId"), token = r.need("token");
            for (Object[] p : RECHARGE)
                if (p[3].equals(product)) {
                    State.User me = r.me();
                    // a purchase token is credited once, however often the app reports it
                    if (CONSUMED.add(token)) {
                        if (!recharged(r.st, me)) own(r.st, me, FIRST_GIFT, 7); // the first recharge's gift
                        me.gold += (Long) p[1];
                        r.st.rec(me.id, "GOLD", (Long) p[1], "Recharge", "RECHARGE", null);
                    }
                    return obj("channel", "GOOGLE", "type", "IAP", "paymentId", Long.parseLong(r.st.nextId()),
                            "data", obj("payInfo", String.valueOf(me.gold)));
                }
            throw new Api.Fail(400, "unknown product");
        });
        on("charge/getFirstReward", r -> {
            // the first-recharge offer: each price with what the first recharge brings; gone once the user recharged
            List<Object> out = new ArrayList<>();
            if (recharged(r.st, r.me())) return out;
            for (int i = 0; i < RECHARGE.length; i++) {
                Object[] p = RECHARGE[i];
                out.add(obj("priceId", p[0], "price", p[2], "firstChargeLevel", i + 1, "diffMoney", "0", "awards", arr(
                        obj("type", "GOLD", "goldNum", String.valueOf(p[1]), "itemName", p[1] + " coins", "img", "", "day", "0"),
                        obj("type", FIRST_GIFT[1], "goldNum", "0", "itemName", FIRST_GIFT[2], "img", icon(r.st, FIRST_GIFT), "day", "7"))));
            }
            return out;
        });
        on("agent/give/gold", r -> {
            // a coin merchant gives coins from its own balance to another user
            State.User me = r.me(), to = r.st.user(r.need("givenUserId"));
            if (!me.crystalTrader) throw new Api.Fail(400, "you are not a coin agent");
            if (to == me) throw new Api.Fail(400, "cannot give to yourself");
            long n = r.l("giveGoldNum", 0);
            if (n <= 0) throw new Api.Fail(400, "wrong amount");
            if (me.gold < n) throw new Api.Fail(402, "balance too low");
            me.gold -= n;
            to.gold += n;
            r.st.rec(me.id, "GOLD", -n, "Gave coins to " + to.id, "AGENT_GIVE", to.id);
            r.st.rec(to.id, "GOLD", n, "Coins from " + me.id, "AGENT_GIVE", me.id);
            return null;
        });

        // ----- mall, backpack, VIP, points -----
        on("voice-room/voice/room/privilege/market/items/pageMallItem", r -> {
            List<Object> list = new ArrayList<>();
            for (Object[] m : MALL) if (!r.has("type") || m[1].equals(r.s("type"))) list.add(mallBean(r.st, m, null));
            List<Object> p = Json.page(list, r.offset(), Json.PAGE);
            return obj("hasNext", r.offset() + p.size() < list.size(), "list", p);
        });
        on("voice-room/voice/room/privilege/market/items/payItem", r -> {
            Object[] m = mall(r.need("id"));
            State.User me = r.me();
            long price = (Long) m[3];
            if (me.gold < price) throw new Api.Fail(402, "balance too low");
            me.gold -= price;
            r.st.rec(me.id, "GOLD", -price, "Bought " + m[2], "MALL", null);
            State.Item it = own(r.st, me, m, 7);
            return obj("expireTime", Json.date(it.expireAt), "leaveDay", "7", "marketItemId", m[0], "buyType", "GOLD", "knapsackId", it.id);
        });
        on("voice-room/voice/room/privilege/market/items/listMineKnapsackItem", r -> {
            List<Object> out = new ArrayList<>();
            for (State.Item it : r.me().items)
                if ((!r.has("type") || it.type.equals(r.s("type"))) && it.expireAt > System.currentTimeMillis())
                    out.add(mallBean(r.st, mall(it.itemId), it));
            return out;
        });
        on("lantaren/privilegeUserKnapsack/prop/listKnapsackProp", r -> {
            List<Object> out = new ArrayList<>();
            for (State.Item it : r.me().items)
                if (r.has("type") && it.type.equals(r.s("type"))) out.add(mallBean(r.st, mall(it.itemId), it));
            return out;
        });
        on("voice-room/privilege/user/knapsack/useItem", r -> {
            State.User me = r.me();
            State.Item it = me.items.stream().filter(x -> x.id.equals(r.s("id"))).findFirst()
                    .orElseThrow(() -> new Api.Fail(400, "no such item"));
            boolean use = r.b("use", true) || "YES".equals(r.s("use")); // the app sends YES / NO
            for (State.Item x : me.items) if (x.type.equals(it.type)) x.using = false;
            it.using = use;
            return null;
        });
        on("voice-room/privilege/user/knapsack/showUsing", r -> {
            List<Object> out = new ArrayList<>();
            for (State.Item it : r.me().items)
                if (it.using)
                    out.add(obj("effectType", it.type, "effectName", it.name, "resourceUrl", it.icon, "resourceType", "IMAGE",
                            "thumbnailUrl", it.icon, "hasUsing", true, "cuteId", r.me().id, "customized", false));
            return out;
        });
        on("lantaren/privilegeUserKnapsack/prop/giveProp", r -> {
            State.User me = r.me(), to = r.st.user(r.need("userId"));
            State.Item it = me.items.stream().filter(x -> x.id.equals(r.s("propId"))).findFirst()
                    .orElseThrow(() -> new Api.Fail(400, "no such item"));
            me.items.remove(it);
            it.using = false;
            to.items.add(it);
            return null;
        });
        on("lantaren/privilegeUserKnapsack/prop/useCuteIdCard", r -> {
            State.User me = r.me();
            State.Item it = me.items.stream().filter(x -> x.id.equals(r.s("id")) && "CUTE_ID_CARD".equals(x.type)).findFirst()
                    .orElseThrow(() -> new Api.Fail(400, "no such ID card"));
            String cuteId = r.need("cuteId");
            for (State.User u : r.st.users.values())
                if (u != me && (cuteId.equals(u.id) || cuteId.equals(u.cuteId))) throw new Api.Fail(400, "this ID is taken");
            me.cuteId = cuteId;
            it.using = true;
            return obj("userId", me.id, "cuteId", cuteId, "cuteIdCardId", it.id, "expireTime", Json.date(it.expireAt));
        });
        on("lantaren/privilegePackage/openPackage", r -> null);
        on("lantaren/privilegePackage/transferPackage", r -> {
            throw new Api.Fail(400, "no such package");
        });
        on("user/vip/conf/groupByNameVipConf", r -> {
            List<Object> out = new ArrayList<>();
            for (Object[] v : VIP)
                out.add(obj("id", v[0], "level", v[1], "name", v[2], "price", String.valueOf(v[3]), "day", "30",
                        "hasVip", r.me().vipLevel >= (Integer) v[1] ? "YES" : "NO", "cover", "", "coverV2", "", "privilegeList", arr(),
                        "idnentificationList", arr(), "permanent", "false", "renewStatus", true, "headFrameUrl", "",
                        "expireDate", VIP_UNTIL.containsKey(r.me()) && r.me().vipLevel >= (Integer) v[1] ? Json.date(VIP_UNTIL.get(r.me())) : null));
            return out;
        });
        on("user/userVip/buyVip", r -> {
            for (Object[] v : VIP)
                if (v[0].equals(r.need("id"))) {
                    State.User me = r.me();
                    if (me.gold < (Long) v[3]) throw new Api.Fail(402, "balance too low");
                    me.gold -= (Long) v[3];
                    me.vipLevel = Math.max(me.vipLevel, (Integer) v[1]);
                    VIP_UNTIL.merge(me, System.currentTimeMillis() + 30L * 86_400_000L, (a, b) -> a + 30L * 86_400_000L);
                    r.st.rec(me.id, "GOLD", -(Long) v[3], "Bought " + v[2], "VIP", null);
                    return obj("expireTime", Json.date(VIP_UNTIL.get(me)), "leaveDay", "30",
                            "marketItemId", v[0], "buyType", "GOLD");
                }
            throw new Api.Fail(400, "no such VIP");
        });
        on("user/userVip/submitVipItem", r -> {
            r.st.actions.add(new String[]{r.me().id, r.s("roomNo", ""), r.s("objectNo", ""), r.s("vipLevel", ""),
                    String.valueOf(System.currentTimeMillis())});
            return null;
        });
        on("pointMall/wallet/info", r -> obj("currentPoint", String.valueOf(r.me().points), "timestamp", System.currentTimeMillis()));
        on("pointMall/pointLog/page", r -> {
            List<Object> list = new ArrayList<>();
            String type = r.s("changeType", "");   // GAIN: points earned, CONSUME: points spent
            for (State.Rec x : mine(r, "POINT"))
                if (!(type.equals("GAIN") && x.amount < 0) && !(type.equals("CONSUME") && x.amount > 0))
                    list.add(obj("description", x.desc, "createdAt", Json.date(x.time), "changeValue", String.valueOf(x.amount)));
            List<Object> p = Json.page(list, r.offset(), Json.PAGE);
            return obj("currentPoint", String.valueOf(r.me().points), "hasNext", r.offset() + p.size() < list.size(), "list", p,
                    "timestamp", System.currentTimeMillis());
        });
        on("pointMall/exchangeItem/page", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < MALL.length; i++) {
                Object[] m = MALL[i];
                if (r.has("type") && !m[1].equals(r.s("type"))) continue;
                // the points shop numbers its items (the app sends the number back as itemId)
                list.add(obj("id", String.valueOf(i + 1), "type", m[1], "resourceName", m[2], "thumbnailUrl", icon(r.st, m), "resourceUrl", icon(r.st, m),
                        "goldRequiredPoint", String.valueOf((Long) m[3] / 10), "supportGift", false,
                        "priceList", arr(obj("day", 7, "price", String.valueOf((Long) m[3] / 10)))));
            }
            return obj("hasNext", false, "list", list, "timestamp", System.currentTimeMillis());
        });
        on("pointMall/exchangeItem/exchange", r -> {
            String id = r.has("id") ? r.s("id") : r.need("itemId");
            Object[] m = id.matches("[0-9]+") && Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= MALL.length
                    ? MALL[Integer.parseInt(id) - 1] : mall(id);
            State.User me = r.me();
            // GIFT: the sender pays the points, the target user gets the item
            State.User to = "GIFT".equals(r.s("exchangeType")) ? r.st.user(r.need("targetUserId")) : me;
            long cost = (Long) m[3] / 10;
            if (me.points < cost) throw new Api.Fail(402, "not enough points");
            me.points -= cost;
            r.st.rec(me.id, "POINT", -cost, "Exchanged " + m[2], "EXCHANGE", null);
            own(r.st, to, m, 7);
            return null;
        });

        // ----- rankings, from the gifts sent -----
        on("user/getUserOverallRankingList", r -> {
            String type = r.s("rankingListType", "WEALTH");
            long since = since(r.s("rankingListStatisticType", "DAY"));
            Map<String, Long> sum = new HashMap<>();
            for (State.GiftTx t : r.st.giftTxs)
                if (t.time >= since) sum.merge("CHARM".equals(type) ? t.toId : t.fromId, t.value, Long::sum);
            List<Object> list = new ArrayList<>();
            Map<String, Object> mine = null;
            int i = 0;
            for (Map.Entry<String, Long> e : sorted(sum)) {
                State.User u = r.st.users.get(e.getKey());
                Map<String, Object> row = rich(u, ++i, e.getValue(), u == r.me());
                list.add(row);
                if (u == r.me()) mine = row;
            }
            if (mine == null) mine = rich(r.me(), 0, 0, true);
            return obj("list", list, "user", mine);
        });
        on("voice-room/getOverallRankingListOfRoom", r -> {
            long since = since(r.s("rankingListStatisticType", "DAY"));
            Map<String, Long> sum = new HashMap<>();
            for (State.GiftTx t : r.st.giftTxs) if (t.roomId != null && t.time >= since) sum.merge(t.roomId, t.value, Long::sum);
            List<Object> list = new ArrayList<>();
            Object mine = null;
            int i = 0;
            State.Room myRoom = r.st.roomOf(r.me());
            for (Map.Entry<String, Long> e : sorted(sum)) {
                State.Room room = r.st.rooms.get(e.getKey());
                Map<String, Object> row = obj("roomId", room.id, "name", room.name, "cover", room.cover, "goldValue", String.valueOf(e.getValue()),
                        "rank", String.valueOf(++i));
                list.add(row);
                if (room == myRoom) mine = row;
            }
            if (mine == null && myRoom != null)
                mine = obj("roomId", myRoom.id, "name", myRoom.name, "cover", myRoom.cover, "goldValue", "0", "rank", "0");
            return obj("roomInfoVOList", list, "myRoomInfoVO", mine);
        });
        on("voice-room/ranking/list", r -> {
            String roomId = r.need("roomId");
            String type = r.s("rankingListType", "WEALTH");
            long since = since(r.s("rankingListStatisticType", "DAY"));
            Map<String, Long> sum = new HashMap<>();
            for (State.GiftTx t : r.st.giftTxs)
                if (roomId.equals(t.roomId) && t.time >= since) sum.merge("CHARM".equals(type) ? t.toId : t.fromId, t.value, Long::sum);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : sorted(sum)) {
                State.User u = r.st.users.get(e.getKey());
                list.add(obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "head", "", "headCustomized", false, "gender", u.gender,
                        "giftValue", String.valueOf(e.getValue()), "levelPicList", arr(), "medals", arr(), "vipLevel", u.vipLevel,
                        "userType", "NORMAL", "userStatus", "NORMAL", "isSelf", u == r.me(), "headResourceType", "IMAGE"));
            }
            return list;
        });
        on("timeStamp/countdown", r -> {
            long now = System.currentTimeMillis();
            long day = 86_400_000L, end = (now / day + 1) * day;
            // Seconds left in each ranking period (UTC): hour, day, week (to Monday), half month, month.
            java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
            long week = today.with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.MONDAY)).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
            java.time.LocalDate first = today.withDayOfMonth(1).plusMonths(1);
            long month = first.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
            long half = today.getDayOfMonth() < 16 ? today.withDayOfMonth(16).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() : month;
            return obj("countdown", end - now, "endTime", end, "timestamp", now, "hour", ((now / 3_600_000L + 1) * 3_600_000L - now) / 1000,
                    "day", (end - now) / 1000, "week", (week - now) / 1000, "halfMonth", (half - now) / 1000, "month", (month - now) / 1000);
        });
    }

    // ----- helpers -----

    static Map<String, Object> giftVO(State st, State.Gift g, int count, String tab) {
        State.User star = weekStarOf(st, g);
        int viewType = switch (tab) {
            case "BACKPACK" -> 2;
            case "5" -> 3;
            default -> 0;
        };
        return obj("id", Integer.parseInt(g.id), "giftName", g.name, "giftIcon", g.icon, "giftValue", String.valueOf(g.price),
                "giftValueDisplay", String.valueOf(g.price), "giftNum", count, "giftType", g.type, "viewType", viewType,
                "hitType", g.hit(), "customizedName", g.customizedName, "vipType", g.vipLevel > 0 ? 1 : 0, "vipLevel", g.vipLevel,
                "vipLevelIconUrl", g.vipLevel > 0 ? g.icon.replace("upload/gift/" + g.id, "upload/vip/" + g.vipLevel) : null,
                "weekStartType", g.weekStar ? "YES" : "NO", "weekStartUsername", star == null ? null : star.nickname,
                "weekStartUserAvatar", star == null ? null : star.avatar);
    }

    /** The week star of a week-star gift: who received the most of it in the last week; null before anyone did. */
    static State.User weekStarOf(State st, State.Gift g) {
        Map<String, Long> got = new HashMap<>();
        if (g.weekStar) for (State.GiftTx t : st.giftTxs) if (t.giftId.equals(g.id) && t.time >= since("WEEK")) got.merge(t.toId, (long) t.num, Long::sum);
        return got.isEmpty() ? null : st.users.get(sorted(got).get(0).getKey());
    }

    static List<Object> backpack(Api.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : r.me().backpack.entrySet()) {
            State.Gift g = r.st.gifts.get(e.getKey());
            if (g != null && e.getValue() > 0) out.add(giftVO(r.st, g, e.getValue(), "BACKPACK"));
        }
        return out;
    }

    static long luckyPool(State st) {
        long pool = 0;
        // a tenth of each treasure (lucky Duo) gift sent, less the jackpot's wins
        for (State.GiftTx t : st.giftTxs) if ("10".equals(st.gifts.get(t.giftId).tab)) pool += t.value / 10;
        for (State.JackpotWin w : st.jackpotWins) pool -= w.gold;
        return pool;
    }

    /** The lucky Duo's progress bar (0-100): the pool's share of LUCKY_POOL_GOAL. */
    static long luckyProgress(State st) {
        return Math.max(0, Math.min(100, luckyPool(st) * 100 / LUCKY_POOL_GOAL));
    }

    /** The percent of the pool a jackpot win took: of the pool before it (the treasure gifts sent until then, less the wins before). */
    static long jackpotTier(State st, State.JackpotWin win) {
        long pool = 0;
        for (State.GiftTx t : st.giftTxs) if (t.time <= win.time && "10".equals(st.gifts.get(t.giftId).tab)) pool += t.value / 10;
        for (State.JackpotWin w : st.jackpotWins.subList(0, st.jackpotWins.indexOf(win))) pool -= w.gold;
        return pool > 0 ? win.gold * 100 / pool : 0;
    }

    /** A user in the jackpot's rank: their place among its winners by the coins it gave them (0: none of them), and `gold`. */
    static Map<String, Object> jackpotRankUser(Api.Req r, String userId, int rankNo, long gold) {
        State.User u = r.st.users.get(userId);
        return obj("rankNo", rankNo, "userId", Long.parseLong(u.id), "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                "vipLevel", u.vipLevel, "rewardGold", String.valueOf(gold), "isSelf", u == r.me());
    }

    static boolean recharged(State st, State.User u) {
        for (State.Rec x : st.records) if (x.userId.equals(u.id) && "RECHARGE".equals(x.category)) return true;
        return false;
    }

    static List<State.Rec> mine(Api.Req r, String currency) {
        List<State.Rec> out = new ArrayList<>();
        for (int i = r.st.records.size() - 1; i >= 0; i--) {
            State.Rec x = r.st.records.get(i);
            if (x.userId.equals(r.me().id) && x.currency.equals(currency)) out.add(x);
        }
        return out;
    }

    static Object details(Api.Req r, String currency) {
        String date = r.s("optDate"), filter = r.s("filterType", "");
        List<Object> list = new ArrayList<>();
        long in = 0, out = 0;
        for (State.Rec x : mine(r, currency)) {
            if (date != null && !date.isEmpty() && !Json.date(x.time).startsWith(date)) continue;
            if ((filter.equals("1") || filter.equalsIgnoreCase("INCOME")) && x.amount < 0) continue;
            if ((filter.equals("2") || filter.equalsIgnoreCase("EXPENSE") || filter.equalsIgnoreCase("EXPENSES")) && x.amount > 0) continue;
            if (x.amount > 0) in += x.amount;
            else out -= x.amount;
            list.add(obj("amount", (x.amount > 0 ? "+" : "") + x.amount, "desc", x.desc, "time", Json.date(x.time)));
        }
        List<Object> p = Json.page(list, r.offset(), Json.PAGE);
        return obj("hasNext", r.offset() + p.size() < list.size(), "list", p, "totalIncomes", String.valueOf(in), "totalExpenses", String.valueOf(out));
    }

    static Map<String, Object> transferCheck(Api.Req r) {
        State.User me = r.me(), to = r.st.user(r.need("receiverId"));
        long q = r.l("quantity", 0);
        if (to == me) throw new Api.Fail(400, "cannot transfer to yourself");
        if (q <= 0) throw new Api.Fail(400, "wrong amount");
        if (me.diamond < q) throw new Api.Fail(402, "not enough diamonds");
        return obj("receiverId", to.id, "receiverName", to.nickname, "receiverAvatar", to.avatar, "quantity", String.valueOf(q),
                "availableBalance", String.valueOf(me.diamond), "currentBalance", String.valueOf(me.diamond - q));
    }

    static Map<String, Object> withdrawCheck(Api.Req r) {
        State.User me = r.me();
        if (me.withdrawWayId == null) throw new Api.Fail(400, "choose a withdrawal method first");
        for (long[] w : WITHDRAW)
            if (String.valueOf(w[0]).equals(r.s("priceId"))) {
                if (me.diamond < w[2]) throw new Api.Fail(402, "not enough diamonds");
                Map<String, Object> m = obj("money", String.valueOf(w[1]), "withdrawType", me.withdrawWayId, "withdrawAccount", me.withdrawAccount,
                        "availableBalance", String.valueOf(me.diamond), "withdraw", String.valueOf(w[2]), "currentBalance", String.valueOf(me.diamond - w[2]));
                if (r.path.endsWith("withdraw")) m.put("_price", w);
                return m;
            }
        throw new Api.Fail(400, "no such price");
    }

    static Map<String, Object> way(State.User u, String id, String name) {
        return obj("configId", id, "wayId", id, "wayName", name, "accountInfo", id.equals(u.withdrawWayId) ? u.withdrawAccount : "",
                "icon", "", "remark", "", "lastSelect", id.equals(u.withdrawWayId));
    }

    static Object[] mall(String id) {
        for (Object[] m : MALL) if (m[0].equals(id)) return m;
        throw new Api.Fail(400, "no such item");
    }

    static String icon(State st, Object[] m) {
        return st.rootUrl + "upload/mall/" + m[0] + ".png";
    }

    static State.Item own(State st, State.User u, Object[] m, int days) {
        long add = days * 86_400_000L;
        for (State.Item it : u.items)
            if (it.itemId.equals(m[0])) {
                it.expireAt = Math.max(it.expireAt, System.currentTimeMillis()) + add;
                return it;
            }
        State.Item it = new State.Item(st.nextId(), (String) m[0], (String) m[1], (String) m[2], icon(st, m), System.currentTimeMillis() + add);
        u.items.add(it);
        return it;
    }

    static Map<String, Object> mallBean(State st, Object[] m, State.Item owned) {
        return obj("id", owned == null ? m[0] : owned.id, "marketItemId", m[0], "effectStoreType", m[1], "effectType", m[1],
                "resourceName", m[2], "langName", m[2], "resourceUrl", icon(st, m), "thumbnailUrl", icon(st, m), "resourceType", "IMAGE",
                "customized", false, "enableBuy", true, "buyType", "GOLD", "expireType", "DAY",
                "prices", arr(obj("id", m[0], "day", "7", "price", String.valueOf(m[3]))),
                "price", arr(obj("id", m[0], "day", "7", "price", String.valueOf(m[3]))),
                "inUse", owned != null && owned.using ? "YES" : "NO", "status", owned == null ? null : "OPENED",
                "expireTime", owned == null ? null : Json.date(owned.expireAt));
    }

    static Map<String, Object> rich(State.User u, int rank, long value, boolean self) {
        return obj("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "rankIndex", String.valueOf(rank),
                "gold", String.valueOf(value), "goldValue", String.valueOf(value), "diamond", String.valueOf(value),
                "diamondValue", String.valueOf(value), "wealthLevel", String.valueOf(AccountApi.level(u, "WEALTH").get("curLevel")),
                "charmLevel", String.valueOf(AccountApi.level(u, "CHARM").get("curLevel")), "rankingListHiddenSwitch", false, "isSelf", self);
    }

    static long since(String stat) {
        long now = System.currentTimeMillis(), day = 86_400_000L;
        return switch (stat) {
            case "DAY" -> now / day * day;
            case "WEEK" -> now - 7 * day;
            case "MONTH" -> now - 30 * day;
            default -> 0;
        };
    }

    static List<Map.Entry<String, Long>> sorted(Map<String, Long> sum) {
        List<Map.Entry<String, Long>> l = new ArrayList<>(sum.entrySet());
        l.sort(Comparator.comparingLong((Map.Entry<String, Long> e) -> -e.getValue()).thenComparing(Map.Entry::getKey));
        return l;
    }
}
