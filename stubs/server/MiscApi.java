// Stands in for the app's backend: agencies (guilds) and their members, daily check-in and tasks, CP (couples),
// invitations, lucky bags, honor walls, and the lists the operators fill (activities, games: State.activities, State.games).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Json.arr;
import static server.Json.obj;
import static server.Api.on;

final class MiscApi {
    private MiscApi() {
    }

    /** Daily tasks: {code, name, target, reward points}. */
    static final Object[][] TASKS = {{"CHECK_IN", "Check in", 1, 10}, {"ENTER_ROOM", "Enter a room", 1, 10},
            {"SEND_GIFT", "Send a gift", 1, 20}, {"FOLLOW_USER", "Follow someone", 1, 10}};
    static final long DAY = 86_400_000L;

    /** Open rooms that play a game of the catalogue (all of them when micMode is null). */
    static List<State.Room> gameRooms(State st, String micMode) {
        List<State.Room> out = new ArrayList<>();
        for (State.Room x : st.rooms.values()) {
            if (x.closed) continue;
            for (State.Game g : st.games)
                if (g.micMode.equals(x.micMode) && (micMode == null || micMode.equals(x.micMode))) {
                    out.add(x);
                    break;
                }
        }
        return out;
    }

    static void register() {
        // ----- agencies -----
        on("voice-room/guild/createApplyCheck", r -> {
            // the user's application to create an agency: APPROVED once they own one, else as it stands (PENDING, REJECTED) or NONE
            State.User me = r.me();
            String status = "MASTER".equals(me.guildRole) ? "APPROVED" : me.agencyApplication != null ? me.agencyApplication : "NONE";
            return obj("applying", status.equals("PENDING"), "status", status);
        });
        on("voice-room/guild/master/getMasterInfo", r -> agencyInfo(r, true));
        on("voice-room/guild/master/getMasterInfoV2", r -> agencyInfo(r, true));
        on("voice-room/guild/member/getMemberInfo", r -> agencyInfo(r, false));
        on("voice-room/guild/member/getMemberInfoV2", r -> agencyInfo(r, false));
        on("voice-room/guild/editGuild", r -> {
            State.Agency g = master(r);
            if (r.has("name")) g.name = r.s("name");
            if (r.has("cover")) g.cover = r.s("cover");
            if (r.has("introduce")) g.introduce = r.s("introduce");
            return null;
        });
        on("voice-room/guild/pageGuild", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Agency g : r.st.agencies.values())
                if (!r.has("id") || g.id.equals(r.s("id")) || g.ownerId.equals(r.s("id"))) list.add(agencyCard(r.st, g));
            return Json.pageObj("list", list, r.offset());
        });
        Api.Handler submit = r -> {
            State.User me = r.me();
            State.Agency g = agency(r.st, r.need("guildId"));
            String type = r.s("type", "JOIN").toUpperCase();
            if (type.equals("JOIN") || type.equals("1")) {
                if (me.guildId != null) throw new Api.Fail(400, "you are already in an agency");
                type = "JOIN";
            } else {
                if (!g.id.equals(me.guildId)) throw new Api.Fail(400, "you are not in this agency");
                type = "EXIT";
            }
            for (String[] a : g.applies)
                if (a[1].equals(me.id) && a[3].equals("0")) throw new Api.Fail(400, "already applied");
            if (r.path.endsWith("BeforeCheck")) return null;
            g.applies.add(new String[]{r.st.nextId(), me.id, type, "0", String.valueOf(System.currentTimeMillis()), r.s("settlementPolicy", g.salaryPolicy)});
            r.st.notice(g.ownerId, "NOTICE", "agency_apply", me.nickname + (type.equals("JOIN") ? " applied to join" : " applied to leave"), me.id);
            return null;
        };
        on("voice-room/guild/member/apply/submitApply", submit);
        on("voice-room/guild/member/apply/submitApplyBeforeCheck", submit);
        on("voice-room/guild/member/apply/applyQuery", r -> {
            State.Agency g = agency(r.st, r.need("guildId"));
            // "YES": the user already applied to (or is in) this agency, so the app shows the signing step;
            // "NO": not yet, so it opens the join page
            String flag = r.me().guildId != null && r.me().guildId.equals(g.id) ? "YES" : "NO";
            for (String[] a : g.applies) if (a[1].equals(r.me().id) && a[3].equals("0")) flag = "YES";
            return obj("flag", flag);
        });
        Api.Handler pageApply = r -> {
            State.Agency g = master(r);
            String type = r.s("type", "");
            List<Object> list = new ArrayList<>();
            for (String[] a : g.applies) {
                if (!a[3].equals("0") || (!type.isEmpty() && !type.equalsIgnoreCase(a[2]) && !type.equals(a[2].equals("JOIN") ? "1" : "2"))) continue;
                State.User u = r.st.users.get(a[1]);
                list.add(obj("id", a[0], "userId", u.id, "cuteId", u.id, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                        "applyTime", Json.date(Long.parseLong(a[4])), "signTime", "", "settlementPolicy", a[5], "type", a[2],
                        "diamondTarget", "0", "contractTerm", "", "healthLevel", AgencyApi.health(r.st, u, System.currentTimeMillis()).replace("HEALTHY", "HEALTH")));
            }
            return obj("list", Json.page(list, r.offset(), Json.PAGE));
        };
        on("voice-room/guild/member/apply/pageApply", pageApply);
        on("voice-room/guild/master/getMemberApply", pageApply);
        Api.Handler approve = r -> {
            State.Agency g = master(r);
            String id = r.need("id");
            String[] a = g.applies.stream().filter(x -> x[0].equals(id)).findFirst().orElseThrow(() -> new Api.Fail(400, "no such application"));
            String res = r.s("result", "AGREE");
            boolean ok = res.equalsIgnoreCase("AGREE") || res.equals("1") || res.equalsIgnoreCase("PASS") || res.equalsIgnoreCase("true");
            a[3] = ok ? "1" : "2";
            State.User u = r.st.users.get(a[1]);
            if (ok && a[2].equals("JOIN") && u.guildId == null) {
                u.guildId = g.id;
                u.guildRole = "NORMAL";
                g.members.add(u.id);
            } else if (ok && a[2].equals("EXIT")) {
                g.members.remove(u.id);
                u.guildId = u.guildRole = null;
            }
            r.st.notice(u.id, "NOTICE", "agency_result", ok ? "Your application was accepted" : "Your application was refused", g.ownerId);
            return null;
        };
        on("voice-room/guild/member/apply/approveApply", approve);
        on("voice-room/guild/master/approveApply", approve);
        on("voice-room/guild/member/apply/applyRed", r -> {
            State.Agency g = master(r);
            int join = 0, quit = 0;
            for (String[] a : g.applies) if (a[3].equals("0")) { if (a[2].equals("JOIN")) join++; else quit++; }
            return obj("total", join + quit, "applyNum", join, "quitNum", quit);
        });
        on("voice-room/guild/member/pageGuildMember", r -> {
            State.Agency g = agency(r.st, r.need("guildId"));
            List<Object> list = new ArrayList<>();
            for (String id : g.members) list.add(memberRow(r.st, g, r.st.users.get(id)));
            return obj("list", Json.page(list, r.offset(), Json.PAGE), "hasNext", r.offset() + Json.PAGE < list.size());
        });
        on("voice-room/guild/member/sixMember", r -> {
            // the head of the members screen: the owner, up to six managers, the counts and the caller's role
            State.Agency g = agency(r.st, r.need("guildId"));
            List<Object> admins = new ArrayList<>();
            int online = 0;
            for (String id : g.members) {
                State.User u = r.st.users.get(id);
                if (u.roomId != null) online++;
                if ("MANAGER".equals(u.guildRole) && admins.size() < 6) admins.add(memberRow(r.st, g, u));
            }
            return obj("master", memberRow(r.st, g, r.st.users.get(g.ownerId)), "adminList", admins,
                    "numberOfMembers", String.valueOf(g.members.size()), "onlineMembers", String.valueOf(online),
                    "role", r.me().guildRole);
        });
        on("voice-room/guild/member/memberInfo", r -> {
            State.Agency g = agency(r.st, r.need("guildId"));
            Map<String, Object> m = agencyCard(r.st, g);
            m.put("role", g.id.equals(r.me().guildId) ? r.me().guildRole : null);
            m.put("isMember", g.members.contains(r.me().id));
            return m;
        });
        on("voice-room/guild/member/moveOutMember", r -> {
            State.Agency g = master(r);
            State.User u = r.st.user(r.need("userId"));
            if (u.id.equals(g.ownerId)) throw new Api.Fail(400, "the owner cannot be removed");
            g.members.remove(u.id);
            u.guildId = u.guildRole = null;
            return null;
        });
        on("voice-room/guild/member/resetMemberRole", r -> {
            State.Agency g = master(r);
            State.User u = r.st.user(r.need("userId"));
            if (!g.members.contains(u.id) || u.id.equals(g.ownerId)) throw new Api.Fail(400, "not a member");
            u.guildRole = r.need("role");
            return null;
        });
        on("voice-room/guild/member/update/rule/check", r -> obj("isAgent", "MASTER".equals(r.me().guildRole), "modifyCount", 0,
                "disabled", !"MASTER".equals(r.me().guildRole), "buttonText", "Save"));
        on("voice-room/guild/member/update/rule", r -> {
            master(r).salaryPolicy = r.need("salaryPolicy");
            return null;
        });
        on("voice-room/guild/wallet/getGuildWalletDiamond", r -> obj("diamond", String.valueOf(master(r).diamond),
                "diamondNum", String.valueOf(master(r).diamond)));
        on("voice-room/guild/pageAgencyRoom", r -> {
            State.Agency g = agency(r.st, r.me().guildId);
            List<State.Room> rooms = new ArrayList<>();
            for (String id : g.members) if (r.st.roomOf(r.st.users.get(id)) != null) rooms.add(r.st.roomOf(r.st.users.get(id)));
            return Json.pageObj("list", RoomApi.cards(r.st, rooms), r.offset());
        });
        on("voice-room/guild/ranking/list", r -> {
            // agencies ranked by the gift value their members received
            Map<String, Long> sum = new LinkedHashMap<>();
            for (State.GiftTx t : r.st.giftTxs) {
                State.User u = r.st.users.get(t.toId);
                if (u.guildId != null) sum.merge(u.guildId, t.value, Long::sum);
            }
            List<Object> list = new ArrayList<>();
            Map<String, Object> mine = null;
            int i = 0;
            long above = -1;
            for (Map.Entry<String, Long> e : GiftWalletApi.sorted(sum)) {
                State.Agency g = r.st.agencies.get(e.getKey());
                Map<String, Object> m = agencyCard(r.st, g);
                m.put("rank", ++i);
                m.put("income", String.valueOf(e.getValue()));
                // the fields the app's ranking rows read: place, picture, value and the gap to the one above
                m.put("rankIndex", i);
                m.put("guildAvatar", g.cover);
                m.put("diamondValue", String.valueOf(e.getValue()));
                m.put("diamondDiff", String.valueOf(above < 0 ? 0 : above - e.getValue()));
                above = e.getValue();
                list.add(m);
                if (g.id.equals(r.me().guildId)) mine = m;
            }
            Map<String, Object> page = Json.pageObj("list", list, 0);
            page.put("myGuild", mine);
            page.put("hasNext", false);
            return page;
        });
        on("voice-room/guild/ranking/countdown", r -> obj("countdown", DAY - System.currentTimeMillis() % DAY));
        on("voice-room/guild/bankList", r -> arr());

        // ----- check-in and tasks -----
        on("user/checkin/detail", r -> checkin(r));
        on("user/checkin/doCheckin", r -> {
            State.User me = r.me();
            int today = dayIndex(me);
            int idx = r.i("checkinDayIndex", today);
            if (idx < 1 || idx > today) throw new Api.Fail(400, "this day cannot be checked in yet");
            if (me.checkinDays.contains(idx)) throw new Api.Fail(400, "already checked in");
            if (idx < today) {
                long cost = 10;
                if (me.gold < cost) throw new Api.Fail(402, "balance too low");
                me.gold -= cost;
                r.st.rec(me.id, "GOLD", -cost, "Make-up check-in", "CHECKIN", null);
            } else me.lastCheckinDay = Json.day(System.currentTimeMillis());
            me.checkinDays.add(idx);
            String giftId = dayGift(r.st, idx);
            if (giftId != null) me.backpack.merge(giftId, 1, Integer::sum);
            return true;
        });
        on("user/userSignEndTime", r -> {
            long now = System.currentTimeMillis();
            boolean signed = Json.day(now).equals(r.me().lastCheckinDay);
            // "YES": today's sign-in is still open (the main screen then offers it), "NO": done today
            return obj("flag", signed ? "NO" : "YES", "signEndTime", (now / DAY + 1) * DAY);
        });
        on("user/task/list", r -> {
            List<Object> daily = new ArrayList<>();
            for (Object[] t : TASKS) daily.add(task(r, t));
            return obj("dailyPeriodKey", Json.day(System.currentTimeMillis()), "dailyTasks", daily, "moreTasks", arr());
        });
        on("user/task/execute/check", r -> progress(r, r.need("taskCode")) >= 1);
        on("user/task/claim", r -> {
            String code = r.need("taskCode");
            Object[] t = taskDef(code);
            String key = Json.day(System.currentTimeMillis()) + ":" + code;
            if (progress(r, code) < (Integer) t[2]) throw new Api.Fail(400, "the task is not done yet");
            if (!r.me().claimedTasks.add(key)) throw new Api.Fail(400, "already claimed");
            r.me().points += (Integer) t[3];
            r.st.rec(r.me().id, "POINT", (Integer) t[3], "Task: " + t[1], "TASK", null);
            return null;
        });
        on("user/task/liveRoom/target", r -> {
            List<State.Room> open = RoomApi.open(r.st);
            return obj("roomId", open.isEmpty() ? null : open.get(0).id);
        });
        on("user/task/liveRoom/playback/state", r -> null);
        // a share of the room to friends, reported once per share; true the first time this user shares it
        on("user/task/shareRoom/report", r -> r.st.room(r.need("roomId")).sharedBy.add(r.me().id));

        // ----- CP -----
        on("user/cp/cpInvite", r -> {
            State.User u = r.st.user(r.need("targetUid"));
            cpInvite(r, u);
            return null;
        });
        on("user/cp/detail/cpPropose", r -> {
            State.User u = r.st.user(r.need("targetUid"));
            long price = 0;
            for (Object[] x : CP_ITEMS) if (x[0].equals(r.s("itemId"))) price = (Long) x[1];
            if (r.me().gold < price) throw new Api.Fail(402, "balance too low");
            r.me().gold -= price;
            if (price > 0) r.st.rec(r.me().id, "GOLD", -price, "CP proposal", "CP", u.id);
            cpInvite(r, u);
            // in a room, the one proposed to gets the proposal there to answer within the count-down
            State.Room room = r.has("roomId") ? r.st.rooms.get(r.s("roomId")) : null;
            if (room != null) r.st.sendTo(room, u.id, "cp_propose_invite", obj("inUid", r.me().id, "inUserName", r.me().nickname,
                    "inUserAvatar", r.me().avatar, "beInUid", u.id, "beInUserName", u.nickname, "beInUserAvatar", u.avatar,
                    "itemId", r.s("itemId"), "itemPrice", String.valueOf(price), "itemExVal", String.valueOf(price), "itemUrl", "", "countDown", 30));
            return null;
        });
        on("user/cp/detail/cpHandle", r -> {
            State.User me = r.me(), from = r.st.user(r.need("fromUid"));
            if (!r.st.cpInvites.remove(from.id + ">" + me.id)) throw new Api.Fail(400, "no such invitation");
            if ("AGREE".equalsIgnoreCase(r.s("action")) || "1".equals(r.s("action"))) {
                if (me.cpUserId != null || from.cpUserId != null) throw new Api.Fail(400, "already in a CP");
                me.cpUserId = from.id;
                from.cpUserId = me.id;
                r.st.cpSince.put(me.id, System.currentTimeMillis());
                r.st.cpSince.put(from.id, System.currentTimeMillis());
                r.st.cpRecords.add(new String[]{"BUILD", from.id, me.id, String.valueOf(System.currentTimeMillis())});
                r.st.notice(from.id, "INTERACTION", "cp_agree", me.nickname + " accepted your CP invitation", me.id);
                if (me.roomId != null) RoomApi.cpRelation(r.st, r.st.rooms.get(me.roomId));
            }
            return null;
        });
        on("user/cp/detail/cpRelieve", r -> {
            State.User me = r.me(), o = r.st.find(me.cpUserId);
            if (o == null) throw new Api.Fail(400, "you have no CP");
            r.st.cpRecords.add(new String[]{"RELIEVE", me.id, o.id, String.valueOf(System.currentTimeMillis())});
            me.cpUserId = o.cpUserId = null;
            if (me.roomId != null) RoomApi.cpRelation(r.st, r.st.rooms.get(me.roomId));
            return null;
        });
        on("user/cp/cpStateInfo", r -> {
            State.User u = r.has("userId") ? r.st.user(r.s("userId")) : r.me(), o = r.st.find(u.cpUserId);
            long days = o == null ? 0 : (System.currentTimeMillis() - r.st.cpSince.get(u.id)) / DAY;
            return obj("userId", u.id, "userNickname", u.nickname, "userAvatar", u.avatar, "cpStatus", o == null ? "NO" : "YES",
                    "cpUserId", o == null ? null : o.id, "cpUserNickname", o == null ? null : o.nickname, "cpUserAvatar", o == null ? null : o.avatar,
                    "cpDays", String.valueOf(days), "cpLevel", "1", "cpExValue", String.valueOf(cpValue(r.st, u)), "hasNextLevel", "NO");
        });
        on("user/cp/cpRecords", r -> {
            List<Object> list = new ArrayList<>();
            // the CPs this user made and ended, newest first: who acted, with whom, when
            for (String[] x : r.st.cpRecords)
                if (x[1].equals(r.me().id) || x[2].equals(r.me().id)) {
                    State.User a = r.st.users.get(x[1]), b = r.st.users.get(x[2]);
                    list.add(0, obj("id", String.valueOf(list.size() + 1), "type", x[0], "cpStatus", x[0].equals("BUILD") ? "YES" : "NO",
                            "userId", a.id, "userNickname", a.nickname, "userAvatar", a.avatar, "targetUserId", b.id,
                            "targetUserNickname", b.nickname, "targetUserAvatar", b.avatar, "createTime", Json.date(Long.parseLong(x[3])),
                            "desc", x[0].equals("BUILD") ? "CP built" : "CP released"));
                }
            return Json.pageObj("list", list, r.offset());
        });
        on("user/cp/hasCpUIds", r -> {
            List<String> has = new ArrayList<>();
            for (String id : r.list("userIds")) if (r.st.find(id) != null && r.st.find(id).cpUserId != null) has.add(id);
            return obj("userIds", has, "hasCpUserIds", has, "result", has.isEmpty() ? "YES" : "NO");
        });
        on("user/cp/cpLevelConf", r -> arr(obj("id", "1", "level", "1", "showImageV2", "")));
        on("user/cp/cpConfItems", r -> {
            List<Object> out = new ArrayList<>();
            for (Object[] x : CP_ITEMS)
                out.add(obj("id", x[0], "price", String.valueOf(x[1]), "exValue", String.valueOf(x[1]), "imageUrl", "",
                        "defaultStatus", x[0].equals("1") ? "YES" : "NO"));
            return out;
        });
        on("user/cp/rank/cpRank", r -> obj("list", cpRank(r), "rankItemList", cpRank(r), "hasNext", false));
        on("user/cp/rank/firstCpRank", r -> {
            List<Object> l = cpRank(r);
            return l.isEmpty() ? null : l.get(0);
        });
        on("user/cp/rank/myCpRank", r -> {
            // MyCpRankResponse: the user's couple, its rank among the couples (by the gifts between them) and its days together
            State.User me = r.me(), o = r.st.find(me.cpUserId);
            if (o == null) return obj("userId", me.id, "nickname", me.nickname, "avatar", me.avatar, "hasCp", "NO", "hasRank", "NO", "cpLevelIcon", "");
            String rank = null;
            for (Object x : cpRank(r)) {
                Map<?, ?> m = (Map<?, ?>) x;
                if (me.id.equals(m.get("userId")) || me.id.equals(m.get("cpUserId"))) rank = String.valueOf(m.get("rank"));
            }
            long since = r.st.cpSince.getOrDefault(me.id, System.currentTimeMillis());
            String value = String.valueOf(cpValue(r.st, me));
            return obj("userId", me.id, "nickname", me.nickname, "avatar", me.avatar, "cpUserId", o.id, "cpUserNickname", o.nickname,
                    "cpAvatar", o.avatar, "hasCp", "YES", "hasRank", rank == null ? "NO" : "YES", "rankIndex", rank, "value", value,
                    "exVal", value, "cpDays", String.valueOf((System.currentTimeMillis() - since) / DAY + 1), "cpLevelIcon", "");
        });
        on("voice-room/conf/assignCpRoom", r -> {
            List<State.Room> open = RoomApi.open(r.st);
            if (open.isEmpty()) throw new Api.Fail(400, "no room available");
            return obj("roomId", open.get(0).id);
        });

        // ----- invitations: the invite code is the user id -----
        on("activity/invite/getUserInviteInfo", r -> obj("myselfInviteCode", r.me().id, "nickname", r.me().nickname, "avatar", r.me().avatar,
                "bindStatus", r.st.invitedBy.containsKey(r.me().id) ? "YES" : "NO", "bindInviteCode", r.st.invitedBy.get(r.me().id),
                "sumInviteUsers", String.valueOf(invited(r).size()), "sumRewardCoins", "0", "overStep24Status",
                System.currentTimeMillis() - r.me().createdAt > DAY ? "YES" : "NO",
                "inviteRuleLink", r.server.h5InappUrl() + "rules/invite.html", "downloadLinkForAndroid", r.server.h5WwwUrl() + "index.html",
                "downloadLinkForIos", r.server.h5WwwUrl() + "index.html"));
        on("activity/invite/inputInviteCode", r -> {
            State.User inviter = r.st.find(r.need("inviteCode"));
            if (inviter == null || inviter == r.me()) throw new Api.Fail(400, "invalid invite code");
            if (r.st.invitedBy.containsKey(r.me().id)) throw new Api.Fail(400, "already bound");
            r.st.invitedBy.put(r.me().id, inviter.id);
            r.st.notice(inviter.id, "NOTICE", "invite", r.me().nickname + " used your invite code", r.me().id);
            return null;
        });
        on("activity/invite/getInviteUserDesc", r -> obj("sumInviteUsers", String.valueOf(invited(r).size()),
                "currentWeekInviteUsers", String.valueOf(invited(r).size()), "currentMonthInviteUsers", String.valueOf(invited(r).size())));
        on("activity/invite/getInviteRewardDesc", r -> obj("sumRewardCons", "0", "currentWeekRewardCons", "0", "currentMonthRewardCons", "0",
                "currentRewardRatio", "0"));
        on("activity/invite/pageInviteUsers", r -> {
            List<Object> list = new ArrayList<>();
            for (State.User u : invited(r)) list.add(AccountApi.brief(r.st, u));
            List<Object> p = Json.page(list, r.offset(), Json.PAGE);
            return obj("infoList", p, "hasNext", r.offset() + p.size() < list.size());
        });
        on("activity/inviteReward/pageInviteReward", r -> obj("infoList", arr(), "hasNext", false));

        // ----- operator-filled lists: none configured here -----
        on("banner/activityList", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Activity a : r.st.activities)
                list.add(obj("id", a.id, "title", a.title, "image", a.image, "startTime", String.valueOf(a.startTime), "endTime", String.valueOf(a.endTime),
                        "type", "web", "jumpWebUrl", a.url, "jumpStatus", "YES"));
            return Json.pageObj("infoList", list, r.offset());
        });
        on("voice-room/recommend/game/hotGamesInfo", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Game g : r.st.games)
                list.add(obj("micMode", g.micMode, "modeName", g.name, "thumbnail", g.thumbnail, "number", String.valueOf(gameRooms(r.st, g.micMode).size())));
            return obj("list", list);
        });
        on("voice-room/conf/game/getAllGameRooms", r -> obj("list", arr()));
        on("voice-room/recommend/game/recommendList", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Room x : gameRooms(r.st, r.s("micMode", null))) {
                List<Object> avatars = new ArrayList<>();
                for (String id : x.online) if (r.st.users.containsKey(id)) avatars.add(r.st.users.get(id).avatar);
                list.add(obj("id", x.id, "name", x.name, "cover", x.cover, "micModel", x.micMode, "onlineNum", String.valueOf(x.online.size()),
                        "onlineUserAvatar", avatars, "status", "OPEN"));
            }
            Map<String, Object> page = Json.pageObj("recommendGameRoomVOList", list, r.offset());
            page.put("list", page.get("recommendGameRoomVOList"));
            return page;
        });

        // ----- lucky bags: coins put in a room, taken by its members -----
        on("voice-room/luckyBag/getGiftLuckyBagInfo", r -> {
            // gift bags: each gift on offer, its price as the bag's value per gift (the bag's id names the gift)
            List<Object> gifts = new ArrayList<>();
            for (State.Gift g : r.st.gifts.values())
                gifts.add(obj("bagId", "gift-" + g.id, "giftIcon", g.icon, "giftId", g.id, "giftValue", String.valueOf(g.price)));
            return obj("goldLuckyBagInfo", obj("bagId", "gold",
                            "luckyBagGoldVOList", arr("1000", "5000", "10000"), "luckyBagNumList", arr("5", "10", "20")),
                    "giftLuckyBagInfoVO", obj("giftNumList", arr("10", "20", "50"), "luckyBagGiftVOList", gifts,
                            "luckyBagNumList", arr("5", "10", "20")));
        });
        on("voice-room/luckyBag/sendGiftLuckyBag", r -> {
            State.User me = r.me();
            State.Room room = r.st.room(r.need("roomId"));
            // a gold bag carries its coins as gearValue; a gift bag names the gift there and the gift count as bizNum
            long gold;
            if ("GIFT".equals(r.s("luckBagType", "GOLD"))) {
                State.Gift g = r.st.gifts.get(r.need("gearValue"));
                if (g == null) throw new Api.Fail(400, "no such gift");
                gold = g.price * r.l("bizNum", 0);
            } else {
                gold = r.l("gearValue", 0);
            }
            int num = r.i("luckBagNum", 1);
            if (gold <= 0 || num <= 0) throw new Api.Fail(400, "wrong amount");
            if (me.gold < gold) throw new Api.Fail(402, "balance too low");
            me.gold -= gold;
            r.st.rec(me.id, "GOLD", -gold, "Lucky bag", "LUCKY_BAG", null);
            State.LuckyBag b = new State.LuckyBag(r.st.nextId(), me.id, room.id, gold, num);
            r.st.luckyBags.put(b.txId, b);
            r.st.broadcast(room, "send_lucky_bag", obj("txId", b.txId, "userId", me.id, "nickname", me.nickname, "avatar", me.avatar, "gold", gold, "num", num,
                    "amount", String.valueOf(gold)));
            // the room's bags as they now stand, which the members' apps take in place of the list they hold
            r.st.broadcast(room, "lucky_bag_list", obj("result", bagList(r.st, room.id)));
            return null;
        });
        on("voice-room/luckyBag/luckBagList", r -> bagList(r.st, r.s("roomId")));
        on("voice-room/luckyBag/takeGiftLuckyBag", r -> {
            State.LuckyBag b = r.st.luckyBags.get(r.need("txId"));
            if (b == null) throw new Api.Fail(400, "no such lucky bag");
            State.User me = r.me();
            if (b.takers.containsKey(me.id)) throw new Api.Fail(400, "already taken");
            if (b.takers.size() >= b.num) throw new Api.Fail(400, "the lucky bag is empty");
            long left = b.gold - b.takers.values().stream().mapToLong(Long::longValue).sum();
            long share = b.takers.size() == b.num - 1 ? left : left / (b.num - b.takers.size());
            b.takers.put(me.id, share);
            me.gold += share;
            r.st.rec(me.id, "GOLD", share, "Lucky bag", "LUCKY_BAG", b.fromId);
            State.User from = r.st.users.get(b.fromId);
            return obj("prizeNum", String.valueOf(share), "prizeUrl", "", "sendLuckyBagUserNickname", from.nickname,
                    "takeLuckyBagUserId", me.id, "takeLuckyBagUserNickname", me.nickname, "takeLuckyBagUserAvatar", me.avatar);
        });
        Api.Handler receive = r -> {
            State.LuckyBag b = r.st.luckyBags.get(r.need("txId"));
            if (b == null) throw new Api.Fail(400, "no such lucky bag");
            State.User from = r.st.users.get(b.fromId);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : b.takers.entrySet()) {
                State.User u = r.st.users.get(e.getKey());
                // each row as LuckBagReceiveResultItem reads it: a GOLD row shows the coins, another type "giftName*number"
                list.add(obj("userId", u.id, "name", u.nickname, "avatar", u.avatar, "number", String.valueOf(e.getValue()), "type", "GOLD"));
            }
            return obj("avatar", from.avatar, "name", from.nickname, "number", String.valueOf(b.gold), "type", "GOLD",
                    "isReceive", b.takers.containsKey(r.me().id) ? "YES" : "NO", "remainder", String.valueOf(b.num - b.takers.size()),
                    "status", b.takers.size() < b.num ? "OPEN" : "FINISHED", "list", list);
        };
        on("voice-room/luckyBag/luckBagReceiveList", receive);
        on("voice-room/luckyBag/luckBagReceiveResult", receive);
        on("voice-room/luckyBag/luckBagCheck", r -> obj("valid", r.st.luckyBags.containsKey(r.need("txId"))));

        // ----- honor walls: built from the gifts received and the items owned -----
        // The profile tab gets the pictures on show and a count; the wall screen gets every item,
        // those on show numbered by "sort" in the order the owner chose them.
        on("user/honorWall/isOpen", r -> obj("isOpen", "YES"));
        on("user/honorWall/giftHonorWallInfo", r -> giftWall(r, r.has("queryUserId") ? r.s("queryUserId") : r.me().id));
        on("user/honorWall/giftHonorWallDesc", r -> giftWall(r, r.has("queryUserId") ? r.s("queryUserId") : r.me().id));
        on("user/honorWall/giftHonorWallSupporters", r -> {
            String id = r.has("queryUserId") ? r.s("queryUserId") : r.me().id;
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Long> e : supporters(r.st, id)) {
                State.User u = r.st.users.get(e.getKey());
                out.add(obj("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "giftValue", String.valueOf(e.getValue()),
                        "goldNum", String.valueOf(e.getValue()), "head", ""));
            }
            return out;
        });
        for (String kind : new String[]{"avatarFrame", "medal", "nameplate", "ride"}) {
            String type = switch (kind) {
                case "avatarFrame" -> "AVATAR_FRAME";
                case "ride" -> "RIDE";
                default -> kind.toUpperCase();
            };
            on("user/honorWall/" + kind + "HonorWallInfo", r -> {
                State.User u = r.has("userId") ? r.st.user(r.s("userId")) : r.me();
                List<Object> pics = new ArrayList<>(), texts = new ArrayList<>();
                List<State.Item> owned = wallItems(u, type);
                for (String id : shown(u, type)) for (State.Item it : owned) if (it.id.equals(id)) {
                    pics.add(it.icon);
                    texts.add(it.name);
                }
                return obj("list", pics, "nameplateTextList", texts, "total", String.valueOf(owned.size()));
            });
            Api.Handler wall = r -> {
                State.User u = r.has("userId") ? r.st.user(r.s("userId")) : r.me();
                List<String> shown = shown(u, type);
                List<Object> list = new ArrayList<>(), texts = new ArrayList<>();
                for (State.Item it : wallItems(u, type)) {
                    int sort = shown.indexOf(it.id);
                    list.add(obj("displayItemId", it.id, "displayName", it.name, "resourceUrl", it.icon, "thumbnailUrl", it.icon,
                            "sort", sort < 0 ? null : sort + 1, "customized", false));
                    if (sort >= 0) texts.add(it.name);
                }
                return obj("avatar", u.avatar, "name", u.nickname, "total", String.valueOf(list.size()), "list", list,
                        "nameplateTextList", texts);
            };
            on("user/honorWall/" + kind + "HonorWallDetail", wall);
            on("user/honorWall/" + kind + "HonorWallUpdate", r -> {
                List<String> ids = new ArrayList<>();
                for (String id : r.list("displayItemIdStr"))
                    for (State.Item it : wallItems(r.me(), type)) if (it.id.equals(id) && !ids.contains(id)) ids.add(id);
                r.me().privacy.put("honorWall." + type, ids);
                return wall.handle(r);
            });
        }
        on("user/honorWall/giftHonorWallUpdate", r -> {
            List<String> ids = new ArrayList<>();
            for (String id : r.list("giftIdList")) if (r.st.gifts.containsKey(id) && !ids.contains(id)) ids.add(id);
            r.me().privacy.put("honorWall.GIFT", ids);
            return giftWall(r, r.me().id);
        });
    }

    static final Object[][] CP_ITEMS = {{"1", 0L}, {"2", 520L}, {"3", 1314L}};

    // ----- helpers -----

    static State.Agency agency(State st, String id) {
        State.Agency g = id == null ? null : st.agencies.get(id);
        if (g == null) throw new Api.Fail(100011, "not in an agency");
        return g;
    }

    static State.Agency master(Api.Req r) {
        State.Agency g = agency(r.st, r.me().guildId);
        if (!g.ownerId.equals(r.me().id)) throw new Api.Fail(400, "only the agency owner can do this");
        return g;
    }

    static Object agencyInfo(Api.Req r, boolean asMaster) {
        State.User me = r.me();
        State.Agency g = agency(r.st, me.guildId);
        if (asMaster && !g.ownerId.equals(me.id)) throw new Api.Fail(100011, "not an agency owner");
        Map<String, Object> m = agencyCard(r.st, g);
        long flow = 0;
        for (State.GiftTx t : r.st.giftTxs) if (g.members.contains(t.toId)) flow += t.value;
        m.putAll(obj("guildId", g.id, "guildName", g.name, "introduction", g.introduce, "userId", me.id, "role", me.guildRole,
                "salaryPolicy", g.salaryPolicy, "guildDiamondFlow", String.valueOf(flow), "hostDiamondFlow",
                String.valueOf(r.st.giftTxs.stream().filter(t -> t.toId.equals(me.id)).mapToLong(t -> t.value).sum()),
                "salaryAdvanceEnabled", false, "remainingSalary", "0", "advancedSalary", "0", "debtAmount", "0"));
        return m;
    }

    static Map<String, Object> agencyCard(State st, State.Agency g) {
        return obj("id", g.id, "guildId", g.id, "name", g.name, "guildName", g.name, "cover", g.cover, "introduce", g.introduce,
                "inviteCode", g.id, "masterUserId", g.ownerId, "memberNum", String.valueOf(g.members.size()),
                "iso3Code", st.users.get(g.ownerId).region);
    }

    static Map<String, Object> memberRow(State st, State.Agency g, State.User u) {
        return obj("userId", u.id, "cuteId", u.id, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender, "age", AccountApi.age(u),
                "guildId", g.id, "role", u.guildRole, "roomId", u.roomId, "inRoomStatus", u.roomId == null ? "NO" : "YES",
                "vipLevel", String.valueOf(u.vipLevel), "salarySettleWay", u.salaryWay, "canSeeSalarySettleWay", "NO");
    }

    /** Day of the 7-day check-in cycle (1..7), counted from the account's first day. */
    static int dayIndex(State.User u) {
        long days = (System.currentTimeMillis() / DAY) - (u.createdAt / DAY);
        int cycle = (int) (days / 7);
        if (u.checkinCycle != cycle) {
            u.checkinCycle = cycle;
            u.checkinDays.clear();
        }
        return (int) (days % 7) + 1;
    }

    static String dayGift(State st, int day) {
        List<String> ids = new ArrayList<>(st.gifts.keySet());
        return ids.isEmpty() ? null : ids.get((day - 1) % ids.size());
    }

    static Object checkin(Api.Req r) {
        State.User me = r.me();
        int today = dayIndex(me);
        List<Object> days = new ArrayList<>(), confs = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            State.Gift g = r.st.gifts.get(dayGift(r.st, d));
            Map<String, Object> conf = obj("dayIndex", d, "icon", g == null ? "" : g.icon, "reCheckinCost", "10");
            confs.add(conf);
            days.add(obj("dayIndex", d, "hasCheckin", me.checkinDays.contains(d), "isReCheckin", false, "giftConf", conf,
                    "needRemddy", d < today && !me.checkinDays.contains(d)));
        }
        int consecutive = 0;
        for (int d = today; d >= 1 && me.checkinDays.contains(d); d--) consecutive++;
        if (consecutive == 0) for (int d = today - 1; d >= 1 && me.checkinDays.contains(d); d--) consecutive++;
        int missed = 0;
        for (int d = 1; d < today; d++) if (!me.checkinDays.contains(d)) missed++;
        return obj("checkinDetail", days, "giftConfVOS", confs, "consecutiveDays", consecutive, "currentDayIndex", today,
                "hasClaimedExtGift", false, "todayIsSign", me.checkinDays.contains(today), "remddySize", missed,
                "signSize", me.checkinDays.size(), "bigGiftConf", confs.get(6));
    }

    static Object[] taskDef(String code) {
        for (Object[] t : TASKS) if (t[0].equals(code)) return t;
        throw new Api.Fail(400, "no such task");
    }

    /** Today's progress of a daily task, from what the user did today. */
    static int progress(Api.Req r, String code) {
        State.User me = r.me();
        long start = System.currentTimeMillis() / DAY * DAY;
        taskDef(code);
        return switch (code) {
            case "CHECK_IN" -> Json.day(System.currentTimeMillis()).equals(me.lastCheckinDay) ? 1 : 0;
            case "ENTER_ROOM" -> me.roomId != null || !r.st.history.getOrDefault(me.id, List.of()).isEmpty() ? 1 : 0;
            case "SEND_GIFT" -> (int) r.st.giftTxs.stream().filter(t -> t.fromId.equals(me.id) && t.time >= start).count();
            case "FOLLOW_USER" -> me.following.isEmpty() ? 0 : 1;
            default -> 0;
        };
    }

    static Map<String, Object> task(Api.Req r, Object[] t) {
        String code = (String) t[0];
        int p = Math.min(progress(r, code), (Integer) t[2]);
        boolean claimed = r.me().claimedTasks.contains(Json.day(System.currentTimeMillis()) + ":" + code);
        return obj("taskId", (long) (java.util.Arrays.asList(TASKS).indexOf(t) + 1), "enabled", 1, "taskCode", code, "taskName", t[1],
                "taskType", "DAILY", "targetProgress", t[2], "currentProgress", p, "rewardPoints", t[3], "rewardPointsText", "+" + t[3],
                "status", claimed ? "CLAIMED" : p >= (Integer) t[2] ? "COMPLETED" : "IN_PROGRESS",
                "periodKey", Json.day(System.currentTimeMillis()));
    }

    static void cpInvite(Api.Req r, State.User u) {
        if (u == r.me()) throw new Api.Fail(400, "cannot invite yourself");
        if (u.cpUserId != null || r.me().cpUserId != null) throw new Api.Fail(400, "already in a CP");
        r.st.cpInvites.add(r.me().id + ">" + u.id);
        r.st.notice(u.id, "INTERACTION", "cp_invite", r.me().nickname + " invited you to be a CP", r.me().id);
    }

    static long cpValue(State st, State.User u) {
        if (u.cpUserId == null) return 0;
        long v = 0, since = st.cpSince.getOrDefault(u.id, 0L);
        for (State.GiftTx t : st.giftTxs)
            if (t.time >= since && (t.fromId.equals(u.id) && t.toId.equals(u.cpUserId) || t.toId.equals(u.id) && t.fromId.equals(u.cpUserId)))
                v += t.value;
        return v;
    }

    static List<Object> cpRank(Api.Req r) {
        Map<String, Long> sum = new LinkedHashMap<>();
        for (State.User u : r.st.users.values())
            if (u.cpUserId != null && u.id.compareTo(u.cpUserId) < 0) sum.put(u.id, cpValue(r.st, u));
        List<Object> out = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, Long> e : GiftWalletApi.sorted(sum)) {
            State.User a = r.st.users.get(e.getKey()), b = r.st.users.get(a.cpUserId);
            out.add(obj("rank", ++i, "userId", a.id, "nickname", a.nickname, "avatar", a.avatar, "cpUserId", b.id,
                    "cpNickname", b.nickname, "cpUserNickname", b.nickname, "cpAvatar", b.avatar, "value", String.valueOf(e.getValue()),
                    "exVal", String.valueOf(e.getValue()), "userIdIsSelf", a.id.equals(r.me().id), "cpUserIdIsSelf", b.id.equals(r.me().id),
                    "cpDays", String.valueOf((System.currentTimeMillis() - r.st.cpSince.getOrDefault(a.id, System.currentTimeMillis())) / DAY + 1)));
        }
        return out;
    }

    static List<State.User> invited(Api.Req r) {
        List<State.User> out = new ArrayList<>();
        for (Map.Entry<String, String> e : r.st.invitedBy.entrySet()) if (e.getValue().equals(r.me().id)) out.add(r.st.users.get(e.getKey()));
        return out;
    }

    static Object giftWall(Api.Req r, String userId) {
        State.User u = r.st.user(userId);
        Map<String, Integer> count = new LinkedHashMap<>();
        int received = 0;
        for (State.GiftTx t : r.st.giftTxs)
            if (t.toId.equals(u.id)) {
                count.merge(t.giftId, t.num, Integer::sum);
                received += t.num;
            }
        List<String> shown = shown(u, "GIFT");
        List<Object> list = new ArrayList<>(), desc = new ArrayList<>(), lit = new ArrayList<>(), top = new ArrayList<>();
        for (State.Gift g : r.st.gifts.values()) {
            int n = count.getOrDefault(g.id, 0);
            list.add(obj("giftId", g.id, "id", g.id, "giftName", g.name, "giftIcon", g.icon, "num", n, "lighted", n > 0));
            if (n == 0) continue;
            int sort = shown.indexOf(g.id);
            desc.add(obj("giftId", g.id, "giftName", g.name, "giftIcon", g.icon, "giftNum", String.valueOf(n),
                    "giftHonorWallSort", sort < 0 ? null : sort + 1));
        }
        // the profile tab shows the gifts chosen for the wall, or the lit ones when none is chosen
        for (String id : shown.isEmpty() ? new ArrayList<>(count.keySet()) : shown) {
            State.Gift g = r.st.gifts.get(id);
            if (g != null) lit.add(obj("giftId", g.id, "giftNum", String.valueOf(count.getOrDefault(g.id, 0)), "icon", g.icon));
        }
        for (Map.Entry<String, Long> e : supporters(r.st, u.id)) {
            State.User s = r.st.users.get(e.getKey());
            top.add(obj("avatar", s.avatar, "goldNum", String.valueOf(e.getValue()), "head", ""));
        }
        return obj("list", list, "lightNum", count.size(), "total", r.st.gifts.size(),
                "giftHonorWallDescGiftVOList", desc, "giftTotalCount", String.valueOf(received), "avatar", u.avatar,
                "nickname", u.nickname, "giftHonorWallGiftVOList", lit, "giftHonorWallSupporterVOList", top,
                "totalGiftNum", String.valueOf(received));
    }

    /** Who sent [userId] gifts, by value sent, largest first. */
    static List<Map.Entry<String, Long>> supporters(State st, String userId) {
        Map<String, Long> sum = new LinkedHashMap<>();
        for (State.GiftTx t : st.giftTxs) if (t.toId.equals(userId)) sum.merge(t.fromId, t.value, Long::sum);
        return GiftWalletApi.sorted(sum);
    }

    /** The items of [type] a user owns. */
    static List<State.Item> wallItems(State.User u, String type) {
        List<State.Item> out = new ArrayList<>();
        for (State.Item it : u.items) if (it.type.equals(type)) out.add(it);
        return out;
    }

    /** The ids a user put on the [type] wall, in the chosen order. */
    @SuppressWarnings("unchecked")
    static List<String> shown(State.User u, String type) {
        Object v = u.privacy.get("honorWall." + type);
        return v instanceof List ? (List<String>) v : new ArrayList<>();
    }

    /** A room's lucky bags; endTimestamp: the seconds each stays open (the app counts it down each second). */
    static List<Object> bagList(State st, String roomId) {
        List<Object> out = new ArrayList<>();
        for (State.LuckyBag b : st.luckyBags.values())
            if (b.roomId.equals(roomId))
                out.add(obj("txId", b.txId, "type", "GOLD", "status", b.takers.size() < b.num ? "OPEN" : "FINISHED",
                        "endTimestamp", Math.max(0L, (b.time + 10 * 60_000L - System.currentTimeMillis()) / 1000)));
        return out;
    }
}
