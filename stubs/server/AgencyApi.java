// Stands in for the app's backend: agency money (members' income from gifts, settlements, salary withdrawals,
// the agency wallet), BD accounts, games and PK rankings.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Api.on;
import static server.Json.arr;
import static server.Json.obj;

final class AgencyApi {
    private AgencyApi() {
    }

    static void register() {
        on("voice-room/guild/member/getSettlement", r -> {
            agencyOf(r);
            return obj("unsettledSalary", String.valueOf(unsettled(r.st, r.me())), "unsettledTgReward", "0", "advanceSalary", "0",
                    "settlementSalary", String.valueOf(salary(r.st, r.me())), "overDrawSalary", "0");
        });
        on("voice-room/guild/member/settlement", r -> {
            State.Agency g = agencyOf(r);
            long s = unsettled(r.st, r.me());
            if (s <= 0) throw new Api.Fail(400, "nothing to settle");
            r.st.rec(r.me().id, "SALARY", s, "Settlement " + g.name, "SETTLEMENT", g.id);
            return null;
        });
        on("voice-room/guild/member/settlement/getCurrentBrief", r -> obj("balance", String.valueOf(salary(r.st, r.me())), "goldRate", "1"));
        on("voice-room/guild/member/getSettlementRecord", r -> settlements(r, r.me().id));
        on("voice-room/guild/master/getSettlementRecord", r -> {
            State.Agency g = MiscApi.master(r);
            List<Object> out = new ArrayList<>();
            for (State.Rec x : r.st.records)
                if ("SETTLEMENT".equals(x.category) && g.id.equals(x.relUserId))
                    out.add(obj("settlementDate", Json.day(x.time), "settlementTime", Json.date(x.time), "allHostSalary", String.valueOf(x.amount),
                            "agencyTotalSalary", String.valueOf(x.amount), "agentSalary", "0", "agencyDiamondTarget", "0"));
            return out;
        });
        Api.Handler detail = r -> {
            State.Agency g = MiscApi.master(r);
            List<Object> list = new ArrayList<>();
            for (String id : g.members) list.add(memberMoney(r.st, g, r.st.users.get(id)));
            List<Object> p = Json.page(list, r.offset(), r.i("pageSize", Json.PAGE));
            return obj("list", p, "hasNext", r.offset() + p.size() < list.size());
        };
        on("voice-room/guild/master/getMasterDetail", detail);
        on("voice-room/guild/master/getSettlementRecordDetail", detail);
        on("voice-room/guild/member/pageMemberIncomeBalance", detail);
        on("voice-room/guild/master/getMasterDetailSearchById", r -> {
            State.Agency g = MiscApi.master(r);
            State.User u = r.st.user(r.need("userId"));
            if (!g.members.contains(u.id)) throw new Api.Fail(400, "not a member of your agency");
            return memberMoney(r.st, g, u);
        });
        on("voice-room/guild/anchor-income-ranking/list", r -> {
            State.Agency g = agencyOf(r);
            Map<String, Long> sum = new LinkedHashMap<>();
            for (String id : g.members) sum.put(id, income(r.st, r.st.users.get(id), 0));
            List<Object> list = new ArrayList<>();
            int i = 0;
            for (Map.Entry<String, Long> e : GiftWalletApi.sorted(sum)) {
                Map<String, Object> m = MiscApi.memberRow(r.st, g, r.st.users.get(e.getKey()));
                m.put("rank", ++i);
                m.put("income", String.valueOf(e.getValue()));
                m.put("diamondIncome", String.valueOf(e.getValue()));
                list.add(m);
            }
            // the first three stand on the podium, the rest are listed under it
            return obj("topThreeList", list.subList(0, Math.min(3, list.size())), "list", list.subList(Math.min(3, list.size()), list.size()));
        });
        on("voice-room/guildInfo/memberSalary", r -> obj("target", "0", "balance", String.valueOf(salary(r.st, r.me())),
                "salaryWithdraw", String.valueOf(-sum(r.st, r.me().id, "SALARY", "WITHDRAW")), "coinConversion", "0", "diamondTransfer", "0"));
        on("voice-room/guildInfo/memberData", r -> {
            State.User u = r.has("userId") ? r.st.user(r.s("userId")) : r.me();
            return obj("diamondTarget", "0", "activeDays", "0", "dailyTargetList", arr(), "income", String.valueOf(income(r.st, u, 0)));
        });
        on("voice-room/guildInfo/masterData", r -> obj("dataList", arr()));
        on("voice-room/guildInfo/masterSalary", r -> obj("salaryList", arr()));
        on("voice-room/guild/member/getExtraIncome", r -> null);     // no extra income is held
        on("voice-room/guild/member/getHealthDetail", r -> {
            State.User u = r.st.user(r.need("userId"));
            State.Agency g = r.st.agencies.get(u.guildId);
            return obj("healthLevel", health(r.st, u, System.currentTimeMillis()).replace("HEALTHY", "HEALTH"),   // as HealthLevel spells it
                    "settlementPolicy", g == null ? null : g.salaryPolicy);
        });
        on("voice-room/guild/member/messageJump", r -> obj("guildId", r.s("guildId"), "type", r.s("type")));
        on("voice-room/getSalaryWithdrawConfig", r -> obj("minAmount", "10", "rate", "1"));
        Api.Handler settleWay = r -> {
            // confirmButtonStatus ENABLE (the pages then show their rules) while there is a balance to withdraw
            // a BD outside any agency withdraws their BD diamonds through the same settle way
            if (r.me().bd && r.me().guildId == null)
                return obj("userId", r.me().id, "isGuildMaster", "NO", "canGetGoldNum", String.valueOf(r.me().diamond), "usdExchangeGoldRate", "1",
                        "bdDiamondWithdrawRate", "1", "bdDiamondWithdrawMinNum", "1", "settleChannelCode", r.me().withdrawWayId,
                        "settleChannelAccount", r.me().withdrawAccount, "salarySettleChannelVOList", arr(obj("channelCode", "1"), obj("channelCode", "2")),
                        "confirmButtonStatus", r.me().diamond > 0 ? "ENABLE" : "DISABLE");
            State.Agency g = agencyOf(r);
            State.User m = r.st.users.get(g.ownerId);
            return obj("userId", r.me().id, "guildId", g.id, "isGuildMaster", g.ownerId.equals(r.me().id) ? "YES" : "NO", "canGetGoldNum", String.valueOf(salary(r.st, r.me())),
                    "usdExchangeGoldRate", "1", "settleChannelCode", r.me().withdrawWayId, "settleChannelAccount", r.me().withdrawAccount,
                    "salarySettleChannelVOList", arr(obj("channelCode", "1"), obj("channelCode", "2")), "confirmButtonStatus", salary(r.st, r.me()) > 0 ? "ENABLE" : "DISABLE",
                    "guildMasterVO", obj("guildMasterUserId", m.id, "guildMasterNickname", m.nickname, "guildMasterAvatar", m.avatar));
        };
        on("voice-room/guild/member/getSalarySettleWay", settleWay);
        on("voice-room/guild/member/getSalarySettleWayV2", settleWay);
        on("voice-room/guild/member/getSalaryAdvanceInfo", r -> obj("enabled", false, "amount", "0"));
        on("voice-room/guild/member/advanceSalary", r -> {
            throw new Api.Fail(400, "salary advance is not open");
        });
        on("voice-room/guild/member/salaryAdvanceRecordPage", r -> obj("list", arr(), "hasNext", false));
        on("voice-room/guild/prepay/getMemberOverdrawList", r -> obj("list", arr(), "hasNext", false));
        on("voice-room/guild/member/settlement/overdrawSalary", r -> {
            throw new Api.Fail(400, "overdraw is not open");
        });
        Api.Handler withdrawCheck = r -> {
            agencyOf(r);
            long amount = r.l("withdrawAmount", r.l("amount", 0));
            long bal = salary(r.st, r.me());
            if (amount <= 0) throw new Api.Fail(400, "wrong amount");
            if (amount > bal) throw new Api.Fail(402, "balance too low");
            // the way it goes (withdrawWay.salarySettleWay) as the check names it: withdrawConfirm carries only the amount
            if (!r.path.endsWith("withdrawConfirm")) r.me().salaryWay = r.has("withdrawWay") ? r.data.getAsJsonObject("withdrawWay").get("salarySettleWay").getAsString() : null;
            return obj("withdrawAccount", r.me().withdrawAccount, "availableBalance", String.valueOf(bal), "withdrawAmount", String.valueOf(amount),
                    "remainBalance", String.valueOf(bal - amount));
        };
        Api.Handler withdraw = r -> {
            withdrawCheck.handle(r);
            long amount = r.l("withdrawAmount", r.l("amount", 0));
            State.User me = r.me();
            boolean gold = "AUTO_EXCHANGE_GOLD".equals(me.salaryWay), president = "GUILD_MASTER_COLLECT".equals(me.salaryWay);
            r.st.rec(me.id, "SALARY", -amount, gold ? "Salary to gold" : president ? "Salary to the agency president" : "Salary withdrawal", "WITHDRAW", null);
            if (gold) {                                          // at the settle way's usdExchangeGoldRate, 1
                me.gold += amount;
                r.st.rec(me.id, "GOLD", amount, "Salary to gold", "SALARY", null);
            }
            if (president) r.st.rec(agencyOf(r).ownerId, "SALARY", amount, "Salary collected for " + me.nickname, "COLLECT", me.id);
            return obj("data", true, "timestamp", System.currentTimeMillis());
        };
        on("voice-room/guild/member/withdraw", withdrawCheck);
        on("voice-room/guild/member/withdrawV2", withdrawCheck);
        on("voice-room/guild/member/withdrawConfirm", withdraw);
        on("voice-room/guild/member/withdrawConfirmV2", withdraw);
        on("voice-room/guild/member/withdrawRecord", r -> obj("balance", String.valueOf(salary(r.st, r.me())),
                "totalDiamondWithdraw", String.valueOf(-sum(r.st, r.me().id, "SALARY", "WITHDRAW")), "recordList", withdrawals(r)));
        on("voice-room/guild/member/withdrawRecordPage", r -> {
            List<Object> list = withdrawals(r);
            List<Object> p = Json.page(list, r.offset(), r.i("pageSize", Json.PAGE));
            return obj("recordList", p, "hasNext", r.offset() + p.size() < list.size());
        });
        on("voice-room/guild/member/queryCrystalTrader", r -> {
            State.User u = r.st.find(r.need("traderQueryId"));
            if (u == null || !u.crystalTrader) throw new Api.Fail(400, "no such crystal trader");
            return AccountApi.brief(r.st, u);
        });
        on("voice-room/guild/wallet/transferBeforeCheck", r -> agencyTransfer(r, false));
        on("voice-room/guild/wallet/transfer", r -> agencyTransfer(r, true));
        on("voice-room/guild/wallet/withdrawBeforeCheck", r -> agencyWithdraw(r, false));
        on("voice-room/guild/wallet/withdraw", r -> agencyWithdraw(r, true));

        // ----- BD: a user the operators made a BD (State.User.bd); the agencies they brought in; their diamond wallet -----
        on("voice-room/bd/info", r -> {
            State.User me = bd(r);
            List<Object> guilds = bdGuilds(r.st, me, null);
            long month = System.currentTimeMillis() - 30 * MiscApi.DAY, valid = 0, income = 0;
            int fresh = 0;
            for (State.Agency g : r.st.agencies.values()) {
                if (!me.id.equals(g.bdId)) continue;
                if (g.createdAt >= month) fresh++;
                long in = 0;
                for (String id : g.members) in += income(r.st, r.st.users.get(id), month);
                if (in > 0) valid++;
                income += in;
            }
            return obj("id", me.id, "userId", me.id, "nickname", me.nickname, "avatar", me.avatar,
                    "workingDays", (System.currentTimeMillis() - me.bdSince) / MiscApi.DAY, "diamondBalance", String.valueOf(me.diamond),
                    "monthlyNewAgency", fresh, "monthlyValidAgency", valid, "monthlyDiamondTarget", "0",
                    "monthlyDiamondIncome", String.valueOf(income), "monthlyBasicSalary", "0", "monthlyBonusSalary", "0", "guildList", guilds);
        });
        on("voice-room/bd/myGuildsHistory", r -> bdGuilds(r.st, bd(r), r.s("guildId")));
        on("voice-room/bd/wallet/info", r -> {
            State.User me = bd(r);
            return obj("diamondBalance", String.valueOf(me.diamond), "diamondIncome", String.valueOf(bdSum(r.st, me, true)),
                    "diamondExpense", String.valueOf(-bdSum(r.st, me, false)), "withdrawBalance", String.valueOf(me.diamond), "withdrawLimit", "1");
        });
        on("voice-room/bd/wallet/logPage", r -> {
            State.User me = bd(r);
            String type = r.s("type", "");
            List<Object> list = new ArrayList<>();
            for (int i = r.st.records.size() - 1; i >= 0; i--) {
                State.Rec x = r.st.records.get(i);
                if (!me.id.equals(x.userId) || !"DIAMOND".equals(x.currency)) continue;
                if ("INCOME".equalsIgnoreCase(type) && x.amount < 0 || "EXPENSE".equalsIgnoreCase(type) && x.amount > 0) continue;
                list.add(obj("diamondNum", String.valueOf(x.amount), "desc", x.desc, "createTime", Json.date(x.time)));
            }
            List<Object> p = Json.page(list, r.offset(), r.i("pageSize", Json.PAGE));
            return obj("hasNext", r.offset() + p.size() < list.size(), "totalDiamondIncome", String.valueOf(bdSum(r.st, me, true)),
                    "totalDiamondExpense", String.valueOf(-bdSum(r.st, me, false)), "list", p);
        });
        Api.Handler bdCheck = r -> {
            State.User me = bd(r);
            long amount = r.l("diamondNum", r.l("withdrawAmount", 0));
            if (amount <= 0) throw new Api.Fail(400, "wrong amount");
            if (amount > me.diamond) throw new Api.Fail(402, "balance too low");
            return obj("withdrawAccount", me.withdrawAccount, "availableBalance", String.valueOf(me.diamond), "withdrawAmount", String.valueOf(amount),
                    "remainBalance", String.valueOf(me.diamond - amount));
        };
        on("voice-room/bd/wallet/withdrawCheck", bdCheck);
        on("voice-room/bd/wallet/diamondWithdraw", r -> {
            bdCheck.handle(r);
            State.User me = r.me();
            long amount = r.l("diamondNum", r.l("withdrawAmount", 0));
            me.diamond -= amount;
            r.st.rec(me.id, "DIAMOND", -amount, "BD withdrawal", "BD_WITHDRAW", null);
            return null;
        });

        // ----- games: the catalogue is State.games; the game engine itself does not run here -----
        on("voice-room/getGameNewCode", r -> obj("code", r.me().token, "expireDate", System.currentTimeMillis() + MiscApi.DAY));
        for (String p : new String[]{"voice-room/conf/info/closeGameRoomClose",
                "voice-room/enterGame", "voice-room/getGameRoomInfo", "voice-room/readyGame",
                "voice-room/selectGameCost", "voice-room/startGame"})
            on(p, r -> {
                throw new Api.Fail(400, "no game available");
            });

        // A game of the catalogue in the caller's own room (100002: no room yet, create one first).
        on("voice-room/conf/assignGameRoom", r -> {
            State.Game g = game(r.st, r.s("micMode", ""));
            State.Room mine = null;
            for (State.Room x : r.st.rooms.values()) if (x.ownerId.equals(r.me().id) && !x.closed) mine = x;
            if (mine == null) throw new Api.Fail(100002, "create a room first");
            mine.micMode = g.micMode;
            return obj("roomId", mine.id, "name", mine.name, "cover", mine.cover);
        });
        // Quick match: another open room playing the game with a free seat; result NO while there is none.
        on("voice-room/recommend/game/matching", r -> {
            State.Game g = game(r.st, r.s("micMode", ""));
            for (State.Room x : MiscApi.gameRooms(r.st, g.micMode)) {
                if (x.ownerId.equals(r.me().id)) continue;
                for (State.Seat seat : x.seats)
                    if (seat.userId == null && !seat.locked) return obj("id", x.id, "result", "YES");
            }
            return obj("id", "", "result", "NO");
        });

        // ----- PK rankings: users by the gifts sent (WEALTH, OVERALL) or received (CHARM) in rooms while a PK ran -----
        on("ranking/getPkOverallRankingList", r -> {
            String type = r.s("pkRankingListType", "WEALTH");
            List<Map.Entry<String, Long>> rows = GiftWalletApi.sorted(pkSums(r.st, type, GiftWalletApi.since(r.s("pkRankingListStatisticType", "DAY"))));
            List<Object> list = new ArrayList<>();
            Object mine = null;
            int i = 0;
            for (Map.Entry<String, Long> e : rows) {
                Map<String, Object> row = pkRow(r.st.users.get(e.getKey()), type, String.valueOf(e.getValue()), String.valueOf(++i));
                list.add(row);
                if (e.getKey().equals(r.me().id)) mine = row;
            }
            return obj("list", list, "user", mine != null ? mine : pkRow(r.me(), type, "", ""));
        });
        // The rewards of a list and period, grouped by their group's title in the order the operators set them.
        on("ranking/getPkRewardConfigInfo", r -> {
            String type = r.s("pkRankingListType", "WEALTH"), period = r.s("pkRankingListStatisticType", "DAY");
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (String[] w : r.st.pkRewards)
                if (w[0].equals(type) && w[1].equals(period))
                    groups.computeIfAbsent(w[2], k -> new ArrayList<>()).add(obj("rewardName", w[3], "rewardNum", w[4], "rewardImage", w[5], "rewardType", w[6]));
            List<Object> out = new ArrayList<>();
            groups.forEach((title, rewards) -> out.add(obj("rankingType", type, "title", title, "rewardList", rewards)));
            return out;
        });
        on("ranking/getPrePkWeekRankingData", r -> {
            // Last week's first: the top of the 7 days before this week's Monday.
            String type = r.s("rankingType", "WEALTH");
            long end = java.time.LocalDate.now(java.time.ZoneOffset.UTC).with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY))
                    .atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
            Map<String, Long> sum = pkSums(r.st, type, end - 7 * 86_400_000L);
            Map<String, Long> before = pkSums(r.st, type, end);
            for (Map.Entry<String, Long> e : before.entrySet()) sum.merge(e.getKey(), -e.getValue(), Long::sum);
            sum.values().removeIf(v -> v <= 0);
            List<Map.Entry<String, Long>> rows = GiftWalletApi.sorted(sum);
            if (rows.isEmpty()) return null;
            State.User u = r.st.users.get(rows.get(0).getKey());
            return obj("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "integralValue", String.valueOf(rows.get(0).getValue()),
                    "rankIndex", "1", "rankingType", type);
        });
    }

    /** Gift value per user since a time, counting only gifts sent in a room while its PK ran. */
    static Map<String, Long> pkSums(State st, String type, long since) {
        Map<String, Long> sum = new LinkedHashMap<>();
        for (State.GiftTx t : st.giftTxs) {
            State.Room x = t.roomId == null ? null : st.rooms.get(t.roomId);
            if (x == null || t.time < since || x.pkStartedAt == 0 || t.time < x.pkStartedAt || (x.pkEndsAt != 0 && t.time > x.pkEndsAt)) continue;
            sum.merge("CHARM".equals(type) ? t.toId : t.fromId, t.value, Long::sum);
        }
        return sum;
    }

    static Map<String, Object> pkRow(State.User u, String type, String value, String rank) {
        return obj("userId", u.id, "name", u.nickname, "avatar", u.avatar, "integralValue", value, "rankIndex", rank, "rankingType", type);
    }

    static State.Game game(State st, String micMode) {
        for (State.Game g : st.games) if (g.micMode.equals(micMode)) return g;
        throw new Api.Fail(400, "no game available");
    }

    static State.User bd(Api.Req r) {
        if (!r.me().bd) throw new Api.Fail(400, "you are not a BD");
        return r.me();
    }

    /** The agencies a BD brought in, optionally only one of them. */
    static List<Object> bdGuilds(State st, State.User bd, String guildId) {
        List<Object> out = new ArrayList<>();
        long month = System.currentTimeMillis() - 30 * MiscApi.DAY;
        for (State.Agency g : st.agencies.values()) {
            if (!bd.id.equals(g.bdId) || guildId != null && !guildId.isEmpty() && !guildId.equals(g.id)) continue;
            long in = 0;
            for (String id : g.members) in += income(st, st.users.get(id), month);
            out.add(obj("guildId", Long.parseLong(g.id), "name", g.name, "cover", g.cover, "memberNum", g.members.size(),
                    "joinedDays", (System.currentTimeMillis() - g.createdAt) / MiscApi.DAY, "monthlyDiamondTarget", "0",
                    "monthlyDiamondIncome", String.valueOf(in), "bdBonusExpireDate", ""));
        }
        return out;
    }

    /** A BD's diamond income (true) or expense (false) over their records. */
    static long bdSum(State st, State.User u, boolean income) {
        long v = 0;
        for (State.Rec x : st.records)
            if (u.id.equals(x.userId) && "DIAMOND".equals(x.currency) && (x.amount > 0) == income) v += x.amount;
        return v;
    }

    static State.Agency agencyOf(Api.Req r) {
        return MiscApi.agency(r.st, r.me().guildId);
    }

    /** Diamonds a member earned from gifts since a time (their income as an agency host). */
    static long income(State st, State.User u, long since) {
        long v = 0;
        for (State.GiftTx t : st.giftTxs) if (t.toId.equals(u.id) && t.time >= since) v += (long) (t.value * GiftWalletApi.DIAMOND_RATE);
        return v;
    }

    static long sum(State st, String userId, String currency, String category) {
        long v = 0;
        for (State.Rec x : st.records) if (x.userId.equals(userId) && x.currency.equals(currency) && (category == null || category.equals(x.category))) v += x.amount;
        return v;
    }

    static long unsettled(State st, State.User u) {
        long last = 0;
        for (State.Rec x : st.records) if (x.userId.equals(u.id) && "SETTLEMENT".equals(x.category)) last = x.time;
        return income(st, u, last + 1);
    }

    static long salary(State st, State.User u) {
        return sum(st, u.id, "SALARY", null);
    }

    static Object settlements(Api.Req r, String userId) {
        State.User u = r.st.user(userId);
        List<Object> out = new ArrayList<>();
        for (State.Rec x : r.st.records)
            if (x.userId.equals(userId) && "SETTLEMENT".equals(x.category))
                out.add(obj("userId", u.id, "nickName", u.nickname, "avatar", u.avatar, "role", u.guildRole, "monthSalary", String.valueOf(x.amount),
                        "hostTotalSalary", String.valueOf(x.amount), "monthDiamondFlow", String.valueOf(x.amount), "settlementDate", Json.day(x.time),
                        "curStatus", "SETTLED", "salaryPolicy", r.st.agencies.get(x.relUserId).salaryPolicy, "healthLevel", health(r.st, u, x.time)));
        return out;
    }

    static Map<String, Object> memberMoney(State st, State.Agency g, State.User u) {
        // the member's month as MasterInfo reads it: diamonds from gifts, those not yet settled, salary settled, salary held,
        // the agency's salary policy, their health; their id and diamonds as the diamond earnings list (AgencyDiamondEarningsBean) reads them
        long month = System.currentTimeMillis() - 30 * MiscApi.DAY, settled = 0;
        for (State.Rec x : st.records) if (x.userId.equals(u.id) && "SETTLEMENT".equals(x.category) && x.time >= month) settled += x.amount;
        Map<String, Object> m = MiscApi.memberRow(st, g, u);
        m.putAll(obj("nickName", u.nickname, "monthDiamondFlow", String.valueOf(income(st, u, month)), "monthDiamondBalance", String.valueOf(unsettled(st, u)),
                "monthSalary", String.valueOf(settled), "monthBalanceSalary", String.valueOf(salary(st, u)), "agent", g.ownerId.equals(u.id),
                "id", u.id, "diamondBalance", String.valueOf(u.diamond), "salaryPolicy", g.salaryPolicy, "healthLevel", health(st, u, System.currentTimeMillis())));
        return m;
    }

    /** A member's health over the two weeks before a time: diamonds from gifts in both weeks HEALTHY, in one FINE, in neither
     *  NOT_FINE (the member rows' spelling; HealthLevel, which the health detail and the applications read, spells HEALTH). */
    static String health(State st, State.User u, long at) {
        int weeks = 0;
        for (int w = 0; w < 2; w++) {
            long to = at - w * 7 * MiscApi.DAY, from = to - 7 * MiscApi.DAY;
            if (st.giftTxs.stream().anyMatch(t -> t.toId.equals(u.id) && t.time > from && t.time <= to)) weeks++;
        }
        return weeks == 2 ? "HEALTHY" : weeks == 1 ? "FINE" : "NOT_FINE";
    }

    static List<Object> withdrawals(Api.Req r) {
        List<Object> out = new ArrayList<>();
        for (State.Rec x : GiftWalletApi.mine(r, "SALARY"))
            if ("WITHDRAW".equals(x.category))
                out.add(obj("id", x.id, "amount", String.valueOf(-x.amount), "withdrawAmount", String.valueOf(-x.amount), "status", "SUCCESS",
                        "createTime", Json.date(x.time), "account", r.me().withdrawAccount));
        return out;
    }

    static Object agencyTransfer(Api.Req r, boolean doIt) {
        State.Agency g = MiscApi.master(r);
        State.User to = r.st.user(r.need("receiverId"));
        long q = r.l("quantity", 0);
        if (q <= 0) throw new Api.Fail(400, "wrong amount");
        if (g.diamond < q) throw new Api.Fail(402, "not enough diamonds");
        if (doIt) {
            g.diamond -= q;
            to.diamond += q;
            r.st.rec(to.id, "DIAMOND", q, "Transfer from agency " + g.name, "TRANSFER", g.ownerId);
            return null;
        }
        return obj("receiverId", to.id, "receiverName", to.nickname, "receiverAvatar", to.avatar, "quantity", String.valueOf(q),
                "availableBalance", String.valueOf(g.diamond), "currentBalance", String.valueOf(g.diamond - q));
    }

    static Object agencyWithdraw(Api.Req r, boolean doIt) {
        State.Agency g = MiscApi.master(r);
        for (long[] w : GiftWalletApi.WITHDRAW)
            if (String.valueOf(w[0]).equals(r.s("priceId"))) {
                if (g.diamond < w[2]) throw new Api.Fail(402, "not enough diamonds");
                if (doIt) {
                    g.diamond -= w[2];
                    return null;
                }
                return obj("money", String.valueOf(w[1]), "withdraw", String.valueOf(w[2]), "availableBalance", String.valueOf(g.diamond),
                        "currentBalance", String.valueOf(g.diamond - w[2]), "withdrawType", r.me().withdrawWayId, "withdrawAccount", r.me().withdrawAccount);
            }
        throw new Api.Fail(400, "no such price");
    }
}
