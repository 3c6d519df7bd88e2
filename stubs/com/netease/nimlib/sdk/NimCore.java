// Stand-in for the NetEase IM SDK (NIM): the in-process IM state (login, stored messages, recent contacts, unread counts, chat rooms, profiles) and the services the app gets from NIMClient.getService.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomModeEnum;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RecentContactImpl;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.session.IMMessageImpl;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the whole IM state in static fields guarded by the class lock and serves it through the
 * service objects that the static block registers by interface for NIMClient.getService. Sends and
 * deliveries give each message a strictly rising time and a serial server id, store it, update its
 * session's recent contact and unread count, and then notify the matching observer lists outside
 * the lock. Nothing here reaches a network: once logged in, a send succeeds at once, and the
 * server hook, when set, supplies the server's answer. The real SDK instead waits on the IM
 * server.
 */
public final class NimCore {
    static Context context;
    static SDKOptions options;
    static NimStrings strings;
    static volatile StatusCode status = StatusCode.UNLOGIN;
    static volatile NIMClient.ServerHook hook;
    private static String account;
    private static String chattingAccount;
    private static MsgAttachmentParser parser;
    private static long lastTime;
    private static long lastServerId;
    private static final List<IMMessageImpl> messages = new ArrayList<>();
    private static final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
    private static final Map<String, StickTopSessionInfo> stickTop = new LinkedHashMap<>();
    private static final Map<String, NimUserInfo> users = new HashMap<>();
    private static final Map<String, Friend> friends = new HashMap<>();
    private static final Map<String, Set<String>> rooms = new HashMap<>();
    private static final Set<String> enteredRooms = new LinkedHashSet<>();

    private static final Observers<List<IMMessage>> receive = new Observers<>();
    private static final Observers<IMMessage> msgStatus = new Observers<>();
    private static final Observers<List<RecentContact>> recentContact = new Observers<>();
    private static final Observers<List<MessageReceipt>> receipts = new Observers<>();
    private static final Observers<CustomNotification> customNotification = new Observers<>();
    private static final Observers<BroadcastMessage> broadcast = new Observers<>();
    private static final Observers<StatusCode> onlineStatus = new Observers<>();
    private static final Observers<Boolean> initComplete = new Observers<>();
    private static final Observers<List<ChatRoomMessage>> roomReceive = new Observers<>();
    private static final Observers<ChatRoomMessage> roomMsgStatus = new Observers<>();
    private static final Observers<ChatRoomKickOutEvent> roomKickOut = new Observers<>();

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(AuthService.class, new Auth());
        services.put(AuthServiceObserver.class, (AuthServiceObserver) onlineStatus::register);
        services.put(SdkLifecycleObserver.class, (SdkLifecycleObserver) (observer, register) -> {
            initComplete.register(observer, register);
            if (register && context != null) dispatch(observer, Boolean.TRUE);
        });
        services.put(MsgService.class, new Msg());
        services.put(MsgServiceObserve.class, new MsgObserve());
        services.put(UserService.class, new Users());
        services.put(FriendService.class, new Friends());
        services.put(MiscService.class, (MiscService) NimCore::cacheSize);
        services.put(ChatRoomService.class, new Rooms());
        services.put(ChatRoomServiceObserver.class, new RoomObserve());
    }

    private NimCore() {
    }

    static <T> T service(Class<T> type) {
        Object s = services.get(type);
        if (s == null) throw new IllegalArgumentException("no such service: " + type.getName());
        return type.cast(s);
    }

    static void init(Context ctx, LoginInfo info, SDKOptions opts) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        options = opts;
        if (info != null) login(info);
    }

    private static synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static synchronized long nextServerId() {
        return ++lastServerId;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    // ---- observers: called on the main thread, as the SDK does ----

    static final class Observers<T> {
        private final List<Observer<? super T>> list = new CopyOnWriteArrayList<>();

        void register(Observer<? super T> observer, boolean register) {
            if (observer == null) return;
            if (register) {
                if (!list.contains(observer)) list.add(observer);
            } else {
                list.remove(observer);
            }
        }

        void notify(T event) {
            for (Observer<? super T> o : list) dispatch(o, event);
        }
    }

    private static <T> void dispatch(Observer<? super T> observer, T event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observer.onEvent(event);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> observer.onEvent(event));
        }
    }

    // ---- login ----

    private static Result<LoginInfo> login(LoginInfo info) {
        // In this stub any non-empty account and token logs in at once, stepping straight through
        // LOGINING to LOGINED and returning a finished result. The real SDK checks the token with
        // the IM server and reports the outcome asynchronously.
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            return Result.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        synchronized (NimCore.class) {
            account = info.getAccount();
        }
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.LOGINED);
        return Result.ok(info);
    }

    private static void setStatus(StatusCode code) {
        status = code;
        onlineStatus.notify(code);
    }

    static synchronized String account() {
        return account;
    }

    static final class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            return NimCore.login(info);
        }

        @Override
        public void logout() {
            leaveRooms();
            synchronized (NimCore.class) {
                account = null;
            }
            setStatus(StatusCode.UNLOGIN);
        }
    }

    // ---- messages ----

    private static RecentContactImpl recentFor(IMMessage m) {
        String k = key(m.getSessionId(), m.getSessionType());
        RecentContactImpl r = recents.get(k);
        if (r == null) {
            r = new RecentContactImpl(m.getSessionId(), m.getSessionType(), 0, m.getTime());
            recents.put(k, r);
        }
        r.update(m);
        return r;
    }

    private static IMMessageImpl stored(IMMessage m) {
        for (IMMessageImpl s : messages) if (s.isTheSame(m)) return s;
        return null;
    }

    /**
     * The resend flag is ignored in this stub. A resent message is handled like a new one: it gets
     * a fresh time and server id, and any stored copy is replaced.
     */
    private static InvocationFuture<Void> send(IMMessage message, boolean resend) {
        IMMessageImpl m = (IMMessageImpl) message;
        if (status != StatusCode.LOGINED) {
            m.setStatus(MsgStatusEnum.fail);
            msgStatus.notify(m);
            return Result.failed(ResponseCode.RES_ESTATE_NOT_LOGIN);
        }
        RecentContactImpl r;
        synchronized (NimCore.class) {
            m.setFromAccount(account);
            NimUserInfo me = users.get(account);
            if (me != null) m.setFromNick(me.getName());
            m.setDirect(MsgDirectionEnum.Out);
            m.setTime(now());
            m.setServerId(nextServerId());
            IMMessageImpl old = stored(m);
            if (old != null) messages.remove(old);
            messages.add(m);
        }
        NIMClient.ServerHook h = hook;
        if (h != null && m.getEnv() != null) m.setCallbackExtension(h.onSend(m));
        else if (h != null) h.onSend(m);
        m.setStatus(MsgStatusEnum.success);
        synchronized (NimCore.class) {
            r = recentFor(m);
        }
        msgStatus.notify(m);
        recentContact.notify(Collections.singletonList(r));
        return Result.ok(null);
    }

    static boolean receive(IMMessage message) {
        IMMessageImpl m = (IMMessageImpl) message;
        MsgAttachmentParser p = parser();
        if (m.getAttachment() == null && m.getAttachStr() != null && p != null) m.setAttachment(p.parse(m.getAttachStr()));
        if (m instanceof ChatRoomMessage) return receiveInRoom((ChatRoomMessage) m);
        RecentContactImpl r;
        synchronized (NimCore.class) {
            // One this account sent through the server (e.g. a chat gift) stays in the receiver's session, outgoing.
            boolean own = m.getFromAccount() != null && m.getFromAccount().equals(account);
            if (m.getSessionType() == SessionTypeEnum.P2P && !own) m.setSessionId(m.getFromAccount());
            NimUserInfo from = users.get(m.getFromAccount());
            if (m.getFromNick() == null && from != null) m.setFromNick(from.getName());
            m.setDirect(own ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
            m.setStatus(MsgStatusEnum.success);
            if (m.getTime() == 0) m.setTime(now());
            m.setServerId(nextServerId());
            messages.add(m);
            r = recentFor(m);
            boolean chatting = MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                    || m.getSessionId().equals(chattingAccount);
            if (!chatting && !own) r.unreadCount++;
            r.setMsgStatus(chatting ? MsgStatusEnum.read : MsgStatusEnum.unread);
        }
        receive.notify(Collections.singletonList(m));
        recentContact.notify(Collections.singletonList(r));
        return true;
    }

    static boolean receive(CustomNotification n) {
        if (n.getTime() == 0) n.setTime(now());
        customNotification.notify(n);
        return true;
    }

    static boolean receive(MessageReceipt receipt) {
        synchronized (NimCore.class) {
            for (IMMessageImpl m : messages) {
                if (m.getSessionType() == SessionTypeEnum.P2P && receipt.getSessionId().equals(m.getSessionId())
                        && m.getDirect() == MsgDirectionEnum.Out && m.getTime() <= receipt.getTime()) {
                    m.setRemoteRead(true);
                    m.setStatus(MsgStatusEnum.read);
                }
            }
        }
        receipts.notify(Collections.singletonList(receipt));
        return true;
    }

    static synchronized boolean receive(NimUserInfo info) {
        users.put(info.getAccount(), info);
        return true;
    }

    static synchronized boolean receive(Friend friend) {
        friends.put(friend.getAccount(), friend);
        return true;
    }

    static synchronized MsgAttachmentParser parser() {
        return parser;
    }

    private static List<IMMessage> history(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> found = new ArrayList<>();
        synchronized (NimCore.class) {
            long t = anchor.getTime() == 0 && direction == QueryDirectionEnum.QUERY_OLD ? Long.MAX_VALUE : anchor.getTime();
            for (IMMessageImpl m : messages) {
                if (!m.getSessionId().equals(anchor.getSessionId()) || m.getSessionType() != anchor.getSessionType()) continue;
                if (m.isTheSame(anchor)) continue;
                if (direction == QueryDirectionEnum.QUERY_OLD ? m.getTime() < t : m.getTime() > t) found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(a.getTime(), b.getTime()));
        if (found.size() > limit) {
            found = direction == QueryDirectionEnum.QUERY_OLD
                    ? new ArrayList<>(found.subList(found.size() - limit, found.size()))
                    : new ArrayList<>(found.subList(0, limit));
        }
        if (!asc) Collections.reverse(found);
        return found;
    }

    private static synchronized List<RecentContact> recentList(RecentContact anchor, int limit) {
        List<RecentContact> all = new ArrayList<>(recents.values());
        all.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        List<RecentContact> out = new ArrayList<>();
        for (RecentContact r : all) {
            if (anchor != null && r.getTime() >= anchor.getTime()) continue;
            if (out.size() == limit) break;
            out.add(r);
        }
        return out;
    }

    static final class Msg implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            return send(message, resend);
        }

        @Override
        public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
            if (status != StatusCode.LOGINED) return Result.failed(ResponseCode.RES_ESTATE_NOT_LOGIN);
            notification.setFromAccount(account());
            notification.setTime(now());
            NIMClient.ServerHook h = hook;
            if (h != null) h.onCustomNotification(notification);
            return Result.ok(null);
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser p) {
            synchronized (NimCore.class) {
                parser = p;
            }
        }

        @Override
        public void setChattingAccount(String account, SessionTypeEnum sessionType) {
            RecentContactImpl r = null;
            synchronized (NimCore.class) {
                chattingAccount = account;
                if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
                    r = recents.get(key(account, sessionType));
                    if (r != null && r.unreadCount == 0) r = null;
                    if (r != null) {
                        r.unreadCount = 0;
                        r.setMsgStatus(MsgStatusEnum.read);
                    }
                }
            }
            if (r != null) recentContact.notify(Collections.singletonList(r));
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                  int limit, boolean asc) {
            return Result.ok(history(anchor, direction, limit, asc));
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts(int limit) {
            return Result.ok(recentList(null, limit));
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction,
                                                                         int limit) {
            // The direction argument is ignored in this stub. The result is always the contacts
            // strictly older than the anchor, newest first, whereas the real query can page either
            // way.
            return Result.ok(recentList(anchor, limit));
        }

        @Override
        public RecentContact queryRecentContact(String sessionId, SessionTypeEnum sessionType) {
            synchronized (NimCore.class) {
                return recents.get(key(sessionId, sessionType));
            }
        }

        @Override
        public RecentContact createEmptyRecentContact(String sessionId, SessionTypeEnum sessionType, long tag, long time,
                                                      boolean saveToDB) {
            RecentContactImpl r = new RecentContactImpl(sessionId, sessionType, tag, time);
            if (saveToDB) {
                synchronized (NimCore.class) {
                    recents.put(key(sessionId, sessionType), r);
                }
            }
            return r;
        }

        @Override
        public void updateRecentByMessage(IMMessage message, boolean notify) {
            RecentContactImpl r;
            synchronized (NimCore.class) {
                r = recentFor(message);
            }
            if (notify) recentContact.notify(Collections.singletonList(r));
        }

        @Override
        public void updateIMMessage(IMMessage message) {
            synchronized (NimCore.class) {
                IMMessageImpl old = stored(message);
                if (old != null && old != message) messages.set(messages.indexOf(old), (IMMessageImpl) message);
            }
        }

        @Override
        public void updateIMMessageStatus(IMMessage message) {
            updateIMMessage(message);
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            synchronized (NimCore.class) {
                IMMessageImpl old = stored(message);
                if (old != null) messages.remove(old);
            }
        }

        @Override
        public void clearServerHistory(String sessionId, SessionTypeEnum sessionType) {
            synchronized (NimCore.class) {
                messages.removeIf(m -> m.getSessionId().equals(sessionId) && m.getSessionType() == sessionType);
            }
        }

        @Override
        public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
            RecentContactImpl r;
            synchronized (NimCore.class) {
                r = recents.get(key(sessionId, sessionType));
                if (r == null) return;
                r.unreadCount = 0;
            }
            recentContact.notify(Collections.singletonList(r));
        }

        @Override
        public void clearAllUnreadCount() {
            List<RecentContact> changed = new ArrayList<>();
            synchronized (NimCore.class) {
                for (RecentContactImpl r : recents.values()) {
                    if (r.unreadCount == 0) continue;
                    r.unreadCount = 0;
                    changed.add(r);
                }
            }
            if (!changed.isEmpty()) recentContact.notify(changed);
        }

        @Override
        public void clearMsgDatabase(boolean clearRecent) {
            synchronized (NimCore.class) {
                messages.clear();
                if (clearRecent) recents.clear();
            }
        }

        @Override
        public int getTotalUnreadCount() {
            int n = 0;
            synchronized (NimCore.class) {
                for (RecentContactImpl r : recents.values()) n += r.unreadCount;
            }
            return n;
        }

        @Override
        public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
            clearUnreadCount(sessionId, SessionTypeEnum.P2P);
            return Result.ok(null);
        }

        @Override
        public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
            // Attachments here are local files already.
            message.setAttachStatus(AttachStatusEnum.transferred);
            msgStatus.notify(message);
            return Result.ok(null);
        }

        @Override
        public boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
            synchronized (NimCore.class) {
                return stickTop.containsKey(key(sessionId, sessionType));
            }
        }

        @Override
        public InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType,
                                                                       String ext) {
            StickTopSessionInfo info = new StickTopSessionInfo(sessionId, sessionType, ext, now());
            synchronized (NimCore.class) {
                stickTop.put(key(sessionId, sessionType), info);
            }
            return Result.ok(info);
        }

        @Override
        public InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
            synchronized (NimCore.class) {
                stickTop.remove(key(sessionId, sessionType));
            }
            return Result.ok(null);
        }

        @Override
        public List<StickTopSessionInfo> queryStickTopSessionBlock() {
            synchronized (NimCore.class) {
                return new ArrayList<>(stickTop.values());
            }
        }
    }

    static final class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<? super List<IMMessage>> observer, boolean register) {
            receive.register(observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<? super IMMessage> observer, boolean register) {
            msgStatus.register(observer, register);
        }

        @Override
        public void observeRecentContact(Observer<? super List<RecentContact>> observer, boolean register) {
            recentContact.register(observer, register);
        }

        @Override
        public void observeMessageReceipt(Observer<? super List<MessageReceipt>> observer, boolean register) {
            receipts.register(observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<? super CustomNotification> observer, boolean register) {
            customNotification.register(observer, register);
        }

        @Override
        public void observeBroadcastMessage(Observer<? super BroadcastMessage> observer, boolean register) {
            broadcast.register(observer, register);
        }
    }

    // ---- profiles and friends ----

    static final class Users implements UserService {
        @Override
        public NimUserInfo getUserInfo(String account) {
            synchronized (NimCore.class) {
                return users.get(account);
            }
        }

        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            List<NimUserInfo> found = new ArrayList<>();
            synchronized (NimCore.class) {
                if (accounts != null) {
                    for (String a : accounts) {
                        NimUserInfo u = users.get(a);
                        if (u != null) found.add(u);
                    }
                }
            }
            return Result.ok(found);
        }

        /**
         * Only the name, avatar, signature and extension fields are stored in this stub; other
         * fields are dropped without error. The real SDK also updates fields such as gender,
         * birthday, email and mobile.
         */
        @Override
        public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
            synchronized (NimCore.class) {
                if (account == null) return Result.failed(ResponseCode.RES_ESTATE_NOT_LOGIN);
                NimUserInfo me = users.get(account);
                if (me == null) users.put(account, me = new NimUserInfo(account, null, null, null));
                for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) {
                    String v = e.getValue() == null ? null : String.valueOf(e.getValue());
                    switch (e.getKey()) {
                        case Name: me.setName(v); break;
                        case AVATAR: me.setAvatar(v); break;
                        case SIGNATURE: me.setSignature(v); break;
                        case EXTEND: me.setExtension(v); break;
                        default: break;
                    }
                }
            }
            return Result.ok(null);
        }
    }

    static final class Friends implements FriendService {
        @Override
        public boolean isMyFriend(String account) {
            synchronized (NimCore.class) {
                return friends.containsKey(account);
            }
        }

        @Override
        public Friend getFriendByAccount(String account) {
            synchronized (NimCore.class) {
                return friends.get(account);
            }
        }
    }

    /**
     * The start and end times are ignored in this stub, so every file under each type's folder
     * counts. The real query limits the size to files within that time range.
     */
    private static InvocationFuture<Long> cacheSize(List<DirCacheFileType> types, long start, long end) {
        long size = 0;
        if (context != null) {
            for (DirCacheFileType t : types) size += sizeOf(new File(context.getCacheDir(), "nim/" + t.name().toLowerCase()));
        }
        return Result.ok(size);
    }

    private static long sizeOf(File f) {
        if (f.isFile()) return f.length();
        long n = 0;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) n += sizeOf(c);
        return n;
    }

    // ---- chat rooms ----

    static synchronized List<String> members(String roomId) {
        Set<String> m = rooms.get(roomId);
        return m == null ? new ArrayList<>() : new ArrayList<>(m);
    }

    private static boolean receiveInRoom(ChatRoomMessage message) {
        IMMessageImpl m = (IMMessageImpl) message;
        boolean own;
        synchronized (NimCore.class) {
            if (!enteredRooms.contains(m.getSessionId())) return false;
            own = m.getFromAccount() != null && m.getFromAccount().equals(account);
            m.setDirect(own ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
            m.setStatus(MsgStatusEnum.success);
            if (m.getTime() == 0) m.setTime(now());
            m.setServerId(nextServerId());
        }
        roomReceive.notify(Collections.singletonList(message));
        if (own) roomMsgStatus.notify(message);
        return true;
    }

    static boolean receive(ChatRoomKickOutEvent event) {
        synchronized (NimCore.class) {
            if (!enteredRooms.remove(event.getRoomId())) return false;
            Set<String> m = rooms.get(event.getRoomId());
            if (m != null) m.remove(account);
        }
        roomKickOut.notify(event);
        return true;
    }

    private static void leaveRooms() {
        synchronized (NimCore.class) {
            for (String roomId : enteredRooms) {
                Set<String> m = rooms.get(roomId);
                if (m != null) m.remove(account);
            }
            enteredRooms.clear();
        }
    }

    static final class Rooms implements ChatRoomService {
        @Override
        public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
            if (status != StatusCode.LOGINED) return Result.failed(ResponseCode.RES_ESTATE_NOT_LOGIN);
            if (data == null || isEmpty(data.getRoomId())) return Result.failed(ResponseCode.RES_EPARAM);
            List<String> now;
            synchronized (NimCore.class) {
                Set<String> m = rooms.get(data.getRoomId());
                if (m == null) rooms.put(data.getRoomId(), m = new LinkedHashSet<>());
                m.add(account);
                enteredRooms.add(data.getRoomId());
                now = new ArrayList<>(m);
            }
            return Result.ok(new EnterChatRoomResultData(data.getRoomId(), now));
        }

        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
            // The resend flag is ignored in this stub. A message sent to a room that was not
            // entered fails with RES_EPARAM instead of a room-specific error code.
            if (status != StatusCode.LOGINED) return Result.failed(ResponseCode.RES_ESTATE_NOT_LOGIN);
            IMMessageImpl m = (IMMessageImpl) message;
            synchronized (NimCore.class) {
                if (!enteredRooms.contains(m.getSessionId())) return Result.failed(ResponseCode.RES_EPARAM);
                m.setFromAccount(account);
            }
            // The server answers a room send with the sender's user as the callback extension.
            NIMClient.ServerHook h = hook;
            if (h != null) m.setCallbackExtension(h.onSend(m));
            receiveInRoom(message);
            return Result.ok(null);
        }

        @Override
        public void exitChatRoom(String roomId) {
            synchronized (NimCore.class) {
                if (!enteredRooms.remove(roomId)) return;
                Set<String> m = rooms.get(roomId);
                if (m != null) m.remove(account);
            }
        }

        @Override
        public void exitChatRooms(ChatRoomModeEnum mode) {
            leaveRooms();
        }
    }

    static final class RoomObserve implements ChatRoomServiceObserver {
        @Override
        public void observeReceiveMessage(Observer<? super List<ChatRoomMessage>> observer, boolean register) {
            roomReceive.register(observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<? super ChatRoomMessage> observer, boolean register) {
            roomMsgStatus.register(observer, register);
        }

        @Override
        public void observeKickOutEvent(Observer<? super ChatRoomKickOutEvent> observer, boolean register) {
            roomKickOut.register(observer, register);
        }
    }
}
