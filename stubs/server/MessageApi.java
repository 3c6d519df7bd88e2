// Stands in for the app's backend: notices (interaction, system, notice, official), unread counts and badges,
// and the crystal traders' sessions. Chat messages themselves travel through the IM stand-in.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Json.arr;
import static server.Json.obj;
import static server.Api.on;

final class MessageApi {
    private MessageApi() {
    }

    /** Notice tabs as the unread count names them: tab1 interaction, tab2 system, tab3 notice, tab4 official. */
    static final String[] TABS = {"INTERACTION", "SYSTEM", "NOTICE", "OFFICIAL"};

    static void register() {
        on("user/notify/notifyList", r -> {
            String tab = tab(r.s("tab", "INTERACTION"));
            long after = r.l("lastUpdatedAt", 0);
            List<Object> list = new ArrayList<>();
            for (State.Notice n : mine(r, tab)) {
                if (after != 0 && n.time >= after) continue;
                State.User from = r.st.find(n.fromId);
                // the app's item types: 1 a follow, 3 a gift, 6 a plain notice
                int type = switch (n.title) {
                    case "follow" -> 1;
                    case "gift" -> 3;
                    default -> 6;
                };
                list.add(obj("id", n.id, "tab", n.tab, "type", type, "title", n.title, "content", n.content, "read", n.read,
                        "createdAt", Json.date(n.time), "updatedAt", n.time, "fromUserId", n.fromId, "userId", n.userId, "relUserId", n.fromId,
                        "users", from == null ? arr() : arr(AccountApi.brief(r.st, from)),
                        "fromUser", from == null ? null : AccountApi.brief(r.st, from)));
            }
            List<Object> p = Json.page(list, 0, Json.PAGE);
            return obj("list", p, "hasNext", p.size() < list.size(),
                    "lastUpdatedAt", p.isEmpty() ? null : ((Map<?, ?>) p.get(p.size() - 1)).get("updatedAt"));
        });
        on("user/notify/officialNotifyList", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Notice n : mine(r, "OFFICIAL"))
                list.add(obj("id", n.id, "type", n.type, "title", n.title, "content", n.content, "createTime", Json.date(n.time),
                        "imageUrls", "", "jumpUrl", n.jumpUrl, "unreadCount", n.read ? 0 : 1));
            List<Object> p = Json.page(list, r.offset(), Json.PAGE);
            return obj("list", p, "hasNextPage", r.offset() + p.size() < list.size());
        });
        on("user/notify/markRead", r -> {
            String tab = r.has("tab") ? tab(r.s("tab")) : null;
            for (State.Notice n : mine(r, tab)) n.read = true;
            return null;
        });
        on("notif/unreadCount", r -> {
            int[] c = new int[TABS.length];
            for (int i = 0; i < TABS.length; i++) c[i] = unread(r, TABS[i]);
            return obj("count", c[0] + c[1] + c[2] + c[3], "tab1", c[0], "tab2", c[1], "tab3", c[2], "tab4", c[3]);
        });
        on("user/badge/showBadgeWithNumber", r -> {
            // the app's badge ids: 1.2.1 interaction, 1.2.3 notice, 1.2.4 official messages
            Map<String, Integer> m = new LinkedHashMap<>();
            String[][] ids = {{"1.2.1", "INTERACTION"}, {"1.2.3", "NOTICE"}, {"1.2.4", "OFFICIAL"}};
            for (String[] x : ids) if (unread(r, x[1]) > 0) m.put(x[0], unread(r, x[1]));
            return m;
        });
        on("user/badge/touchBadge", r -> {
            String tab = switch (r.s("type", "")) {
                case "1.2.1" -> "INTERACTION";
                case "1.2.3" -> "NOTICE";
                case "1.2.4" -> "OFFICIAL";
                default -> "";
            };
            for (State.Notice n : mine(r, tab)) n.read = true;
            return null;
        });
        on("voice-room/badge/showBadge", r -> {
            // types of backpack items not looked at yet
            List<String> out = new ArrayList<>();
            for (State.Item it : r.me().items)
                if (!r.st.seenBadges.contains(r.me().id + ":" + it.type) && !out.contains(it.type)) out.add(it.type);
            return out;
        });
        on("voice-room/badge/touchBadge", r -> {
            r.st.seenBadges.add(r.me().id + ":" + r.s("type", ""));
            return null;
        });

        // ----- crystal traders: a session is the crystal trades between two users -----
        on("voice-room/crystalUser/isCrystalUser", r -> {
            if (!r.me().crystalTrader) throw new Api.Fail(400, "not a crystal trader");
            return true;
        });
        on("voice-room/crystalUser/updateCrystalHeartbeat", r -> {
            r.me().lastActive = System.currentTimeMillis();
            return true;
        });
        on("voice-room/crystalUser/getSessionList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<State.Rec>> e : sessions(r).entrySet()) {
                State.User u = r.st.find(e.getKey());
                State.Rec last = e.getValue().get(e.getValue().size() - 1);
                list.add(obj("senderUserId", e.getKey(), "userId", e.getKey(), "nickname", u == null ? null : u.nickname,
                        "avatar", u == null ? null : u.avatar, "lastMessage", last.desc, "lastTime", Json.date(last.time),
                        "unreadCount", unreadSession(r, e.getKey(), e.getValue()), "senderCuteId", u == null ? null : u.id,
                        "senderNickname", u == null ? null : u.nickname, "senderAvatar", u == null ? null : u.avatar,
                        "lastMessageContent", last.desc, "lastMessageTime", String.valueOf(last.time)));
            }
            return Json.pageObj("list", list, r.offset());
        });
        on("voice-room/crystalUser/getMessageSummary", r -> {
            int unread = 0;
            State.Rec last = null;
            for (Map.Entry<String, List<State.Rec>> e : sessions(r).entrySet()) {
                unread += unreadSession(r, e.getKey(), e.getValue());
                State.Rec l = e.getValue().get(e.getValue().size() - 1);
                if (last == null || l.time > last.time) last = l;
            }
            return obj("unreadCount", unread, "lastMessage", last == null ? null : last.desc, "lastTime", last == null ? null : last.time);
        });
        on("voice-room/crystalUser/clearSessionUnread", r -> {
            r.st.sessionRead.put(r.me().id + ":" + r.need("senderUserId"), System.currentTimeMillis());
            return true;
        });
        on("voice-room/crystalUser/getCrystalUserPage", r -> {
            List<Object> list = new ArrayList<>();
            for (State.User u : r.st.users.values())
                if (u.crystalTrader && (!r.has("cuteId") || u.id.equals(r.s("cuteId")))) {
                    Map<String, Object> m = AccountApi.brief(r.st, u);
                    m.put("userName", u.nickname);   // the merchant list reads the name and level under these keys
                    m.put("crystalLevel", "1");
                    list.add(m);
                }
            return Json.pageObj("list", list, r.offset());
        });
        on("voice-room/crystalUser/checkHasSendWhatsappLog", r -> {
            // the app reads only success (sent before) or failure (not yet), never the body
            if (!r.st.whatsapp.contains(r.me().id + ":" + r.need("crystalUserId"))) throw new Api.Fail(410, "no whatsapp sent");
            return true;
        });
        on("voice-room/crystalUser/sendWhatsapp", r -> {
            State.User trader = r.st.user(r.need("crystalUserId"));
            r.st.whatsapp.add(r.me().id + ":" + trader.id);
            r.st.notice(trader.id, "NOTICE", "whatsapp", r.s("whatsapp", ""), r.me().id);
            return true;
        });
    }

    static String tab(String t) {
        return switch (t) {
            case "1", "tab1" -> "INTERACTION";
            case "2", "tab2" -> "SYSTEM";
            case "3", "tab3" -> "NOTICE";
            case "4", "tab4" -> "OFFICIAL";
            default -> t.toUpperCase();
        };
    }

    /** The caller's notices of a tab (all tabs for null), newest first. */
    static List<State.Notice> mine(Api.Req r, String tab) {
        List<State.Notice> out = new ArrayList<>();
        for (int i = r.st.notices.size() - 1; i >= 0; i--) {
            State.Notice n = r.st.notices.get(i);
            if (n.userId.equals(r.me().id) && (tab == null || n.tab.equals(tab))) out.add(n);
        }
        return out;
    }

    static int unread(Api.Req r, String tab) {
        int c = 0;
        for (State.Notice n : mine(r, tab)) if (!n.read) c++;
        return c;
    }

    static Map<String, List<State.Rec>> sessions(Api.Req r) {
        Map<String, List<State.Rec>> m = new LinkedHashMap<>();
        for (State.Rec x : r.st.records)
            if (x.userId.equals(r.me().id) && x.currency.equals("CRYSTAL") && x.relUserId != null)
                m.computeIfAbsent(x.relUserId, k -> new ArrayList<>()).add(x);
        return m;
    }

    static int unreadSession(Api.Req r, String other, List<State.Rec> recs) {
        long read = r.st.sessionRead.getOrDefault(r.me().id + ":" + other, 0L);
        int c = 0;
        for (State.Rec x : recs) if (x.time > read && x.amount > 0) c++;
        return c;
    }
}
