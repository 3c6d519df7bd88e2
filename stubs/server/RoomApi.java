// Stands in for the app's backend: voice rooms, their seats (mics), members, admins, blacklist, lists and PK.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Json.arr;
import static server.Json.obj;
import static server.Api.on;

final class RoomApi {
    private RoomApi() {
    }

    /** Operators' room tags (voice-room/tags) and mic modes: the app's seat-layout codes (SeatsType) and their seat counts. */
    static final String[] TAGS = {"Chat", "Music", "Games", "Friends"};
    static final String[] MODES = {"NINE", "TEN", "TWELVE", "FIFTEEN", "TWENTY", "THIRTY", "PK_NINE", "CP_TWELVE"};
    static final int[] MODE_SEATS = {9, 10, 12, 15, 20, 30, 9, 12};
    static void register() {
        on("voice-room/debut", r -> {
            State.Room room = r.st.roomOf(r.me());
            if (room == null) throw new Api.Fail(100002, "you have no room yet");
            return info(r, room);
        });
        on("voice-room/create", r -> {
            State.User me = r.me();
            if (r.st.roomOf(me) != null) throw new Api.Fail(400, "you already have a room");
            State.Room room = r.st.newRoom(me);
            String cover = r.s("coverFileId", "");
            room.coverFileId = cover;
            room.cover = cover.startsWith("http") ? cover : r.st.fileUrl(cover);
            room.name = r.s("name", me.nickname);
            room.tagId = r.s("tagId");
            room.bgId = r.s("bgId");
            room.micMode = modeCode(r.s("micMode"));
            room.setSeats(seatCount(room.micMode));
            return obj("roomId", room.id, "isToast", "NO", "message", "");
        });
        on("voice-room/queryUserRoom", r -> {
            State.Room room = r.st.roomOf(r.st.user(r.need("userId")));
            if (room == null) throw new Api.Fail(100051, "this user has no room");
            return obj("roomId", room.id);
        });
        on("voice-room/check/enter", r -> {
            State.Room room = r.st.room(r.need("roomId"));
            checkEnter(r, room, r.s("password"));
            return null;
        });
        on("voice-room/enterV2", r -> enter(r));
        on("voice-room/enterRoomByReconnectV2", r -> enter(r));
        on("voice-room/quit", r -> {
            leave(r.st, r.me());
            return null;
        });
        on("voice-room/rtc/refresh/tokenV3", r -> obj("rtcTokenSegList", rtcToken(r.st.room(roomIdOf(r)), r.me())));
        on("voice-room/conf/info/get", r -> {
            State.Room room = r.st.room(r.need("roomId"));
            return obj("id", room.id, "name", room.name, "announcement", room.announcement, "desc", room.desc,
                    "coverId", room.coverFileId, "imageUrl", room.cover, "bgId", room.bgId, "tabId", room.tagId,
                    "micMode", room.micMode, "micModeName", room.micMode, "micType", micType(room), "greeting", room.greeting);
        });
        on("voice-room/conf/info/update", r -> {
            State.Room room = admin(r, r.st.room(r.has("id") ? r.s("id") : r.s("roomId")));
            if (r.has("name")) room.name = r.s("name");
            if (r.has("announcement")) room.announcement = r.s("announcement");
            if (r.has("desc")) room.desc = r.s("desc");
            if (r.has("greeting")) room.greeting = r.s("greeting");
            if (r.has("tabId")) room.tagId = r.s("tabId");
            if (r.has("bgId")) room.bgId = r.s("bgId");
            if (r.has("imageUrl")) room.bgUrl = r.s("imageUrl");
            if (r.has("coverId")) {
                room.coverFileId = r.s("coverId");
                room.cover = room.coverFileId.startsWith("http") ? room.coverFileId : r.st.fileUrl(room.coverFileId);
            }
            String mode = r.has("micMode") ? r.s("micMode") : r.has("micModeName") ? r.s("micModeName") : null;
            if (mode != null) {
                room.micMode = modeCode(mode);
                room.setSeats(seatCount(room.micMode));
            }
            if (r.has("micType")) room.free = "FREE".equals(r.s("micType"));
            r.st.broadcast(room, "update_room", obj("roomInfo", roomInfoMsg(room)));
            // a new mode is a new seat list
            if (mode != null) r.st.broadcast(room, "mic_info", micData(r.st, room));
            return null;
        });
        on("voice-room/conf/password/set", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            room.password = r.need("password");
            r.st.passed.remove(room.id);
            r.st.broadcast(room, "update_room", obj("roomInfo", roomInfoMsg(room)));
            return null;
        });
        on("voice-room/conf/password/clear", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            room.password = "";
            r.st.broadcast(room, "update_room", obj("roomInfo", roomInfoMsg(room)));
            return null;
        });
        on("voice-room/conf/popupRoomAgreement", r -> {
            Set<String> s = r.st.agreed.computeIfAbsent(r.need("roomId") + ":" + r.s("type", ""), k -> new LinkedHashSet<>());
            return obj("result", s.add(r.me().id) ? "YES" : "NO");
        });
        on("voice-room/tags", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < TAGS.length; i++) out.add(obj("id", String.valueOf(i + 1), "tagName", TAGS[i]));
            return out;
        });
        on("voice-room/micMode/micModeType", r -> {
            List<Object> modes = new ArrayList<>();
            for (int i = 0; i < MODES.length; i++)
                modes.add(obj("id", String.valueOf(i + 1), "mode", MODES[i], "modeName", MODE_SEATS[i] + " mics", "num", String.valueOf(MODE_SEATS[i]),
                        "defaultStatus", MODES[i].equals("TEN") ? "YES" : "NO", "showImage", "", "thumbnail", ""));
            return arr(obj("type", "NORMAL", "typeName", "Normal", "micModeList", modes));
        });
        on("lantaren/lantaRenBackground/list", r -> {
            // No roomId while the room is being created: the default (in use) and the owned backgrounds.
            State.Room room = r.has("roomId") ? r.st.room(r.s("roomId")) : null;
            List<Object> list = new ArrayList<>();
            list.add(obj("id", "0", "name", "Default", "imageUrl", "", "thumbnailUrl", "", "inUse", room == null || room.bgId == null || "0".equals(room.bgId) ? "YES" : "NO",
                    "type", "DEFAULT", "resourceType", "IMAGE"));
            for (State.Item it : r.me().items)
                if ("BACKGROUND".equals(it.type))
                    list.add(obj("id", it.id, "name", it.name, "imageUrl", it.icon, "thumbnailUrl", it.icon,
                            "inUse", room != null && it.id.equals(room.bgId) ? "YES" : "NO", "type", "OWNED", "resourceType", "IMAGE"));
            return obj("list", list, "hasMore", false);
        });

        // ----- lists -----
        on("voice-room/recommend/recommendListV2", r -> {
            List<State.Room> all = open(r.st);
            String region = r.s("region");
            if (region != null && !region.isEmpty() && !region.equals("null"))
                all.removeIf(x -> !region.equals(r.st.users.get(x.ownerId).region));
            List<Object> cards = cards(r.st, all);
            List<Object> p = Json.page(cards, r.offset(), Json.PAGE);
            return obj("hasNext", r.offset() + p.size() < cards.size(), "recommendRoomVOList", p);
        });
        on("voice-room/home/integratedDisplay", r -> {
            // The home header: the operators' quick games (State.roomGames on the home); the ranking carousel shows today's top three
            // senders (WEALTH), receivers (CHARM) and rooms by gifts (ROOM).
            long since = GiftWalletApi.since("DAY");
            Map<String, Long> wealth = new java.util.HashMap<>(), charm = new java.util.HashMap<>(), rooms = new java.util.HashMap<>();
            for (State.GiftTx t : r.st.giftTxs) {
                if (t.time < since) continue;
                wealth.merge(t.fromId, t.value, Long::sum);
                charm.merge(t.toId, t.value, Long::sum);
                if (t.roomId != null && r.st.rooms.containsKey(t.roomId)) rooms.merge(t.roomId, t.value, Long::sum);
            }
            List<Object> carousel = new ArrayList<>();
            String[] types = {"WEALTH", "CHARM", "ROOM"};
            List<Map<String, Long>> sums = List.of(wealth, charm, rooms);
            for (int k = 0; k < 3; k++) {
                List<Object> avatars = new ArrayList<>();
                for (Map.Entry<String, Long> e : GiftWalletApi.sorted(sums.get(k))) {
                    if (avatars.size() == 3) break;
                    avatars.add(k == 2 ? r.st.rooms.get(e.getKey()).cover : r.st.users.get(e.getKey()).avatar);
                }
                carousel.add(obj("rankingType", types[k], "avatarList", avatars));
            }
            return obj("rooms", cards(r.st, open(r.st)), "topGameList", RoomGamesApi.homeGames(r.st), "rankingCarouselList", carousel, "sideRankingCarouselList", arr());
        });
        on("voice-room/gold/agent/room", r -> new ArrayList<>());
        on("voice-room/my", r -> {
            State.Room room = r.st.roomOf(r.me());
            return room == null ? new ArrayList<>() : cards(r.st, List.of(room));
        });
        on("voice-room/follow", r -> {
            State.Room room = r.st.room(r.need("roomId"));
            String s = r.s("followStatus", "FOLLOW");
            if (s.equals("FOLLOW") || s.equals("1") || s.equals("true")) room.followers.add(r.me().id);
            else room.followers.remove(r.me().id);
            return null;
        });
        on("voice-room/follow/list", r -> {
            List<State.Room> fl = new ArrayList<>();
            for (State.Room x : r.st.rooms.values()) if (!x.closed && x.followers.contains(r.me().id)) fl.add(x);
            List<Object> cards = cards(r.st, fl);
            List<Object> p = Json.page(cards, r.offset(), Json.PAGE);
            return obj("hasNext", r.offset() + p.size() < cards.size(), "followRoomList", p);
        });
        on("voice-room/enter/history", r -> {
            List<State.Room> h = new ArrayList<>();
            List<String> ids = new ArrayList<>(r.st.history.getOrDefault(r.me().id, List.of()));
            java.util.Collections.reverse(ids);
            for (String id : ids) if (r.st.rooms.containsKey(id) && !r.st.rooms.get(id).closed) h.add(r.st.rooms.get(id));
            return cards(r.st, h);
        });
        on("voice-room/search/room", r -> {
            String q = r.need("userId");
            State.Room room = r.st.rooms.get(q);
            if (room == null && r.st.find(q) != null) room = r.st.roomOf(r.st.find(q));
            if (room == null || room.closed) throw new Api.Fail(100051, "room not found");
            State.User o = r.st.users.get(room.ownerId);
            return obj("id", room.id, "roomId", room.id, "name", room.name, "cover", room.cover, "ossCover", room.cover,
                    "announcement", room.announcement, "desc", room.desc, "greeting", room.greeting, "bgId", room.bgId, "bgUrl", room.bgUrl,
                    "micMode", room.micMode, "micType", micType(room), "neteaseRoomId", room.chatRoomId,
                    "onlineNum", String.valueOf(room.online.size()), "pwd", room.password.isEmpty() ? "" : "YES", // the search card locks on a non-empty pwd
                    "tabId", room.tagId, "createTime", Json.date(room.createdAt), "updateTime", Json.date(room.createdAt),
                    "userId", o.id, "nickname", o.nickname, "avatar", o.avatar);
        });
        on("voice-room/user/online/getLantaRenIdsByUseIds", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.list("userIds")) {
                State.User u = r.st.find(id);
                if (u != null && u.roomId != null) out.add(obj("userId", u.id, "roomId", u.roomId));
            }
            return out;
        });
        on("voice-room/user/online/list", r -> {
            State.Room room = r.me().roomId == null ? null : r.st.rooms.get(r.me().roomId);
            if (r.has("roomId")) room = r.st.room(r.s("roomId"));
            if (room == null) return new ArrayList<>();
            List<Object> out = new ArrayList<>();
            for (String id : room.online) out.add(member(r.st, room, r.st.users.get(id)));
            return Json.page(out, r.offset(), Json.PAGE);
        });
        on("voice-room/user/online/personality/Card", r -> card(r, r.st.user(r.need("userId")), r.has("roomId") ? r.st.rooms.get(r.s("roomId")) : null));
        on("voice-room/report/submit", r -> {
            r.st.reports.add(new String[]{r.me().id, r.has("roomId") ? "room:" + r.s("roomId") : "user:" + r.s("userId"),
                    r.s("reason", ""), String.valueOf(System.currentTimeMillis())});
            return null;
        });

        // ----- members, admins, blacklist -----
        on("voice-room/conf/manager/add", r -> {
            State.Room room = owner(r, r.st.room(r.need("roomId")));
            State.User u = r.st.user(r.need("userId"));
            if ("MEMBER".equals(r.s("identity"))) room.members.add(u.id);
            else room.admins.add(u.id);
            r.st.sendTo(room, u.id, "change_room_identity", obj("operationName", r.me().nickname, "roomName", room.name, "identity", room.identity(u.id)));
            return null;
        });
        on("voice-room/conf/manager/del", r -> {
            State.Room room = owner(r, r.st.room(r.need("roomId")));
            String id = r.need("userId");
            if ("MEMBER".equals(r.s("identity"))) room.members.remove(id);
            else room.admins.remove(id);
            r.st.sendTo(room, id, "change_room_identity", obj("operationName", r.me().nickname, "roomName", room.name, "identity", room.identity(id)));
            return null;
        });
        Api.Handler users = r -> {
            State.Room room = r.st.room(r.need("roomId"));
            String identity = r.s("identity", "USER");
            List<String> ids = new ArrayList<>();
            if (identity.equals("MANAGER")) ids.addAll(room.admins);
            else {
                ids.addAll(room.members);
                for (String id : r.st.history.keySet()) if (r.st.history.get(id).contains(room.id) && !ids.contains(id)) ids.add(id);
                ids.removeAll(room.admins);
                ids.remove(room.ownerId);
            }
            List<Object> list = new ArrayList<>();
            for (String id : ids) list.add(member(r.st, room, r.st.users.get(id)));
            List<Object> p = Json.page(list, r.offset(), Json.PAGE);
            return obj("list", p, "hasNext", r.offset() + p.size() < list.size(), "total", list.size());
        };
        on("voice-room/conf/user/list", users);
        on("voice-room/conf/blacklist/add", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            State.User u = r.st.user(r.need("userId"));
            if (u.id.equals(room.ownerId)) throw new Api.Fail(400, "the owner cannot be blocked");
            room.blacklist.add(u.id);
            if (room.id.equals(u.roomId)) leave(r.st, u);
            
            return null;
        });
        on("voice-room/conf/user/kick", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            State.User u = r.st.user(r.need("userId"));
            if (u.id.equals(room.ownerId)) throw new Api.Fail(400, "the owner cannot be kicked out");
            if (!room.id.equals(u.roomId)) throw new Api.Fail(400, "the user is not in this room");
            leave(r.st, u);
            return null;
        });
        on("voice-room/conf/blacklist/del", r -> {
            admin(r, r.st.room(r.need("roomId"))).blacklist.remove(r.need("userId"));
            return null;
        });
        on("voice-room/conf/blacklist", r -> {
            State.Room room = r.st.room(r.need("roomId"));
            List<Object> list = new ArrayList<>();
            for (String id : room.blacklist) {
                State.User u = r.st.users.get(id);
                if (r.has("userId") && !id.equals(r.s("userId"))) continue;
                list.add(obj("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "blackTime", Json.date(System.currentTimeMillis())));
            }
            return obj("list", Json.page(list, r.offset(), Json.PAGE));
        });
        on("voice-room/conf/clear/room-charm", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            room.charm.clear();
            r.st.broadcast(room, "mic_info", micData(r.st, room));
            return null;
        });
        on("voice-room/conf/clear/user/charm", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            room.charm.remove(r.need("userId"));
            r.st.broadcast(room, "mic_info", micData(r.st, room));
            return null;
        });
        on("voice-room/conf/clear/public-messages", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            r.st.broadcast(room, "clear_room_messages", obj("roomId", room.id, "userId", r.me().id));
            return null;
        });

        // ----- seats -----
        on("voice-room/mic/upV4", r -> {
            State.Room room = inRoom(r, r.st.room(r.need("roomId")));
            State.User me = r.me();
            int num = r.i("micNum", -1);
            State.Seat seat = seat(room, num);
            if (seat.locked && !isAdmin(room, me)) throw new Api.Fail(400, "this seat is locked");
            if (seat.userId != null && !seat.userId.equals(me.id)) throw new Api.Fail(400, "this seat is taken");
            if (!isAdmin(room, me) && !free(room) && !r.st.approved.getOrDefault(room.id, Set.of()).contains(me.id))
                throw new Api.Fail(400, "apply to go up first");
            State.Seat old = room.seatOf(me.id);
            if (old != null) old.userId = null;
            seat.userId = me.id;
            r.st.approved.getOrDefault(room.id, new LinkedHashSet<>()).remove(me.id);
            room.micRequests.removeIf(x -> x[1].equals(me.id));
            r.st.broadcast(room, "mic_info", micData(r.st, room));
            return obj("rtcTokenSegList", rtcToken(room, me));
        });
        on("voice-room/mic/down", r -> {
            State.User me = r.me();
            State.Room room = me.roomId == null ? null : r.st.rooms.get(me.roomId);
            State.Seat s = room == null ? null : room.seatOf(me.id);
            if (s != null) {
                s.userId = null;
                r.st.broadcast(room, "mic_info", micData(r.st, room));
            }
            return null;
        });
        on("voice-room/mic/downUser", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            State.Seat s = room.seatOf(r.need("userId"));
            if (s != null) {
                s.userId = null;
                r.st.broadcast(room, "mic_info", micData(r.st, room));
            }
            return null;
        });
        on("voice-room/mic/kickUser", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            State.User u = r.st.user(r.need("userId"));
            if (u.id.equals(room.ownerId)) throw new Api.Fail(400, "the owner cannot be kicked");
            if (room.id.equals(u.roomId)) leave(r.st, u);
            
            return null;
        });
        on("voice-room/mic/lock", r -> seatFlag(r, true, "locked", "MIC_LOCK"));
        on("voice-room/mic/unLock", r -> seatFlag(r, false, "locked", "MIC_UNLOCK"));
        on("voice-room/mic/close", r -> seatFlag(r, true, "muted", "MIC_CLOSE"));
        on("voice-room/mic/open", r -> seatFlag(r, false, "muted", "MIC_OPEN"));
        on("voice-room/mic/switch/num", r -> {
            State.Room room = inRoom(r, r.st.room(r.need("roomId")));
            State.Seat to = seat(room, r.i("micNum", -1)), from = room.seatOf(r.me().id);
            if (to.userId != null || to.locked) throw new Api.Fail(400, "this seat is not free");
            // Not yet on a seat (the app switches to a seat when its RTC stream is not up yet): taken as
            // voice-room/mic/upV4 takes one, in a free room or once the request was approved.
            if (from == null && !isAdmin(room, r.me()) && !free(room) && !r.st.approved.getOrDefault(room.id, Set.of()).contains(r.me().id))
                throw new Api.Fail(400, "apply to go up first");
            if (from != null) from.userId = null;
            to.userId = r.me().id;
            r.st.broadcast(room, "mic_info", micData(r.st, room));
            return null;
        });
        on("voice-room/mic/muteUser", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            long minutes = r.l("muteDuration", 60);
            room.mutedUntil.put(r.need("userId"), System.currentTimeMillis() + minutes * 60_000L);
            r.st.broadcast(room, "mic_info", micData(r.st, room));
            return null;
        });
        on("voice-room/mic/unBanMuteUser", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            room.mutedUntil.remove(r.need("userId"));
            r.st.broadcast(room, "mic_info", micData(r.st, room));
            return null;
        });
        on("voice-room/mic/request/up", r -> {
            State.Room room = inRoom(r, r.st.room(r.need("roomId")));
            if (room.micRequests.stream().noneMatch(x -> x[1].equals(r.me().id)))
                room.micRequests.add(new String[]{r.st.nextId(), r.me().id, String.valueOf(System.currentTimeMillis())});
            r.st.broadcast(room, "apply_up_mic", obj("userId", r.me().id, "requestNum", room.micRequests.size()));
            return null;
        });
        on("voice-room/mic/request/cancel", r -> {
            r.st.room(r.need("roomId")).micRequests.removeIf(x -> x[1].equals(r.me().id));
            return null;
        });
        on("voice-room/mic/request/list/clear", r -> {
            admin(r, r.st.room(r.need("roomId"))).micRequests.clear();
            return null;
        });
        on("voice-room/mic/request/list", r -> {
            State.Room room = r.st.room(r.need("roomId"));
            List<Object> list = new ArrayList<>();
            for (String[] q : room.micRequests) {
                State.User u = r.st.users.get(q[1]);
                list.add(obj("id", q[0], "userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "head", "",
                        "headCustomzied", false, "levelPicList", arr(), "headResourceType", "IMAGE"));
            }
            List<Object> p = Json.page(list, r.offset(), Json.PAGE);
            return obj("hasMore", r.offset() + p.size() < list.size(), "list", p, "number", String.valueOf(list.size()),
                    "requestNum", String.valueOf(list.size()));
        });
        on("voice-room/mic/request/process", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            String id = r.need("id");
            String[] q = room.micRequests.stream().filter(x -> x[0].equals(id) || x[1].equals(id)).findFirst()
                    .orElseThrow(() -> new Api.Fail(400, "no such request"));
            room.micRequests.remove(q);
            String p = r.s("process", "AGREE");
            boolean agree = p.equalsIgnoreCase("AGREE") || p.equals("1") || p.equalsIgnoreCase("true") || p.equalsIgnoreCase("ACCEPT");
            if (agree) {
                r.st.approved.computeIfAbsent(room.id, k -> new LinkedHashSet<>()).add(q[1]);
                if (r.has("micNum")) {
                    State.Seat s = seat(room, r.i("micNum", -1));
                    if (s.userId == null) {
                        State.Seat old = room.seatOf(q[1]);
                        if (old != null) old.userId = null;
                        s.userId = q[1];
                    }
                }
            }
            if (agree) r.st.broadcast(room, "mic_up_request_agree", obj("inviteMicNum", r.has("micNum") ? r.i("micNum", 0) : null,
                    "inviteRoomId", room.id, "userId", q[1]));
            r.st.broadcast(room, "mic_info", micData(r.st, room));
            return null;
        });
        on("voice-room/mic/invite/process", r -> {
            // an admin invites a user to a seat
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            State.User u = r.st.user(r.need("userId"));
            r.st.approved.computeIfAbsent(room.id, k -> new LinkedHashSet<>()).add(u.id);
            r.st.broadcast(room, "mic_up_invite", obj("inviteMicNum", r.i("micNum", 0), "inviteRoomId", room.id, "nickName", r.me().nickname, "userId", u.id));
            return null;
        });
        on("voice-room/mic/invite", r -> {
            // the invited user takes the seat
            State.Room room = inRoom(r, r.st.room(r.need("roomId")));
            if (!r.st.approved.getOrDefault(room.id, Set.of()).contains(r.me().id)) throw new Api.Fail(400, "no invitation");
            State.Seat s = seat(room, r.i("micNum", -1));
            if (s.userId != null) throw new Api.Fail(400, "this seat is taken");
            State.Seat old = room.seatOf(r.me().id);
            if (old != null) old.userId = null;
            s.userId = r.me().id;
            r.st.approved.get(room.id).remove(r.me().id);
            r.st.broadcast(room, "mic_info", micData(r.st, room));
            return null;
        });
        on("voice-room/mic/invite/list", r -> {
            State.Room room = r.st.room(r.need("roomId"));
            List<Object> list = new ArrayList<>();
            for (String id : room.online)
                if (room.seatOf(id) == null) {
                    State.User u = r.st.users.get(id);
                    list.add(obj("userId", u.id, "id", u.id, "nickname", u.nickname, "avatar", u.avatar, "levelPicList", arr()));
                }
            List<Object> p = Json.page(list, r.offset(), Json.PAGE);
            return obj("list", p, "hasMore", r.offset() + p.size() < list.size(), "inviteNumber", String.valueOf(list.size()));
        });
        on("voice-room/music/startPlayMusic", r -> {
            State.Room room = inRoom(r, r.st.room(r.need("roomId")));
            room.playingMusic = true;
            r.st.broadcast(room, "play_music", obj("userId", r.me().id, "playMusicStatus", "PLAY"));
            return null;
        });
        on("voice-room/music/stopPlayMusic", r -> {
            State.Room room = inRoom(r, r.st.room(r.need("roomId")));
            room.playingMusic = false;
            r.st.broadcast(room, "play_music", obj("userId", r.me().id, "playMusicStatus", "STOP"));
            return null;
        });
        on("voice-room/music/getRoomMusic", r -> obj("playMusicStatus", r.st.room(r.need("roomId")).playingMusic ? "PLAY" : "STOP"));

        // ----- PK -----
        // Durations in minutes: key is shown, value is sent back as the PK's duration.
        on("voice-room/pk/pkDuration", r -> {
            List<Object> list = new ArrayList<>();
            for (int minutes : r.st.pkDurations) list.add(obj("key", String.valueOf(minutes), "value", String.valueOf(minutes)));
            return list;
        });
        on("voice-room/pk/startRoomPK", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            long now = System.currentTimeMillis();
            room.pkStartedAt = now + r.l("startDelayDuration", 0) * 1000L;
            room.pkEndsAt = room.pkStartedAt + r.l("duration", 5) * 60_000L;
            room.pkRed = room.pkBlue = 0;
            room.pkDevoteRed.clear();
            room.pkDevoteBlue.clear();
            room.pkCharm.clear();
            r.st.broadcast(room, "pk_state", pkEvent(room));
            pkClock(r.st, room);
            return null;
        });
        on("voice-room/pk/updatePkModelState", r -> {
            State.Room room = admin(r, r.st.room(r.need("roomId")));
            // OPEN switches the room to the PK seat layout, CLOSE back to nine seats (and ends a PK).
            boolean open = "OPEN".equalsIgnoreCase(r.s("state"));
            if (!open) room.pkEndsAt = room.pkStartedAt = 0;
            room.micMode = open ? "PK_NINE" : "NINE";
            room.setSeats(seatCount(room.micMode));
            r.st.broadcast(room, "update_room", obj("roomInfo", roomInfoMsg(room)));
            return null;
        });
        on("voice-room/pk/roomPkState", r -> pk(r.st.room(r.need("roomId"))));
        // The latest PK of the room that ended.
        on("voice-room/pk/roomPkResult", r -> {
            State.Room room = r.st.room(r.need("roomId"));
            if (room.pkRecords.isEmpty()) throw new Api.Fail(400, "no PK ended yet");
            return pkResult(r.st, room, room.pkRecords.get(room.pkRecords.size() - 1));
        });
        // The givers to one side (camp RED / BLUE) of the room's PK, the biggest first.
        on("voice-room/pk/devoteRankList", r -> {
            State.Room room = r.st.room(r.need("roomId"));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : GiftWalletApi.sorted("RED".equals(r.s("camp")) ? room.pkDevoteRed : room.pkDevoteBlue)) {
                State.User u = r.st.users.get(e.getKey());
                list.add(obj("userId", u.id, "name", u.nickname, "avatar", u.avatar, "gender", u.gender, "age", "",
                        "mysticState", "NO", "value", String.valueOf(e.getValue()), "vipIconList", arr(), "medalIconList", arr()));
            }
            return list;
        });
        // The room's ended PKs, the latest first.
        on("voice-room/pk/roomPkRecordList", r -> {
            State.Room room = r.st.room(r.need("roomId"));
            List<Object> list = new ArrayList<>();
            for (int i = room.pkRecords.size() - 1; i >= 0; i--) {
                long[] pk = room.pkRecords.get(i);
                Map<String, Object> row = pkResult(r.st, room, pk);
                list.add(obj("id", i + 1, "roomId", Integer.parseInt(room.id), "startTime", Json.date(pk[0]), "endTime", Json.date(pk[1]),
                        "pkDuration", (int) ((pk[1] - pk[0]) / 60_000L), "pkResState", row.get("pkResState"),
                        "redPkValue", String.valueOf(pk[2]), "bluePkValue", String.valueOf(pk[3]), "devoteRankList", row.get("devoteRankList")));
            }
            return Json.pageObj("roomPkRecordVOList", list, r.offset());
        });
    }

    /** The PK's side of a seat as the PK seat layout shows it: 1-4 red, 5-8 blue, the host seat (0) none. */
    static String pkSide(State.Seat s) {
        return s == null || s.num < 1 || s.num > 8 ? null : s.num <= 4 ? "RED" : "BLUE";
    }

    /** The room's PK scores as the pk_sum_value message and the room's PK info carry them. */
    static Map<String, Object> pkSum(State.Room room) {
        return obj("redPkVal", room.pkRed, "redPkValStr", String.valueOf(room.pkRed),
                "bluePkVal", room.pkBlue, "bluePkValStr", String.valueOf(room.pkBlue));
    }

    /** A side's givers as the PK's top lists carry them. */
    static List<Object> pkUsers(State st, Map<String, Long> givers) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : GiftWalletApi.sorted(givers)) {
            State.User u = st.users.get(e.getKey());
            list.add(obj("userId", u.id, "name", u.nickname, "avatar", u.avatar, "mysticState", "NO", "vipLevel", String.valueOf(u.vipLevel),
                    "value", String.valueOf(e.getValue())));
        }
        return list;
    }

    /** The pk_state message: the state, the PK's start, the time left and its length. */
    static Map<String, Object> pkEvent(State.Room room) {
        Map<String, Object> pk = pk(room);
        return obj("state", pk.get("pkState"), "timestamp", room.pkStartedAt, "remainingTimeMill", pk.get("remainingTimeMill"),
                "totalPkTimeMill", pk.get("totalPkTimeMill"));
    }

    /** A PK's outcome {startedAt, endsAt, red, blue}: the winning side, the room's top receiver, the winners' givers. */
    static Map<String, Object> pkResult(State st, State.Room room, long[] pk) {
        String res = pk[2] == pk[3] ? "DRAW" : pk[2] > pk[3] ? "RED" : "BLUE";
        Map<String, Long> givers = new LinkedHashMap<>();
        if (!"BLUE".equals(res)) givers.putAll(room.pkDevoteRed);
        if (!"RED".equals(res)) room.pkDevoteBlue.forEach((k, v) -> givers.merge(k, v, Long::sum));
        List<Object> rank = pkUsers(st, givers);
        for (int i = 0; i < rank.size(); i++) ((Map<String, Object>) rank.get(i)).put("rankNo", i + 1);
        List<Map.Entry<String, Long>> charm = GiftWalletApi.sorted(room.pkCharm);
        State.User top = charm.isEmpty() ? null : st.users.get(charm.get(0).getKey());
        return obj("pkResState", res, "devoteRankList", rank, "charmUser", top == null ? null
                : obj("userId", top.id, "name", top.nickname, "avatar", top.avatar, "mysticState", "NO", "value", String.valueOf(charm.get(0).getValue())));
    }

    /** The backend's PK clock: when the PK starts and when it ends it tells the room (pk_state; at the end the
     *  result), and the ended PK joins the room's records. A newer PK or a closed PK mode stops it. */
    static void pkClock(State st, State.Room room) {
        long startedAt = room.pkStartedAt;
        Thread t = new Thread(() -> {
            try {
                while (System.currentTimeMillis() < room.pkStartedAt && room.pkStartedAt == startedAt) Thread.sleep(100);
                if (room.pkStartedAt != startedAt) return;
                st.broadcast(room, "pk_state", pkEvent(room));
                while (System.currentTimeMillis() < room.pkEndsAt && room.pkStartedAt == startedAt) Thread.sleep(100);
                if (room.pkStartedAt != startedAt) return;
                long[] pk = {room.pkStartedAt, room.pkEndsAt, room.pkRed, room.pkBlue};
                room.pkRecords.add(pk);
                st.broadcast(room, "pk_state", pkEvent(room));
                st.broadcast(room, "pk_result", pkResult(st, room, pk));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, "pk-clock-" + room.id);
        t.setDaemon(true);
        t.start();
    }

    // ----- helpers -----

    static int seatCount(String mode) {
        for (int i = 0; i < MODES.length; i++) if (MODES[i].equals(mode)) return MODE_SEATS[i];
        return 10;
    }

    /** The mode's code; a seat count names the first mode with that many seats, anything else is TEN. */
    static String modeCode(String mode) {
        for (String m : MODES) if (m.equals(mode)) return m;
        try {
            int n = Integer.parseInt(mode);
            for (int i = 0; i < MODES.length; i++) if (MODE_SEATS[i] == n) return MODES[i];
        } catch (RuntimeException e) {
            // not a number
        }
        return "TEN";
    }

    static boolean free(State.Room room) {
        return room.free;
    }

    static String micType(State.Room room) {
        return free(room) ? "FREE" : "APPLY";
    }

    static boolean isAdmin(State.Room room, State.User u) {
        return room.ownerId.equals(u.id) || room.admins.contains(u.id);
    }

    static State.Room admin(Api.Req r, State.Room room) {
        if (!isAdmin(room, r.me())) throw new Api.Fail(400, "only the owner or an admin can do this");
        return room;
    }

    static State.Room owner(Api.Req r, State.Room room) {
        if (!room.ownerId.equals(r.me().id)) throw new Api.Fail(400, "only the owner can do this");
        return room;
    }

    static State.Room inRoom(Api.Req r, State.Room room) {
        if (!room.online.contains(r.me().id)) throw new Api.Fail(400, "you are not in this room");
        return room;
    }

    static State.Seat seat(State.Room room, int num) {
        if (num < 0 || num >= room.seats.size()) throw new Api.Fail(400, "no such seat");
        return room.seats.get(num);
    }

    static Object seatFlag(Api.Req r, boolean on, String flag, String event) {
        State.Room room = admin(r, r.st.room(r.need("roomId")));
        State.Seat s = seat(room, r.i("micNum", -1));
        if (flag.equals("locked")) s.locked = on;
        else s.muted = on;
        r.st.broadcast(room, "mic_info", micData(r.st, room));
        return null;
    }

    static String roomIdOf(Api.Req r) {
        // the native helper's stand-in hands the id through unchanged
        return r.has("roomIdEncrypt") ? r.s("roomIdEncrypt") : r.need("roomId");
    }

    static void checkEnter(Api.Req r, State.Room room, String password) {
        State.User me = r.me();
        if (room.blacklist.contains(me.id)) throw new Api.Fail(400, "you cannot enter this room");
        if (!room.password.isEmpty() && !isAdmin(room, me) && !r.st.passed.getOrDefault(room.id, Set.of()).contains(me.id)) {
            if (password == null || password.isEmpty()) throw new Api.Fail(100001, "this room needs a password");
            if (!password.equals(room.password)) throw new Api.Fail(400, "wrong password");
            r.st.passed.computeIfAbsent(room.id, k -> new LinkedHashSet<>()).add(me.id);
        }
    }

    static Object enter(Api.Req r) {
        State.Room room = r.st.room(roomIdOf(r));
        State.User me = r.me();
        checkEnter(r, room, null);
        if (me.roomId != null && !me.roomId.equals(room.id)) leave(r.st, me);
        me.roomId = room.id;
        room.online.add(me.id);
        List<String> h = r.st.history.computeIfAbsent(me.id, k -> new ArrayList<>());
        h.remove(room.id);
        h.add(room.id);
        r.st.broadcast(room, "enter_room", roomUser(r.st, room, me));
        if (me.cpUserId != null) cpRelation(r.st, room);
        return info(r, room);
    }

    static void leave(State st, State.User u) {
        State.Room room = u.roomId == null ? null : st.rooms.get(u.roomId);
        u.roomId = null;
        if (room == null) return;
        room.online.remove(u.id);
        room.micRequests.removeIf(x -> x[1].equals(u.id));
        State.Seat s = room.seatOf(u.id);
        if (s != null) s.userId = null;
        st.broadcast(room, "quit_room", roomUser(st, room, u));
        if (u.cpUserId != null) cpRelation(st, room);
        if (s != null) st.broadcast(room, "mic_info", micData(st, room));
    }

    static List<String> rtcToken(State.Room room, State.User u) {
        // encrypted as the app decrypts it (StringExtKt.decryptAndJoin): RSA/ECB/PKCS1Padding with the public half of
        // the native helper's key, each segment at most 245 bytes (a 2048-bit key), Base64 without wrap, joined in order
        String t = "rtc-" + room.id + "-" + u.id + "-" + Long.toHexString(System.currentTimeMillis());
        List<String> segs = new ArrayList<>();
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, com.so.utils.NativeUtils.getPublicKey());
            for (int i = 0; i < t.length(); i += 245) {
                byte[] seg = t.substring(i, Math.min(t.length(), i + 245)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                segs.add(java.util.Base64.getEncoder().encodeToString(c.doFinal(seg)));
            }
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return segs;
    }

    /** The room as the app's LantaRenInfoBean reads it, for the viewer r.me(). */
    static Map<String, Object> info(Api.Req r, State.Room room) {
        State.User me = r.me();
        State.User owner = r.st.users.get(room.ownerId);
        List<Object> mics = mics(r.st, room);
        List<Object> avatars = new ArrayList<>();
        for (String id : room.online) avatars.add(r.st.users.get(id).avatar);
        return obj("roomId", room.id, "roomCuteId", room.id, "roomName", room.name, "cover", room.cover,
                "bgUrl", room.bgUrl, "bgType", "IMAGE", "greeting", room.greeting, "identity", room.identity(me.id),
                "followStatus", room.followers.contains(me.id) ? "FOLLOW" : "UN_FOLLOW", "micInfoList", mics,
                "micMode", room.micMode, "micType", micType(room), "onlineNum", String.valueOf(room.online.size()),
                "onlineUserAvatarList", avatars, "owner", seatUser(r.st, room, owner),
                "passwordStatus", room.password.isEmpty() ? "NO" : "YES", "roomAnnouncement", room.announcement,
                "sysAnnouncement", "", "imChatRoomId", room.chatRoomId, "allChannelImChatRoomId", room.chatRoomId,
                "rtcRoomId", room.id, "rtcUserId", me.id, "rtcMixStreamId", room.id + "_mix", "rtcUserStreamId", me.id,
                "rtcTokenSegList", rtcToken(room, me), "timestamp", System.currentTimeMillis(),
                "playMusicStatus", room.playingMusic ? "PLAY" : "STOP", "cpStatus", me.cpUserId == null ? "NO" : "YES",
                "goldValue", String.valueOf(room.charm.values().stream().mapToLong(Long::longValue).sum()),
                "rank", 0, "roomCpGroupList", cpGroups(r.st, room), "roomPkInfo", room.pkEndsAt > 0 ? pk(room) : null,
                "obviRiaSetting", obj("giftEffectEnabled", true, "rideEffectEnabled", true, "giftGivingEffectEnabled", true,
                        "luckyGiftNotificationEnabled", true),
                "levelPicList", arr(), "head", "", "vipLevelUrl", "");
    }

    /** The seats as LantaRenInfoBean.MicInfo reads them. */
    static List<Object> mics(State st, State.Room room) {
        List<Object> mics = new ArrayList<>();
        for (State.Seat s : room.seats) {
            State.User u = s.userId == null ? null : st.users.get(s.userId);
            mics.add(obj("micSeatPosition", s.num, "lock", s.locked ? "LOCK" : "UNLOCK", "status", s.muted ? "CLOSE" : "OPEN",
                    "user", u == null ? null : seatUser(st, room, u), "gameMic", null));
        }
        return mics;
    }

    static Map<String, Object> micData(State st, State.Room room) {
        return obj("micInfoList", mics(st, room));
    }

    /** The seats in order as mic_flush carries them: who is on each (null on an empty seat) and their RTC stream. */
    static Map<String, Object> micFlush(State.Room room) {
        List<Object> list = new ArrayList<>();
        for (State.Seat s : room.seats) list.add(obj("userId", s.userId, "rtcUserStreamId", s.userId));
        return obj("micUserList", list);
    }

    /** A user as the enter/quit room messages carry one. */
    static Map<String, Object> roomUser(State st, State.Room room, State.User u) {
        Map<String, Object> m = seatUser(st, room, u);
        m.put("userId", u.id);
        m.put("nick", u.nickname);
        m.put("onlineNum", String.valueOf(room.online.size()));
        for (State.Item it : u.items) if (it.using && "SLOT_EFFECT".equals(it.type)) m.put("enterRoomDriftEffectV2", it.icon);
        return m;
    }

    /** The CP pairs both of whom are in the room, as roomInfo.roomCpGroupList and the room_cp_relation message carry them. */
    static List<Object> cpGroups(State st, State.Room room) {
        List<Object> out = new ArrayList<>();
        for (String id : room.online) {
            String cp = st.users.get(id).cpUserId;
            if (cp != null && id.compareTo(cp) < 0 && room.online.contains(cp)) out.add(obj("detailId", id + "-" + cp, "userIds", arr(id, cp)));
        }
        return out;
    }

    /** Tells the room its CP pairs after they may have changed. */
    static void cpRelation(State st, State.Room room) {
        if (room != null) st.broadcast(room, "room_cp_relation", obj("roomCpGroupList", cpGroups(st, room)));
    }

    static Map<String, Object> roomInfoMsg(State.Room room) {
        return obj("cover", room.cover, "imageUrl", room.bgUrl, "micMode", room.micMode, "micType", micType(room), "name", room.name,
                "announcement", room.announcement, "bgType", "IMAGE", "passwordStatus", room.password.isEmpty() ? "NO" : "YES",
                "pkState", pk(room).get("pkState"), "pkStateTimestamp", System.currentTimeMillis());
    }

    static Map<String, Object> seatUser(State st, State.Room room, State.User u) {
        return obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "head", "", "headCustomized", false,
                "levelPicList", arr(), "rtcUserStreamId", u.id, "rtcUserId", u.id, "region", u.region,
                "identity", room.identity(u.id), "headResourceType", "IMAGE", "vipLevel", u.vipLevel,
                "recvNum", String.valueOf(room.charm.getOrDefault(u.id, 0L)),
                "recvDiamondNum", String.valueOf(room.charm.getOrDefault(u.id, 0L)), "medals", arr(),
                "nameplateList", arr(), "nameplateTextList", arr(), "wealthLevel", 0, "canSelfGift", false);
    }

    static Map<String, Object> member(State st, State.Room room, State.User u) {
        String identity = room.identity(u.id);
        return obj("userId", u.id, "id", u.id, "cuteId", u.id, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                "identity", identity, "vipLevel", u.vipLevel, "vipLevelUrl", "", "levelPicList", arr(), "medals", arr(),
                "nameplateList", arr(), "nameplateTextList", arr(), "isBeautyId", "NO",
                "isManager", "MANAGER".equals(identity), "isOwner", "OWNER".equals(identity));
    }

    static Map<String, Object> card(Api.Req r, State.User u, State.Room room) {
        State.User me = r.me();
        return obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "smallAvatar", u.avatar, "gender", u.gender,
                "age", AccountApi.age(u), "birthDate", u.birthDate, "intro", u.intro, "region", u.region, "countryCode", u.region,
                "lang", u.lang, "status", u.status, "vipLevel", String.valueOf(u.vipLevel), "followed", me.follows(u.id),
                "fansCount", String.valueOf(AccountApi.followers(r.st, u).size()),
                "friendCount", String.valueOf(AccountApi.friends(r.st, u).size()), "roomId", u.roomId,
                "muteStatus", room != null && room.mutedUntil.getOrDefault(u.id, 0L) > System.currentTimeMillis() ? "YES" : "NO",
                "blackStatus", room != null && room.blacklist.contains(u.id) ? "YES" : "NO",
                "identity", room == null ? null : room.identity(u.id), "createdAt", Json.date(u.createdAt),
                "lastActiveTime", String.valueOf(u.lastActive), "medals", arr(), "nameplateList", arr(),
                "charmLevel", String.valueOf(AccountApi.level(u, "CHARM").get("curLevel")),
                "wealthLevel", String.valueOf(AccountApi.level(u, "WEALTH").get("curLevel")), "isBeautyId", false,
                "showGiftBoard", "1", "cpStateInfo", cpState(r.st, u));
    }

    /** The CP the card's user is in, as the card shows it; null when they have none. */
    static Map<String, Object> cpState(State st, State.User u) {
        State.User o = st.find(u.cpUserId);
        if (o == null) return null;
        Long since = st.cpSince.get(u.id);
        return obj("cpStatus", "YES", "cpUserId", o.id, "cpUserNickname", o.nickname, "cpUserAvatar", o.avatar, "cpLevel", "1",
                "cpDays", String.valueOf(since == null ? 0 : (System.currentTimeMillis() - since) / 86_400_000L));
    }

    static List<State.Room> open(State st) {
        List<State.Room> all = new ArrayList<>();
        for (State.Room x : st.rooms.values()) if (!x.closed) all.add(x);
        all.sort(Comparator.comparingLong((State.Room x) -> -hot(x)).thenComparing(x -> x.id));
        return all;
    }

    static long hot(State.Room x) {
        return x.online.size() * 100L + x.charm.values().stream().mapToLong(Long::longValue).sum();
    }

    /** Room cards as the home lists read them (RecommendRoomVO / VoiceHomeFollowResponse). */
    static List<Object> cards(State st, List<State.Room> rooms) {
        List<Object> out = new ArrayList<>();
        for (State.Room x : rooms) {
            State.User o = st.users.get(x.ownerId);
            List<Object> avatars = new ArrayList<>();
            for (String id : x.online) avatars.add(st.users.get(id).avatar);
            out.add(obj("id", x.id, "roomId", x.id, "cuteId", x.id, "name", x.name, "cover", x.cover, "announcement", x.announcement,
                    "desc", x.desc, "hotVal", String.valueOf(hot(x)), "medalList", arr(), "nickname", o.nickname,
                    "onlineUserAvatar", avatars, "region", o.region, "status", x.online.isEmpty() ? "OFFLINE" : "ONLINE",
                    "tabName", tagName(x.tagId), "tabIconUrl", "", "userAvatar", o.avatar, "userId", o.id,
                    "micType", micType(x), "micModel", x.micMode, "pkState", x.pkEndsAt > System.currentTimeMillis() ? "PK" : "NONE",
                    "vipLevel", String.valueOf(o.vipLevel), "isBeautyId", false));
        }
        return out;
    }

    static String tagName(String tagId) {
        try {
            return TAGS[Integer.parseInt(tagId) - 1];
        } catch (RuntimeException e) {
            return "";
        }
    }

    static Map<String, Object> pk(State.Room room) {
        long now = System.currentTimeMillis();
        String state = room.pkEndsAt == 0 ? "NONE" : now < room.pkStartedAt ? "READY" : now < room.pkEndsAt ? "PROGRESS" : "FINISH";
        return obj("pkState", state, "remainingTimeMill", Math.max(0, room.pkEndsAt - Math.max(now, room.pkStartedAt)),
                "totalPkTimeMill", room.pkEndsAt - room.pkStartedAt, "pkEndTimestamp", String.valueOf(room.pkEndsAt),
                "pkSumValue", pkSum(room), "redDevoteRankList", arr(), "blueDevoteRankList", arr());
    }
}
