// Stands in for the app's backend: the in-memory state that requests build (accounts and tokens, profiles,
// follows, rooms and seats, gifts and wallets with their records, items, notices, agencies, tasks).
// Requests run one at a time (the server locks this object), so plain collections are enough.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

public final class State {
    /** http://127.0.0.1:PORT/ of the server holding this state. */
    final String rootUrl;
    private long userSeq = 100000, roomSeq = 200000, seq = 1;

    public static final class User {
        public final String id;
        public String nickname = "", gender = "", birthDate = "", avatar = "", avatarFileId, intro = "", region = "USA";
        /** "0" new (profile not filled in), "2" active, "3" deletion applied for. */
        public String status = "0";
        public String lang = "en", phone = "", email = "", password, googleKey, deviceId, token, imToken;
        public long gold, diamond, crystal, points, charm, wealth;
        public int vipLevel;
        public final long createdAt = System.currentTimeMillis();
        public long lastActive = System.currentTimeMillis();
        public boolean visitor, crystalTrader, banned;
        public final Set<String> following = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
        public final List<String[]> visits = new ArrayList<>(); // {visitorId, time}
        public final Map<String, Object> privacy = new LinkedHashMap<>(), notifyConfig = new LinkedHashMap<>();
        public final Map<String, Integer> backpack = new LinkedHashMap<>(); // giftId -> count
        public final List<Item> items = new ArrayList<>();
        public final Set<Integer> checkinDays = new LinkedHashSet<>();
        public String lastCheckinDay;
        public int checkinCycle;
        public final Set<String> claimedTasks = new LinkedHashSet<>();
        public final List<String[]> album = new ArrayList<>(); // {imageId, url}
        /** Identity verification: 0 not verified, 1 under review, -1 not passed, 2 verified. */
        public int verification;
        public final List<String[]> videos = new ArrayList<>();
        public String roomId; // room the user is in
        public String guildId, guildRole; // MASTER / MEMBER
        /** The user's application to create an agency, as the operators' H5 form files it and their review leaves it:
         *  null none, PENDING, REJECTED (approved: the user owns the agency they created). */
        public String agencyApplication;
        public String cpUserId;
        public String withdrawWayId, withdrawAccount;
        /** The way of the salary withdrawal last checked (AUTO_EXCHANGE_GOLD, GUILD_MASTER_COLLECT, SELF_COLLECT ...), which its confirmation takes. */
        public String salaryWay;
        /** A business developer: brings agencies in (Agency.bdId); the BD wallet is the user's diamonds. */
        public boolean bd;
        public final long bdSince = System.currentTimeMillis();
        /** The number chosen with an ID card (shown instead of the id); null without one. */
        public String cuteId;

        User(String id) {
            this.id = id;
        }

        public boolean follows(String other) {
            return following.contains(other);
        }
    }

    public static final class Item {
        public final String id, itemId, type, name, icon;
        public boolean using;
        public long expireAt;

        Item(String id, String itemId, String type, String name, String icon, long expireAt) {
            this.id = id;
            this.itemId = itemId;
            this.type = type;
            this.name = name;
            this.icon = icon;
            this.expireAt = expireAt;
        }
    }

    public static final class Seat {
        public final int num;
        public String userId;
        public boolean locked, muted;

        Seat(int num) {
            this.num = num;
        }
    }

    public static final class Room {
        public final String id, ownerId, chatRoomId;
        public String name, cover = "", coverFileId, announcement = "", greeting = "", desc = "", tagId, bgId, bgUrl = "";
        public String micMode = "TEN", password = "";
        public final List<Seat> seats = new ArrayList<>();
        public final Set<String> admins = new LinkedHashSet<>(), members = new LinkedHashSet<>(), online = new LinkedHashSet<>(),
                blacklist = new LinkedHashSet<>(), followers = new LinkedHashSet<>(), sharedBy = new LinkedHashSet<>();
        public final Map<String, Long> mutedUntil = new HashMap<>();
        public final List<String[]> micRequests = new ArrayList<>(); // {requestId, userId, time}
        public final Map<String, Long> charm = new HashMap<>(), contribution = new HashMap<>();
        public final long createdAt = System.currentTimeMillis();
        public boolean playingMusic, closed, free = true;
        public long pkEndsAt, pkStartedAt;
        public long pkRed, pkBlue;

        Room(String id, String ownerId) {
            this.id = id;
            this.ownerId = ownerId;
            this.chatRoomId = "9" + id;
        }

        void setSeats(int n) {
            List<Seat> old = new ArrayList<>(seats);
            seats.clear();
            for (int i = 0; i < n; i++) {
                seats.add(i < old.size() ? old.get(i) : new Seat(i));
            }
        }

        public Seat seatOf(String userId) {
            for (Seat s : seats) if (userId.equals(s.userId)) return s;
            return null;
        }

        public String identity(String userId) {
            if (ownerId.equals(userId)) return "OWNER";
            if (admins.contains(userId)) return "MANAGER";
            if (members.contains(userId)) return "MEMBER";
            return "GUEST";
        }

        /** The running PK's givers per side and receivers (gold given / received), and the PKs ended
         *  {startedAt, endsAt, red, blue}, the latest last. */
        public final Map<String, Long> pkDevoteRed = new LinkedHashMap<>(), pkDevoteBlue = new LinkedHashMap<>(), pkCharm = new LinkedHashMap<>();
        public final List<long[]> pkRecords = new ArrayList<>();
    }

    public static final class Gift {
        public final String id;
        public String name, icon, type, animateResource;
        public long price;
        public int animateType;
        /** The gift dialog's tab it is listed in (gift/list's giftType: "1" normal, "3" lucky, "4" CP, "5" custom,
         *  "6" aristocracy, "7" country, "9" my custom, "10" lucky Duo); the VIP level it needs; a custom gift's name. */
        public String tab = "1", customizedName;
        public int vipLevel;
        /** The week's star gift: gift/list names who received the most of it this week. */
        public boolean weekStar;

        /** Sent in combos (the lucky and lucky Duo tabs). */
        boolean hit() {
            return "3".equals(tab) || "10".equals(tab);
        }

        Gift(String id, String name, long price, String type) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.type = type;
        }
    }

    /** A wallet movement: currency GOLD / DIAMOND / CRYSTAL / POINT, signed amount. */
    public static final class Rec {
        public final String id, userId, currency, desc, category, relUserId;
        public final long amount, time = System.currentTimeMillis();

        Rec(String id, String userId, String currency, long amount, String desc, String category, String relUserId) {
            this.id = id;
            this.userId = userId;
            this.currency = currency;
            this.amount = amount;
            this.desc = desc;
            this.category = category;
            this.relUserId = relUserId;
        }
    }

    public static final class GiftTx {
        public final String fromId, toId, roomId, giftId;
        public final int num;
        public final long value, time = System.currentTimeMillis();
        /** The combo a lucky gift was sent in (the request's hitSessionId), or null. */
        public String hitSessionId;

        public GiftTx(String fromId, String toId, String roomId, String giftId, int num, long value) {
            this.fromId = fromId;
            this.toId = toId;
            this.roomId = roomId;
            this.giftId = giftId;
            this.num = num;
            this.value = value;
        }
    }

    /** A notice to a user: tab INTERACTION / NOTICE / OFFICIAL. */
    /** A game of the operators' catalogue: rooms with this micMode play it. */
    public static final class Game {
        public final String micMode, name, thumbnail;

        public Game(String micMode, String name, String thumbnail) {
            this.micMode = micMode;
            this.name = name;
            this.thumbnail = thumbnail;
        }
    }

    /** An event the operators publish; a tap opens its web page. */
    public static final class Activity {
        public final String id, title, image, url;
        public final long startTime, endTime;

        public Activity(String id, String title, String image, String url, long startTime, long endTime) {
            this.id = id;
            this.title = title;
            this.image = image;
            this.url = url;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    public static final class Notice {
        public final String id, userId, tab, title, content, fromId;
        public final long time = System.currentTimeMillis();
        public boolean read;
        /** An official notice's type as the operators set it (COMMON, H5, IMAGE, ROOM, CHAT) and its target (H5 a page, IMAGE a
         *  picture, ROOM a room id, CHAT a user id; null: none). */
        public String type = "COMMON", jumpUrl;

        Notice(String id, String userId, String tab, String title, String content, String fromId) {
            this.id = id;
            this.userId = userId;
            this.tab = tab;
            this.title = title;
            this.content = content;
            this.fromId = fromId;
        }
    }

    public static final class Agency {
        public final String id, ownerId;
        /** salaryPolicy: the members' salary policy as the owner sets it (update/rule): COMMON (two weeks) or FREE. */
        public String name, cover = "", introduce = "", salaryPolicy = "COMMON";
        public final long createdAt = System.currentTimeMillis();
        public final Set<String> members = new LinkedHashSet<>();
        public final List<String[]> applies = new ArrayList<>(); // {applyId, userId, type JOIN/EXIT, status 0/1/2, time}
        public long diamond;
        /** The BD who brought the agency in (null: none). */
        public String bdId;

        Agency(String id, String ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }
    }

    /** Coins put in a room as a lucky bag, shared out among the first num takers. */
    public static final class LuckyBag {
        public final String txId, fromId, roomId;
        public final long gold, time = System.currentTimeMillis();
        public final int num;
        public final Map<String, Long> takers = new LinkedHashMap<>();

        LuckyBag(String txId, String fromId, String roomId, long gold, int num) {
            this.txId = txId;
            this.fromId = fromId;
            this.roomId = roomId;
            this.gold = gold;
            this.num = num;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> byToken = new HashMap<>(), byGoogle = new HashMap<>(), byDevice = new HashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, Gift> gifts = new LinkedHashMap<>();
    /** The operators' game catalogue and events; empty unless a test or the start adds some. */
    public final List<Game> games = new ArrayList<>();
    public final List<Activity> activities = new ArrayList<>();
    /** The launch-screen banners the operators publish (the splash shows the first one running). */
    public final List<Activity> bootBanners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<Rec> records = new ArrayList<>();
    public final List<GiftTx> giftTxs = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final Map<String, Agency> agencies = new LinkedHashMap<>();
    public final List<String[]> calls = new ArrayList<>(); // {fromId, toId, time}
    public final List<String[]> reports = new ArrayList<>(); // {fromId, target, reason, time[, picture addresses]}
    public final List<String[]> payOrders = new ArrayList<>(); // orders the app made: {orderId, userId, priceId}
    public final List<String[]> actions = new ArrayList<>(); // page actions the app reports: {userId, roomNo, objectNo, vipLevel, time}
    /** Per room: users whose up-mic request or invitation was accepted; users who gave the password. */
    final Map<String, Set<String>> approved = new HashMap<>(), passed = new HashMap<>(), agreed = new HashMap<>();
    /** Per user: rooms entered, latest last. */
    final Map<String, List<String>> history = new HashMap<>();
    /** Badges a user touched ("userId:type"), crystal sessions read ("userId:otherId" -> time), WhatsApp contacts sent. */
    final Set<String> seenBadges = new LinkedHashSet<>(), whatsapp = new LinkedHashSet<>();
    final Map<String, Long> sessionRead = new HashMap<>();
    public final Map<String, LuckyBag> luckyBags = new LinkedHashMap<>();
    /** The operators' domain switch the domain-check address tells the apps: method NONE (stay where they are),
     *  USER / COUNTRY / AUTO (move: AUTO to the first of domainsOffered, bare domain names). */
    public volatile String domainSwitchMethod = "NONE";
    public final List<String> domainsOffered = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The newest app version the operators publish (null: the version asking is the newest), whether
     *  updating to it is forced, and its release notes. */
    public volatile String latestVersion, releaseNotes = "";
    public volatile boolean forceUpdate;
    /** CP invitations "from>to", CP start times, the CPs made and ended; invitee -> inviter. */
    final Set<String> cpInvites = new LinkedHashSet<>();
    final Map<String, Long> cpSince = new HashMap<>();
    final List<String[]> cpRecords = new ArrayList<>(); // {BUILD or RELIEVE, acting user id, other user id, time}
    final Map<String, String> invitedBy = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> uploads = new HashMap<>(); // fileId -> object key
    private BiConsumer<String, String> roomEvents = (room, attach) -> { };
    /** Room events meant for one member only (chat-room messages with target accounts): (chat room id, user id, attachment). */
    public interface MemberEventSink {
        void accept(String chatRoomId, String userId, String attach);
    }

    private MemberEventSink memberEvents = (room, user, attach) -> { };

    State(String rootUrl) {
        this.rootUrl = rootUrl;
        // The gift catalog the backend's operators would configure: one tab of ordinary gifts and lucky gifts.
        addGift("1", "Rose", 1, "COMMON");
        addGift("2", "Heart", 10, "COMMON");
        addGift("3", "Crown", 99, "COMMON").weekStar = true;
        addGift("4", "Rocket", 999, "COMMON");
        addGift("5", "Lucky Star", 5, "LUCK");
        addGift("6", "Lucky Clover", 20, "LUCK");
        // and one tab for each of the dialog's other kinds
        addGift("7", "Couple Ring", 520, "COMMON").tab = "4";
        Gift custom = addGift("8", "Name Crown", 2000, "CUSTOMIZED");
        custom.tab = "5";
        custom.customizedName = "Golden Star";
        addGift("9", "Noble Horse", 300, "COMMON").tab = "6";
        addGift("10", "Royal Throne", 3000, "COMMON").tab = "6";
        gifts.get("9").vipLevel = 1;
        gifts.get("10").vipLevel = 3;
        // the VIP levels' badges (a gift's vipLevelIconUrl), served as the operators upload them: a gold bar
        for (Object[] v : GiftWalletApi.VIP)
            putFile("vip/" + v[1] + ".png", java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAIAAAB7QOjdAAAADUlEQVR42mP4f0AOiAAO1AO7Z7zw0wAAAABJRU5ErkJggg=="));
        addGift("11", "Flag Balloon", 50, "COMMON").tab = "7";
        addGift("12", "Portrait Frame", 200, "COMMON").tab = "9";
        addGift("13", "Treasure Chest", 100, "TREASURE_GIFT").tab = "10";
        addGift("14", "Golden Egg", 500, "TREASURE_GIFT").tab = "10";
        // the dearest gifts carry an effect clip, served as the operators upload it
        for (String id : new String[]{"3", "4"}) {
            Gift g = gifts.get(id);
            g.animateResource = rootUrl + "upload/gift/effect/" + id + ".mp4";
            g.animateType = 1;
            putFile("gift/effect/" + id + ".mp4", new byte[64]);
        }
        // the all-room banner clip (RoomGiftMessage.bannerUrl): a VAP file whose config box (vapc) places the
        // sender's picture, the banner's words and the gift's icon, as the app fills them
        putFile("banner/all_room.mp4", vapClip(750, 200, "senderprofile1", 40, 50, 100, 100, "word1", 160, 50, 412, 100, "gift1", 600, 50, 100, 100));
        // the lucky Duo jackpot's clips: the reward banner (the winner's picture and ID, its words, the multiple, the
        // gift's icon) and the hit effect (the winner's picture)
        putFile("banner/lucky_max_reward.mp4", vapClip(750, 200, "senderprofile1", 20, 50, 100, 100, "word1", 130, 40, 204, 30,
                "word3", 130, 80, 296, 68, "times", 440, 66, 76, 58, "gift1", 620, 50, 100, 100));
        putFile("gift/effect/lucky_max_hit.mp4", vapClip(750, 750, "profile1", 275, 275, 200, 200));
    }

    /** A VAP file of w x h with only its config box (vapc): an image source for each {tag, x, y, w, h} at that rect. */
    static byte[] vapClip(int w, int h, Object... srcs) {
        List<Object> src = new ArrayList<>(), at = new ArrayList<>();
        for (int i = 0; i < srcs.length; i += 5) {
            String id = String.valueOf(i / 5 + 1);
            src.add(Json.obj("srcId", id, "srcTag", srcs[i], "srcType", "img", "w", srcs[i + 3], "h", srcs[i + 4]));
            at.add(Json.obj("srcId", id, "frame", List.of(srcs[i + 1], srcs[i + 2], srcs[i + 3], srcs[i + 4])));
        }
        byte[] vapc = StandInServer.json(Json.obj("info", Json.obj("w", w, "h", h, "f", 20, "fps", 20), "src", src,
                "frame", List.of(Json.obj("i", 0, "obj", at)))).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return java.nio.ByteBuffer.allocate(8 + vapc.length).putInt(8 + vapc.length).put("vapc".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)).put(vapc).array();
    }

    /** Coins the next lucky gift sent wins (0: it wins nothing); set by a test, taken by that send. */
    public long luckyWin;
    /** Coins the next treasure (lucky Duo) gift sent wins from the jackpot (0: none); set by a test, taken by that send. */
    public long jackpotWin;
    /** The jackpot's wins, the latest last. */
    public final List<JackpotWin> jackpotWins = new ArrayList<>();

    public static final class JackpotWin {
        public final String userId, roomId, giftId;
        public final long gold, time = System.currentTimeMillis();

        JackpotWin(String userId, String roomId, String giftId, long gold) {
            this.userId = userId;
            this.roomId = roomId;
            this.giftId = giftId;
            this.gold = gold;
        }
    }

    // ----- for the start program and the tests (a backend operator's view) -----

    public Gift addGift(String id, String name, long price, String type) {
        Gift g = new Gift(id, name, price, type);
        g.icon = rootUrl + "upload/gift/" + id + ".png";
        if ("LUCK".equals(type)) g.tab = "3";
        g.animateResource = "";
        gifts.put(id, g);
        return g;
    }

    /** Credits coins (gold) to a user, with a wallet record, as a recharge would. */
    public synchronized void credit(String userId, long gold) {
        User u = user(userId);
        u.gold += gold;
        rec(u.id, "GOLD", gold, "Recharge", "RECHARGE", null);
    }

    /** An account with a password, as one made on the backend side. */
    public synchronized User createAccount(String nickname, String gender, String password) {
        User u = newUser();
        u.nickname = nickname;
        u.gender = gender;
        u.password = password;
        u.status = "2";
        return u;
    }

    /** A notice the backend posts to a user (tab INTERACTION, SYSTEM, NOTICE or OFFICIAL), from a user or (null) the operators. */
    public synchronized void postNotice(String userId, String tab, String title, String content, String fromId) {
        notice(user(userId).id, tab, title, content, fromId);
    }

    /** Crystals a trader hands to a user, as the trader's own app trades them (voice-room/crystalLog/tradeCrystal). */
    public synchronized void tradeCrystal(String traderId, String userId, long n) {
        User trader = user(traderId), to = user(userId);
        trader.crystal -= n;
        to.crystal += n;
        rec(trader.id, "CRYSTAL", -n, "Trade to " + to.id, "TRADE", to.id);
        rec(to.id, "CRYSTAL", n, "Trade from " + trader.id, "TRADE", trader.id);
    }

    /** An agency owned by a user, as the backend's agency sign-up (an H5 page) makes one. */
    public synchronized Agency createAgency(String ownerId, String name) {
        User owner = user(ownerId);
        if (owner.guildId != null) throw new IllegalStateException("already in an agency");
        Agency g = new Agency(nextId(), owner.id);
        g.name = name;
        g.members.add(owner.id);
        agencies.put(g.id, g);
        owner.guildId = g.id;
        owner.guildRole = "MASTER";
        return g;
    }

    /** The IM account ("sawtna" + user id, as UserBean.idKey) and token the server handed out, for the IM stand-in's login check. */
    public synchronized boolean imLoginValid(String account, String token) {
        for (User u : users.values())
            if (("sawtna" + u.id).equals(account) && u.imToken != null && u.imToken.equals(token)) return true;
        return false;
    }

    /**
     * Where room events (seats, enter/quit, gifts, PK, room updates) go: (chat room id, attachment JSON), as the
     * backend posts them to a room's chat room. The IM stand-in delivers them to the chat room's observers.
     */
    public synchronized void onRoomEvent(BiConsumer<String, String> sink) {
        roomEvents = sink == null ? (room, attach) -> { } : sink;
    }

    /** Where room events meant for one member go (e.g. their own identity change), as the backend targets them. */
    public synchronized void onMemberEvent(MemberEventSink sink) {
        memberEvents = sink == null ? (room, user, attach) -> { } : sink;
    }

    /**
     * The backend's answer to a chat-room send from this IM account: the sender as the room shows
     * them, as JSON (the IM stand-in's ServerHook.onSend hands it back as the callback extension).
     * Null when the account is unknown or not in a room.
     */
    public synchronized String chatRoomSender(String account) {
        for (User u : users.values()) {
            if (!("sawtna" + u.id).equals(account)) continue;
            Room room = u.roomId == null ? null : rooms.get(u.roomId);
            return room == null ? null : StandInServer.json(RoomApi.seatUser(this, room, u));
        }
        return null;
    }

    /**
     * The backend's answer to a private message (the IM callback of a send carrying the app's env), as JSON:
     * null when it may pass; code 409 with the gifts that unlock the chat (a JSON string) while the receiver
     * has message prevention on (privacy enableMsgPrevent) and the sender has given them no gift yet.
     */
    public synchronized String privateMessageAnswer(String fromAccount, String toAccount) {
        User from = null, to = null;
        for (User u : users.values()) {
            if (("sawtna" + u.id).equals(fromAccount)) from = u;
            if (("sawtna" + u.id).equals(toAccount)) to = u;
        }
        if (from == null || to == null || !"true".equals(String.valueOf(to.privacy.get("enableMsgPrevent")))) return null;
        for (GiftTx t : giftTxs) if (t.fromId.equals(from.id) && t.toId.equals(to.id)) return null;
        List<Object> offer = new ArrayList<>();
        for (Gift g : gifts.values()) {
            if (!"COMMON".equals(g.type)) continue;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", g.id);
            o.put("name", g.name);
            o.put("icon", g.icon);
            o.put("value", String.valueOf(g.price));
            offer.add(o);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 409);
        answer.put("msg", "send a gift to chat");
        answer.put("data", StandInServer.json(offer));
        return StandInServer.json(answer);
    }

    public synchronized User user(String id) {
        User u = users.get(id);
        if (u == null) throw new Api.Fail(400, "user not found");
        return u;
    }

    public synchronized User userByToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    // ----- used by the handlers -----

    User find(String id) {
        return id == null ? null : users.get(id);
    }

    User newUser() {
        User u = new User(String.valueOf(++userSeq));
        users.put(u.id, u);
        return u;
    }

    /** A fresh login session: a new REST token and a new IM token. */
    void issueToken(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.imToken = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        u.lastActive = System.currentTimeMillis();
    }

    void dropToken(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = null;
    }

    String nextId() {
        return String.valueOf(seq++);
    }

    Room newRoom(User owner) {
        Room r = new Room(String.valueOf(++roomSeq), owner.id);
        rooms.put(r.id, r);
        return r;
    }

    Room room(String id) {
        Room r = id == null ? null : rooms.get(id);
        if (r == null || r.closed) throw new Api.Fail(400, "room not found");
        return r;
    }

    Room roomOf(User u) {
        for (Room r : rooms.values()) if (r.ownerId.equals(u.id) && !r.closed) return r;
        return null;
    }

    public void rec(String userId, String currency, long amount, String desc, String category, String relUserId) {
        records.add(new Rec(nextId(), userId, currency, amount, desc, category, relUserId));
    }

    void notice(String userId, String tab, String title, String content, String fromId) {
        notices.add(new Notice(nextId(), userId, tab, title, content, fromId));
    }

    /** A room event as the backend posts it to the room's chat room: the attachment {"top":"voice_room","secondly":type,"data":...}. */
    void broadcast(Room r, String secondly, Map<String, Object> data) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("top", "voice_room");
        e.put("secondly", secondly);
        e.put("data", data);
        roomEvents.accept(r.chatRoomId, StandInServer.json(e));
        // every seat change posts mic_info; the seats' streams in order (mic_flush) follow it
        if ("mic_info".equals(secondly)) broadcast(r, "mic_flush", RoomApi.micFlush(r));
    }

    /** A room event posted to the room's chat room for one member only. */
    void sendTo(Room r, String userId, String secondly, Map<String, Object> data) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("top", "voice_room");
        e.put("secondly", secondly);
        e.put("data", data);
        memberEvents.accept(r.chatRoomId, userId, StandInServer.json(e));
    }

    synchronized void putFile(String key, byte[] b) {
        files.put(key, b);
    }

    synchronized byte[] file(String key) {
        return files.get(key);
    }

    String fileUrl(String fileId) {
        String key = fileId == null ? null : uploads.get(fileId);
        return key == null ? "" : rootUrl + "upload/" + key;
    }

    /** The rooms' gift activity (the rocket) the operators run each day: its levels in order, each with the
     *  gift value the room must take in today to complete it and the coins each of the room's top three givers
     *  then gets. Empty: no such activity running. */
    public final List<long[]> rocketLevels = new ArrayList<>();
    /** The rocket's rewards given: {roomId, userId, level (1-based), coins, time}. */
    public final List<String[]> rocketRewards = new ArrayList<>();

    /** Where the backend's own private messages go: (sender's IM account, receiver's IM account, attachment JSON). */
    public interface PrivateMessageSink {
        void accept(String fromAccount, String toAccount, String attach);
    }

    private PrivateMessageSink privateMessages = (from, to, attach) -> { };

    /** Private messages the backend sends in a user's name (a chat gift); the IM stand-in hands them to both sides. */
    public synchronized void onPrivateMessage(PrivateMessageSink sink) {
        privateMessages = sink == null ? (from, to, attach) -> { } : sink;
    }

    void privateMessage(String fromId, String toId, String attach) {
        privateMessages.accept("sawtna" + fromId, "sawtna" + toId, attach);
    }

    /** A game the operators offer inside rooms (game/listV2): the channel names its provider (the app opens
     *  each channel's own dialog), inside ones are listed behind the room's games button, the others on its
     *  banner; url is the game's web page, orientation 2 a landscape game. */
    public static final class RoomGame {
        public final String id, name, channel, url;
        public final boolean inside;
        public int orientation = 1, designWidth = 750, designHeight = 1000;
        /** Its icon's address and the provider's app id. */
        public String icon = "";
        public int appId = 1;
        /** Offered among the home header's quick games too (a tap opens it in one's own room). */
        public boolean onHome;

        public RoomGame(String id, String name, String channel, String url, boolean inside) {
            this.id = id;
            this.name = name;
            this.channel = channel;
            this.url = url;
            this.inside = inside;
        }
    }

    /** The in-room game catalogue; empty unless a test or the start adds some. */
    public final List<RoomGame> roomGames = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The PK lengths (minutes) the operators offer a room's owner. */
    public final List<Integer> pkDurations = new ArrayList<>(List.of(5, 10, 15));
    /** Whether the operators restrict the apps' content (games, lucky bags, room banners) for now. */
    public volatile boolean contentRestricted;
    /** The PK rankings' rewards the operators set, one a row: {list type WEALTH/CHARM/OVERALL, period DAY/WEEK,
     *  group title (the ranks it goes to), name, number, image, reward type ("1": a number of days)}. */
    public final List<String[]> pkRewards = new ArrayList<>();
}
