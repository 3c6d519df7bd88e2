// Stands in for the app's backend: start-up config, login (Google, password, visitor), accounts, profiles,
// follows, blocks, uploads and the UserApi calls.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static server.Json.arr;
import static server.Json.obj;
import static server.Api.on;

/**
 * Every member is static: a private constructor keeps the class from being instantiated, and
 * register wires its routes into Api, whose handlers read the request through r (the shared state
 * as r.st, the caller as r.me()) and answer with maps and lists built by the helpers below.
 */
final class AccountApi {
    private AccountApi() {
    }

    /** The key and IV the app's AppUtils.decryptAes reads giftInfoStr with (the protocol's encoding). */
    private static final String GIFT_KEY = "YOUR_AES_KEY_16B", GIFT_IV = "YOUR_AES_IV_16BT";
    /** The privacy switches the settings screen shows, and the VIP level each gated one needs. */
    private static final String[] PRIVACY_SWITCHES = {"showHonorWall", "showInRoom", "stealthVisit", "enableMsgPrevent", "rankingListHidden"};
    /**
     * Map.of has no fixed iteration order, so the entries are copied into a LinkedHashMap.
     * privacySettingInfo then emits the MinVipLevel keys in a stable order, and
     * privacySettingUpdate checks the switches in that order. showHonorWall is a switch with no
     * entry here, so it needs no VIP level.
     */
    private static final Map<String, Integer> PRIVACY_MIN_VIP = new java.util.LinkedHashMap<>(Map.of(
            "showInRoom", 1, "stealthVisit", 1, "enableMsgPrevent", 1, "rankingListHidden", 1));

    /**
     * Each on(path, handler) call pairs a route with a lambda that gets the request and returns
     * the data to answer with. A handler that throws Api.Fail answers with that code and message
     * instead.
     */
    static void register() {
        // ----- bootstrap / config -----
        on("app/config/system", r -> obj("allowSnapshot", false, "enableFacebookLogin", false,
                "femaleAvatar", r.st.rootUrl + "upload/default/female.png", "maleAvatar", r.st.rootUrl + "upload/default/male.png"));
        // giftInfoStr encrypts the whole gift catalog again on each call, so gifts added to the
        // state show up the next time the app asks for start info.
        on("app/start/info", r -> obj("ossUrlPrefix", r.st.rootUrl + "upload/", "giftInfoStr", giftInfoStr(r.st),
                "wsTimeout", 30, "vipInfoVO", obj("soundWaveColorMap", new HashMap<>(), "nameColorGradientMap", new HashMap<>()),
                "h5VipExplanatory", r.server.h5InappUrl() + "rules/vip.html", "showGame", "0"));
        // The same flag is sent under both field names, so a reader of either name sees the same
        // value.
        on("/api/app/config/restricted", r -> obj("restricted", r.st.contentRestricted, "isRestricted", r.st.contentRestricted, "region", r.region()));
        on("app/device/deviceActivate", r -> {
            // When the request has no androidId, the stored deviceId is kept.
            r.me().deviceId = r.s("androidId", r.me().deviceId);
            return null;
        });
        on("user/banner/boot", r -> {
            // the launch banners running now, as BannerInfoResponse
            List<Object> out = new ArrayList<>();
            // The running window is half-open. With startTime 1000 and endTime 2000, a banner
            // shows for now = 1000 to 1999 and is gone at 2000.
            long now = System.currentTimeMillis();
            for (State.Activity a : r.st.bootBanners)
                if (a.startTime <= now && now < a.endTime)
                    out.add(obj("id", a.id, "title", a.title, "image", a.image, "category", "BOOT", "type", "H5",
                            "jumpWebUrl", a.url, "customRule", "NONE", "status", "1",
                            "startTime", Json.date(a.startTime), "endTime", Json.date(a.endTime)));
            return out;
        });
        on("user/banner/list", r -> {
            // the home banner (no category) shows the running events; other places (categories) have their own banners or none
            List<Object> out = new ArrayList<>();
            // Category 8 only ever carries the merchants' entry. It is added when at least one
            // account has crystalTrader set, so with no merchants the list comes back empty.
            if ("8".equals(r.s("category"))) {
                // the wallet's banner: the coin merchants' list, once the backend has merchants
                if (r.st.users.values().stream().anyMatch(u -> u.crystalTrader))
                    out.add(obj("id", "coin-merchants", "title", "Coin merchants", "image", r.st.rootUrl + "upload/banner/merchants.png",
                            "type", "app", "jumpStatus", "YES", "jumpPagePath", "/module_lantaren/activity/voice_coin_merchant_list", "status", "1"));
                return out;
            }
            // Any other category gets an empty list. Only a request with no category at all falls
            // through to the running activities.
            if (r.has("category")) return out;
            long now = System.currentTimeMillis();
            // Unlike the boot banners, these send their times as raw millisecond strings, not
            // through Json.date.
            for (State.Activity a : r.st.activities)
                if (a.startTime <= now && now < a.endTime)
                    out.add(obj("id", a.id, "title", a.title, "image", a.image, "type", "web", "jumpStatus", "YES", "jumpWebUrl", a.url,
                            "startTime", String.valueOf(a.startTime), "endTime", String.valueOf(a.endTime), "status", "1"));
            return out;
        });
        on("app/dialog/list", r -> new ArrayList<>());        // no login dialogs configured
        on("app/pageEvent/report", r -> null);
        on("user/setting/checkUpdate", r -> {
            // With no latestVersion configured, latest becomes the client's own version, so the
            // check reports up to date. If both are null, latest stays null and isLatest is true
            // as well.
            String mine = r.ctx("softwareVersion"), latest = r.st.latestVersion == null ? mine : r.st.latestVersion;
            boolean isLatest = latest == null || latest.equals(mine);
            // forceUpdate can only be true when the client is behind, so a configured forceUpdate
            // never forces a client that is already on the latest version.
            return obj("latest", isLatest, "forceUpdate", !isLatest && r.st.forceUpdate, "latestVersion", latest,
                    "url", "", "remark", isLatest ? "" : r.st.releaseNotes, "fileSize", "0");
        });
        on("app/bootIndexInfo", r -> {
            State.User u = r.me();
            String today = Json.day(System.currentTimeMillis());
            // This must be worked out before lastActive is overwritten on the next line. A user
            // whose lastActive still equals createdAt has not been seen since sign-up, so they
            // count as a first open even on the day the account was made.
            boolean first = !today.equals(Json.day(u.lastActive)) || u.lastActive == u.createdAt;
            u.lastActive = System.currentTimeMillis();
            // The check-in is offered while the last check-in day differs from today's day string.
            return obj("isFirstOpenToday", first, "checkinActivityStatus", !today.equals(u.lastCheckinDay));
        });
        on("voice-room/audit/version/check", r -> obj("audit", false, "isAudit", false, "auditVersion", false));
        on("voice-room/getConfigValueMap", r -> obj("bdWithdrawAmount", "100", "crystalToGoldRatio", "1",
                "synchronizedTimeForUpdate", "180", "guildWithdrawAmount", "100"));
        // All three country routes share one list, built from the regions of the existing
        // accounts.
        on("country/infoList", r -> countries(r.st));
        on("country/userAreaInfoList", r -> countries(r.st));
        on("voice-room/recommend/hotCountryTabs", r -> countries(r.st));
        on("user/setting/serviceLink", r -> obj("link", r.server.h5InappUrl() + "service.html"));

        // ----- login / account -----
        on("user/login/google", r -> {
            String token = r.need("token");
            Map<String, String> claims = jwtClaims(token);
            // The sub claim is the account key. When the token is not a three-part JWT, jwtClaims
            // is empty and the whole token string becomes the key, so the same string always logs
            // into the same account.
            String key = claims.getOrDefault("sub", token);
            State.User u = r.st.byGoogle.get(key);
            boolean isNew = u == null;
            // The first login with a new key creates the user and indexes it in byGoogle. Later
            // logins with that key find the same user and skip the profile fields.
            if (isNew) {
                u = r.st.newUser();
                u.googleKey = key;
                u.email = claims.getOrDefault("email", "");
                u.avatar = claims.getOrDefault("picture", "");
                u.region = r.region();
                r.st.byGoogle.put(key, u);
            }
            return login(r, u, isNew, obj("openId", key, "firstName", claims.getOrDefault("given_name", ""),
                    "lastName", claims.getOrDefault("family_name", ""), "name", claims.getOrDefault("name", ""),
                    "avatar", claims.getOrDefault("picture", "")));
        });
        on("user/login/password/v2", r -> {
            String id = r.need("userId"), pw = r.need("password");
            State.User u = r.st.find(id);
            // If the userId is not an account id, it is tried as a phone number or email. Should
            // several users match, the loop keeps the last one.
            if (u == null) for (State.User x : r.st.users.values()) if (id.equals(x.phone) || id.equals(x.email)) u = x;
            // Unknown accounts, accounts with no password and wrong passwords all get the same 400
            // message.
            if (u == null || u.password == null || !u.password.equals(pw)) throw new Api.Fail(400, "wrong account or password");
            return login(r, u, false, null);
        });
        on("user/login/visitor", r -> {
            // body is RSA-encrypted for the backend's private key; the device travels in the context as well.
            r.need("body");
            String device = r.ctx("machineId");
            // One visitor account exists per machineId: byDevice maps the device to its user, so a
            // second visitor login from that device returns the first account.
            if (device == null || device.isEmpty()) throw new Api.Fail(400, "no device");
            State.User u = r.st.byDevice.get(device);
            boolean isNew = u == null;
            if (isNew) {
                u = r.st.newUser();
                u.visitor = true;
                u.deviceId = device;
                u.region = r.region();
                r.st.byDevice.put(device, u);
            }
            return login(r, u, isNew, null);
        });
        on("user/userDetailInfo", r -> obj("user", userBean(r.st, r.me(), r.me()), "info", info(r.me()),
                "animAvatarVipLevel", 0));
        on("user/info/improveUserInfo", r -> {
            State.User u = r.me();
            u.gender = r.s("gender", u.gender);
            u.nickname = r.s("nickname", u.nickname);
            u.birthDate = r.s("birthDate", u.birthDate);
            // The nickname is checked after the request's value (or the stored one) has been
            // applied, so an empty nickname can never pass. The status then moves to 2, the value
            // the account cancel and undo routes treat as active.
            if (u.nickname.isEmpty()) throw new Api.Fail(400, "nickname is required");
            u.status = "2";
            return null;
        });
        on("user/info/updateUserInfo", r -> {
            State.User u = r.me();
            if (r.has("avatarFileId")) {
                u.avatarFileId = r.s("avatarFileId");
                // The avatar address is derived from the file id, so the id must be one the upload
                // route handed out.
                u.avatar = r.st.fileUrl(u.avatarFileId);
            }
            // This checks the raw body's key, so a nickname that is sent but trims to empty is
            // refused.
            if (r.data.has("nickname") && r.s("nickname", "").trim().isEmpty()) throw new Api.Fail(400, "nickname is required");
            if (r.has("nickname")) u.nickname = r.s("nickname");
            if (r.has("birthDate")) u.birthDate = r.s("birthDate");
            if (r.has("intro")) u.intro = r.s("intro");
            // These profile extras live in the privacy map under a profile. prefix. userBean reads
            // job, tags and expectingTags back from there.
            for (String k : new String[]{"job", "tags", "expectingTags", "relationship", "height", "weight", "showLocation", "showGiftBoard"})
                if (r.has(k)) u.privacy.put("profile." + k, r.s(k));
            return null;
        });
        on("user/info/updateUserLang", r -> {
            r.me().lang = r.s("lang", r.me().lang);
            return null;
        });
        on("user/info/updateUserPhoneOrEmail", r -> {
            if (r.has("phone")) r.me().phone = r.s("phone");
            if (r.has("email")) r.me().email = r.s("email");
            return null;
        });
        on("user/cancelAccount", r -> {
            // Status 3 marks a requested deletion, and cancelAccountApply sets it back to 2.
            r.me().status = "3";
            return null;
        });
        on("user/cancelAccountApply", r -> {
            // "give up deleting": the account is active again
            r.me().status = "2";
            return null;
        });
        // "google" is the bound Google account ("" when none), as the account security screen shows it
        on("user/loginMethod", r -> obj("google", r.me().googleKey != null ? r.me().googleKey : "", "facebook", "",
                "password", r.me().password != null,
                "visitor", r.me().visitor, "email", r.me().email, "phone", r.me().phone,
                "list", loginMethods(r.me())));
        on("user/loginMethod/bindGoogle", r -> {
            // The key is derived as in the Google login, with the raw token as the fallback when
            // it is not a JWT.
            String key = jwtClaims(r.need("token")).getOrDefault("sub", r.s("token"));
            State.User other = r.st.byGoogle.get(key);
            // Binding an account that is already this user's is allowed. Only a key owned by a
            // different user is refused.
            if (other != null && other != r.me()) throw new Api.Fail(400, "this Google account is bound to another user");
            r.me().googleKey = key;
            r.st.byGoogle.put(key, r.me());
            return null;
        });
        on("user/password/setPassword", r -> {
            r.me().password = r.need("password");
            return null;
        });
        on("user/password/editPassword", r -> {
            State.User u = r.me();
            if (u.password != null && !u.password.equals(r.s("oldPassword"))) throw new Api.Fail(400, "wrong password");
            u.password = r.need("newPassword");
            return null;
        });

        // ----- uploads: URLs point back at this server, which stores what is PUT -----
        on("tos/tosBatchUploadUrls", r -> {
            List<Object> out = new ArrayList<>();
            JsonObject d = r.data;
            // A body with no uploadItems array gives an empty list.
            if (d.has("uploadItems") && d.get("uploadItems").isJsonArray()) {
                for (var e : d.getAsJsonArray("uploadItems")) {
                    JsonObject it = e.getAsJsonObject();
                    String id = r.st.nextId();
                    String name = it.has("fileName") ? it.get("fileName").getAsString() : "file";
                    // Every item gets a new id from the state. Characters outside letters, digits,
                    // dot, underscore and hyphen become underscores, so "my photo.png" for user 7
                    // with id 12 becomes u/7/12/my_photo.png.
                    String key = "u/" + r.me().id + "/" + id + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
                    // The id-to-key entry is stored so that later routes which take a fileId can
                    // resolve it through fileUrl.
                    r.st.uploads.put(id, key);
                    out.add(obj("id", id, "objectKey", key, "url", r.st.rootUrl + "upload/" + key,
                            "md5", it.has("md5") ? it.get("md5").getAsString() : ""));
                }
            }
            return out;
        });

        // ----- profile / social -----
        on("user/userInfoByScene", r -> other(r, r.st.user(r.need("userId"))));
        on("user/search", r -> {
            String q = r.need("userId");
            // Only find is used here, so an unknown id is answered with a 400.
            State.User u = r.st.find(q);
            if (u == null) throw new Api.Fail(400, "user not found");
            return searchUser(r.st, u);
        });
        on("user/data/car/info", r -> carInfo(r.st, r.has("userId") ? r.st.user(r.s("userId")) : r.me()));
        on("user/relation/follow", r -> {
            State.User me = r.me(), o = r.st.user(r.need("userId"));
            if (me == o) throw new Api.Fail(400, "cannot follow yourself");
            // Follow is a toggle: when the user was already followed, the request unfollows, sends
            // no notice and reports newRelation 0.
            if (me.following.remove(o.id)) return obj("userId", o.id, "relationStatus", "UN_FOLLOW", "newRelation", "0");
            me.following.add(o.id);
            // This notice is what newFollower, newRelationCount and the followers route later read
            // as a new follow.
            r.st.notice(o.id, "INTERACTION", "follow", me.nickname + " followed you", me.id);
            return obj("userId", o.id, "relationStatus", relation(me, o), "newRelation", "1");
        });
        on("user/relation/followers", r -> {
            // new followers are marked once, then their follow notices count as seen
            Object page = followList(r, followers(r.st, r.me()));
            for (State.Notice n : r.st.notices) if (n.userId.equals(r.me().id) && "follow".equals(n.title)) n.read = true;
            return page;
        });
        on("user/relation/followings", r -> followList(r, ids(r.st, r.me().following)));
        on("user/relation/friends", r -> followList(r, friends(r.st, r.me())));
        on("user/relation/friendsV2", r -> {
            List<State.User> all = friends(r.st, r.me());
            String kw = r.s("keyword", "");
            // An empty keyword keeps everyone. Otherwise a friend stays if the keyword is a
            // case-sensitive substring of the nickname or the id.
            all.removeIf(u -> !kw.isEmpty() && !u.nickname.contains(kw) && !u.id.contains(kw));
            return Json.pageObj("list", brief(r.st, all), r.offset());
        });
        on("user/relation/newRelationCount", r -> {
            long since = r.me().lastActive;
            int followers = 0, friends = 0;
            for (State.Notice n : r.st.notices)
                if (n.userId.equals(r.me().id) && !n.read && "follow".equals(n.title)) {
                    followers++;
                    if (r.me().follows(n.fromId)) friends++;
                }
            return obj("newFollowerCount", followers, "newFriendCount", friends, "since", since);
        });
        on("user/friendList", r -> {
            List<Object> list = new ArrayList<>();
            for (State.User u : friends(r.st, r.me()))
                list.add(obj("id", u.id, "avatar", u.avatar, "nickname", u.nickname, "active", online(u) ? 1 : 0,
                        "vipLevel", String.valueOf(u.vipLevel)));
            List<Object> p = Json.page(list, r.offset(), Json.PAGE);
            // hasNext compares the offset plus this page's size with the total. With 25 friends,
            // an offset of 20 and a page holding the last 5, the check is 25 < 25, so it is false.
            return obj("hasNext", r.offset() + p.size() < list.size(), "userFriendVOList", p);
        });
        on("user/getUserOnlineStatusV2", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.list("userIdsStr")) {
                // Ids that match no user are skipped, so the answer can be shorter than the
                // request.
                State.User u = r.st.find(id);
                if (u != null) out.add(obj("userId", u.id, "online", online(u), "onlineStatus", online(u) ? 1 : 0,
                        "inRoom", u.roomId != null, "roomId", u.roomId, "id", u.id, "nickname", u.nickname,
                        "avatar", u.avatar, "active", online(u) ? 1 : 0, "vipLevel", String.valueOf(u.vipLevel)));
            }
            return out;
        });
        on("user/black/blockUser", r -> {
            r.me().blocked.add(r.st.user(r.need("toUserId")).id);
            // Blocking also drops the blocked user from the blocker's own follow list. It does not
            // touch the other user's follow list.
            r.me().following.remove(r.s("toUserId"));
            return null;
        });
        on("user/black/unBlockUser", r -> {
            r.me().blocked.remove(r.need("toUserId"));
            return null;
        });
        on("user/black/blockList", r -> {
            List<Object> list = new ArrayList<>();
            for (State.User u : ids(r.st, r.me().blocked)) list.add(userBean(r.st, u, r.me()));
            return Json.pageObj("list", list, r.offset());
        });
        on("user/black/blockStatus/", r -> {
            // The user id here comes from the _tail field, since this route ends in a slash.
            State.User o = r.st.user(r.need("_tail"));
            return obj("block", r.me().blocked.contains(o.id), "beBlock", o.blocked.contains(r.me().id));
        });
        on("user/checkP2pMessagePermission", r -> {
            State.User o = r.st.user(r.need("toUserId"));
            // A block in either direction stops private messages.
            boolean blocked = o.blocked.contains(r.me().id) || r.me().blocked.contains(o.id);
            return obj("allowed", !blocked, "reason", blocked ? "BLOCKED" : null);
        });
        on("user/visitorLog", r -> {
            // one row a visitor, latest visit first, with how often they came; the visits count as seen from now on
            r.me().privacy.put("visitorLog.seenAt", System.currentTimeMillis());
            Map<String, Map<String, Object>> rows = new java.util.LinkedHashMap<>();
            List<String[]> v = new ArrayList<>(r.me().visits);
            // visits are reversed so the latest come first. The LinkedHashMap then keeps each
            // visitor's first row, which is their latest visit, and only raises its count. Visits
            // A@1, B@2, A@3 give the rows A (time 3, count 2) and B (time 2, count 1).
            Collections.reverse(v);
            for (String[] x : v) {
                State.User u = r.st.find(x[0]);
                // Visitors whose account can no longer be found are left out.
                if (u == null) continue;
                Map<String, Object> m = rows.get(u.id);
                if (m == null) {
                    m = brief(r.st, u);
                    m.put("visitTime", x[1]);
                    m.put("updatedAt", Json.date(Long.parseLong(x[1])));
                    m.put("viewUserId", r.me().id);
                    m.put("count", 0);
                    rows.put(u.id, m);
                }
                m.put("count", (Integer) m.get("count") + 1);
            }
            return Json.pageObj("list", new ArrayList<>(rows.values()), r.offset());
        });
        // Both keys carry the same list, built by images.
        on("user/image/userAlbum", r -> obj("list", images(r.me().album), "images", images(r.me().album)));
        on("user/image/userVideo", r -> obj("list", images(r.me().videos), "videos", images(r.me().videos)));
        on("user/uploadAlbumImage", r -> {
            String id = r.need("fileId");
            // Entries are [fileId, url] pairs. images parses the first element with
            // Long.parseLong, so a file id that is not a number makes the album route throw.
            r.me().album.add(new String[]{id, r.st.fileUrl(id)});
            return null;
        });
        on("user/uploadVideo", r -> {
            String id = r.need("fileId");
            r.me().videos.add(new String[]{id, r.st.fileUrl(id)});
            return null;
        });
        on("user/image/removeUserAlbum", r -> {
            // A removal matches the stored file id against imageId, and the video route below does
            // the same. An id that matches nothing changes nothing.
            r.me().album.removeIf(x -> x[0].equals(r.s("imageId")));
            return null;
        });
        on("user/image/removeUserVideo", r -> {
            r.me().videos.removeIf(x -> x[0].equals(r.s("imageId")));
            return null;
        });
        on("user/info/complaint", r -> {
            // the pictures travel as the comma list of the ids their uploads were given; kept as the files' addresses
            List<String> pictures = new ArrayList<>();
            for (String id : r.s("fileIds", "").split(",")) if (!id.isEmpty()) pictures.add(r.st.fileUrl(id));
            // A report row holds the reporter id, the reported user id, the content, the time in
            // milliseconds and the comma-joined picture addresses.
            r.st.reports.add(new String[]{r.me().id, r.need("userId"), r.s("content", ""), String.valueOf(System.currentTimeMillis()),
                    String.join(",", pictures)});
            return null;
        });
        // Any type other than CHARM, in any case, reads the wealth points.
        on("user/userLevel", r -> level(r.me(), r.s("type", "WEALTH")));
        on("user/privacySetting/privacySettingInfo", r -> {
            Map<String, Object> info = new HashMap<>(r.me().privacy);
            // every switch is off until the user turns it on; the VIP-gated ones carry their minimum level
            for (String k : PRIVACY_SWITCHES) info.put(k, Boolean.parseBoolean(String.valueOf(r.me().privacy.getOrDefault(k, false))));
            PRIVACY_MIN_VIP.forEach((k, level) -> info.put(k + "MinVipLevel", level));
            return info;
        });
        on("user/privacySetting/privacySettingUpdate", r -> {
            // turning on a VIP-gated switch below its level is refused and nothing is stored
            for (Map.Entry<String, Integer> e : PRIVACY_MIN_VIP.entrySet())
                if (r.b(e.getKey(), false) && r.me().vipLevel < e.getValue())
                    throw new Api.Fail(400, "VIP" + e.getValue() + " or above can use this setting");
            // Every key in the body is stored as a string, including keys that are not switches.
            r.data.entrySet().forEach(e -> r.me().privacy.put(e.getKey(), r.s(e.getKey())));
            return null;
        });
        on("user/setting/notifyConfig", r -> new HashMap<>(r.me().notifyConfig));
        on("user/setting/updateNotifyConfig", r -> {
            r.data.entrySet().forEach(e -> r.me().notifyConfig.put(e.getKey(), r.s(e.getKey())));
            return null;
        });
        on("user/setting/obviRiaSetting/update", r -> {
            // These flags live in the privacy map under an obviRia. prefix, and a key whose value
            // cannot be read as a boolean defaults to true.
            r.data.entrySet().forEach(e -> r.me().privacy.put("obviRia." + e.getKey(), r.b(e.getKey(), true)));
            return null;
        });
        on("user/setting/problemFeedback", r -> {
            if (r.s("description", "").isBlank()) throw new Api.Fail(400, "description is required");
            // Feedback shares the reports list with complaints. It puts "feedback" where a
            // reported user id would go, stores the whole body as the text and has no picture
            // element.
            r.st.reports.add(new String[]{r.me().id, "feedback", r.data.toString(), String.valueOf(System.currentTimeMillis())});
            return null;
        });

        // ----- UserApi (GET / form with the Authorization header) -----
        on("user/maleList", r -> itemPage(r, r.st.users.values().stream().filter(u -> "M".equals(u.gender) && u != r.me()).toList()));
        on("user/recommendList/v2", r -> itemPage(r, r.st.users.values().stream()
                .filter(u -> u != r.me() && !"0".equals(u.status) && (!r.has("areaId") || r.s("areaId").equals(u.region))).toList()));
        on("user/follow/followingList/voice/room", r -> {
            List<Object> list = new ArrayList<>();
            // Only followed users who are in a room are listed.
            for (State.User u : ids(r.st, r.me().following)) if (u.roomId != null) list.add(userBean(r.st, u, r.me()));
            return Json.pageObj("list", list, r.offset());
        });
        on("greeting/toUser", r -> {
            // only a verified person may greet; 410 sends the app to the identity verification
            if (r.me().verification != 2) throw new Api.Fail(410, "identity verification required");
            State.User o = r.st.user(r.need("userId"));
            r.st.notice(o.id, "INTERACTION", "greeting", r.me().nickname + " said hi", r.me().id);
            return null;
        });
        // The text is sent back as it came, without translation.
        on("data/translate", r -> obj("text", r.s("text", "")));
        on("user/verification/status", r -> {
            // 0 = not submitted for each item; the avatar counts as given once set
            int avatar = r.me().avatar.isEmpty() ? 0 : 1;
            return obj("realPerson", obj("albumStatus", r.me().album.isEmpty() ? 0 : 1, "avatarStatus", avatar, "cameraPhotoStatus", 0,
                    "introStatus", r.me().intro.isEmpty() ? 0 : 1, "nicknameStatus", r.me().nickname.isEmpty() ? 0 : 1,
                    "authenticationDiamond", 0, "status", r.me().verification));
        });
        on("call/record/list", r -> {
            List<Object> list = new ArrayList<>();
            // Each call row is [caller id, callee id, start time in milliseconds]. direction is 0
            // when the user placed the call and 1 when they received it.
            for (String[] c : r.st.calls)
                if (c[0].equals(r.me().id) || c[1].equals(r.me().id)) {
                    State.User o = r.st.find(c[0].equals(r.me().id) ? c[1] : c[0]);
                    if (o != null) list.add(obj("user", userBean(r.st, o, r.me()), "call", obj("time", Json.date(Long.parseLong(c[2])),
                            "direction", c[0].equals(r.me().id) ? 0 : 1, "state", 3, "result", 0, "duration", 0)));
                }
            // The list is reversed so the most recently stored call comes first.
            Collections.reverse(list);
            return Json.pageObj("list", list, r.offset());
        });
    }

    // ----- builders -----

    static Object login(Api.Req r, State.User u, boolean isNew, Map<String, Object> third) {
        // A banned account is refused before a token is issued, so a ban keeps the previous token
        // and login state as they were.
        if (u.banned) throw new Api.Fail(2003, "this account is blocked");
        r.st.issueToken(u);
        // The language from the request context overrides the stored one only when the context
        // carries one.
        u.lang = r.ctx("language") == null ? u.lang : r.ctx("language");
        return obj("user", userBean(r.st, u, u), "token", u.token, "thirdPartyUserProfile", third, "isNewUser", isNew,
                "info", info(u));
    }

    static Map<String, Object> info(State.User u) {
        // The user id is parsed to a long, so ids must be numeric.
        return obj("imLoginToken", u.imToken, "phone", u.phone, "showGiftBoard", 1, "userId", Long.parseLong(u.id),
                "vipValidEnd", null, "email", u.email);
    }

    /** The user as the app's UserBean reads it. */
    static Map<String, Object> userBean(State st, State.User u, State.User viewer) {
        // cuteId falls back to the plain id, and beautyId is true only when a custom cuteId is
        // set. hasFirstCharge stays true until a RECHARGE record exists for the user. The counts
        // below are worked out on each call by scanning all users and visits. With a null viewer,
        // liked is "0", greeted is false and relationship is null.
        return obj("id", u.id, "cuteId", u.cuteId != null ? u.cuteId : u.id, "beautyId", u.cuteId != null, "nickname", u.nickname, "gender", u.gender, "avatar", u.avatar,
                "avatarPath", u.avatar, "head", "", "headCustomized", false, "birthDate", u.birthDate, "age", age(u),
                "intro", u.intro, "status", u.status, "region", u.region, "city", "", "active", online(u) ? 1 : 0,
                "inCall", 0, "hasFirstCharge", st.records.stream().noneMatch(x -> x.userId.equals(u.id) && "RECHARGE".equals(x.category)),
                "createdAt", Json.date(u.createdAt), "updatedAt", Json.date(u.lastActive), "lastActiveAt", Json.date(u.lastActive),
                "lastActiveTime", String.valueOf(u.lastActive), "userRole", u.guildRole == null ? "USER" : u.guildRole,
                "hasPassword", u.password != null, "liked", viewer != null && viewer.follows(u.id) ? "1" : "0",
                "greeted", viewer != null && st.notices.stream().anyMatch(n -> n.userId.equals(u.id) && viewer.id.equals(n.fromId) && "greeting".equals(n.title)), "relationship", viewer == null ? null : relation(viewer, u),
                "charmLevelPicUrl", "", "wealthLevelPicUrl", "", "exclusiveBubbleUrl", "", "isGoldAgent", false,
                "job", str(u.privacy.get("profile.job")), "tags", str(u.privacy.get("profile.tags")),
                "expectingTags", str(u.privacy.get("profile.expectingTags")),
                "fansCount", followers(st, u).size(), "likeCount", ids(st, u.following).size(), "friendCount", friends(st, u).size(),
                "viewedCount", visitors(u).size(), "viewedCountUnRead", unseenVisits(u));
    }

    /**
     * brief always sends the plain id as cuteId, unlike userBean.
     */
    static Map<String, Object> brief(State st, State.User u) {
        return obj("userId", u.id, "id", u.id, "cuteId", u.id, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                "age", age(u), "region", u.region, "vipLevel", String.valueOf(u.vipLevel), "head", "",
                "online", online(u), "inRoom", u.roomId != null, "roomId", u.roomId);
    }

    static List<Object> brief(State st, List<State.User> us) {
        List<Object> out = new ArrayList<>();
        for (State.User u : us) out.add(brief(st, u));
        return out;
    }

    /**
     * roomCover reads the room from the state, so a user whose roomId has no room in rooms makes
     * this throw. inRoom is sent as a "true" or "false" string.
     */
    static Map<String, Object> searchUser(State st, State.User u) {
        return obj("userId", u.id, "cuteId", u.id, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                "age", age(u), "region", u.region, "inRoom", String.valueOf(u.roomId != null), "roomId", u.roomId,
                "roomCover", u.roomId == null ? null : st.rooms.get(u.roomId).cover, "vipLevel", String.valueOf(u.vipLevel),
                "vipLevelUrl", "", "vipCoverUrl", "", "charmLevelPicUrl", "", "wealthLevelPicUrl", "",
                "isBeautyId", false, "beautyIdText", "");
    }

    static Map<String, Object> carInfo(State st, State.User u) {
        State.Room in = u.roomId == null ? null : st.rooms.get(u.roomId);
        State.Agency g = u.guildId == null ? null : st.agencies.get(u.guildId);
        // guildRole becomes BD when the bd flag is set, whatever the stored role is. isGuildMaster
        // is a string that is true only for the MASTER role.
        return obj("avatar", u.avatar, "cuteId", u.id, "inRoom", in != null, "roomId", in == null ? null : in.id,
                "roomCover", in == null ? null : in.cover, "vipLevel", u.vipLevel, "userRole", u.guildRole == null ? "USER" : u.guildRole,
                "head", "", "headType", "", "medals", arr(), "levelPicList", arr(), "nameplateList", arr(),
                "nameplateTextList", arr(), "guildRole", u.bd ? "BD" : u.guildRole, "guildName", g == null ? null : g.name,
                "isGuildMaster", String.valueOf("MASTER".equals(u.guildRole)), "beautyId", false,
                "charmLevelPicUrl", "", "wealthLevelPicUrl", "", "vipLevelUrl", "", "vipCoverUrl", "", "vipCoverV2Url", "",
                "noVipDefaultCoverUrl", "", "noVipDefaultCoverV2Url", "", "vipExpireDate", null);
    }

    static Map<String, Object> other(Api.Req r, State.User u) {
        State.User me = r.me();
        // Users looking at their own profile leave no visit.
        if (u != me) {
            u.visits.add(new String[]{me.id, String.valueOf(System.currentTimeMillis())});
        }
        long sent = 0, received = 0;
        // The sent and received totals add up the values of every gift transaction over the whole
        // state, on each call.
        for (State.GiftTx t : r.st.giftTxs) {
            if (t.fromId.equals(u.id)) sent += t.value;
            if (t.toId.equals(u.id)) received += t.value;
        }
        // info, which holds the login token and contact fields, is only included when users look
        // at their own profile.
        return obj("user", userBean(r.st, u, me), "info", u == me ? info(u) : null, "images", images(u.album),
                "videos", images(u.videos), "liked", me.follows(u.id) ? "1" : "0", "isLiked", me.follows(u.id),
                "blockByYourself", me.blocked.contains(u.id),
                "displayNumber", obj("friends", String.valueOf(friends(r.st, u).size()), "following", String.valueOf(u.following.size()),
                        "followers", String.valueOf(followers(r.st, u).size()), "received", String.valueOf(received), "sent", String.valueOf(sent)));
    }

    static Map<String, Object> level(State.User u, String type) {
        long pts = "CHARM".equalsIgnoreCase(type) ? u.charm : u.wealth;
        // A level needs 100 times its square in points. At 950 points, sqrt(9.5) is about 3.08, so
        // the level is 3, cur is 900, next is 1600, 650 more points are needed and progress is
        // 50/700, about 0.07. At 0 points the level is 0 and progress is 0.
        int lv = (int) Math.floor(Math.sqrt(pts / 100.0));
        long cur = 100L * lv * lv, next = 100L * (lv + 1) * (lv + 1);
        return obj("curLevel", lv, "curLevelIcon", "", "curLevelPoint", pts, "nextLevel", String.valueOf(lv + 1),
                "nextLevelNeedPoint", next - pts, "progress", (double) (pts - cur) / (next - cur), "levelConfList", arr());
    }

    static List<Object> images(List<String[]> xs) {
        List<Object> out = new ArrayList<>();
        for (String[] x : xs)
            out.add(obj("id", Long.parseLong(x[0]), "image", x[1], "largeImage", x[1], "thumbnailUrl", x[1], "resourcePath", x[1],
                    "width", 0, "height", 0, "video", 0));
        return out;
    }

    static Object followList(Api.Req r, List<State.User> us) {
        List<Object> list = new ArrayList<>();
        for (State.User u : us)
            list.add(obj("userId", u.id, "avatar", u.avatar, "nickname", u.nickname, "cuteId", u.id,
                    "vipLevel", String.valueOf(u.vipLevel), "relationStatus", relation(r.me(), u),
                    "newRelation", newFollower(r.st, r.me(), u) ? "YES" : "NO"));
        // hasNext works as in friendList, for the page cut from the whole follow list.
        List<Object> p = Json.page(list, r.offset(), Json.PAGE);
        return obj("hasNext", r.offset() + p.size() < list.size(), "list", p);
    }

    static Object itemPage(Api.Req r, List<State.User> us) {
        List<Object> list = new ArrayList<>();
        for (State.User u : us) list.add(obj("isTab", false, "user", userBean(r.st, u, r.me())));
        return Json.pageObj("list", list, r.offset());
    }

    static String relation(State.User me, State.User o) {
        boolean a = me.follows(o.id), b = o.follows(me.id);
        // the app knows these three: one that follows me but whom I don't follow is UN_FOLLOW from my side
        return a && b ? "MUTUAL_FOLLOW" : a ? "FOLLOW" : "UN_FOLLOW";
    }

    /** Whether o followed me since I last looked at my followers (an unread follow notice). */
    static boolean newFollower(State st, State.User me, State.User o) {
        for (State.Notice n : st.notices)
            if (n.userId.equals(me.id) && o.id.equals(n.fromId) && !n.read && "follow".equals(n.title) && o.follows(me.id)) return true;
        return false;
    }

    static List<State.User> ids(State st, java.util.Collection<String> ids) {
        List<State.User> out = new ArrayList<>();
        // Ids with no user are dropped, and the rest keep the collection's order.
        for (String id : ids) if (st.find(id) != null) out.add(st.find(id));
        return out;
    }

    static List<State.User> followers(State st, State.User u) {
        List<State.User> out = new ArrayList<>();
        // Every user in the state is scanned, so the cost grows with the number of accounts.
        for (State.User x : st.users.values()) if (x.follows(u.id)) out.add(x);
        return out;
    }

    /** The distinct users who opened u's profile. */
    static java.util.Set<String> visitors(State.User u) {
        // The LinkedHashSet keeps each visitor once, in order of their first visit.
        java.util.Set<String> out = new java.util.LinkedHashSet<>();
        for (String[] v : u.visits) out.add(v[0]);
        return out;
    }

    /** Visits to u's profile since u last opened the visitor list. */
    static int unseenVisits(State.User u) {
        // The seen time is stored as a Long by the visitor log route, and it defaults to 0, so
        // every visit counts until that route is first called. Repeat visits by one person each
        // count.
        long seen = (Long) u.privacy.getOrDefault("visitorLog.seenAt", 0L);
        int n = 0;
        for (String[] v : u.visits) if (Long.parseLong(v[1]) > seen) n++;
        return n;
    }

    static List<State.User> friends(State st, State.User u) {
        List<State.User> out = new ArrayList<>();
        // Friends are mutual follows: users u follows who also follow u back.
        for (State.User x : ids(st, u.following)) if (x.follows(u.id)) out.add(x);
        return out;
    }

    static boolean online(State.User u) {
        // && binds tighter than ||. A user in a room is always online. Otherwise they need a token
        // and activity in the last 10 minutes, so a token holder last active 11 minutes ago and
        // outside any room is offline.
        return u.token != null && System.currentTimeMillis() - u.lastActive < 10 * 60_000L || u.roomId != null;
    }

    static String age(State.User u) {
        try {
            // Only the first ten characters are parsed as an ISO date, so "2000-05-20 00:00:00"
            // reads as 2000-05-20. A null, short or badly formed birthDate gives an empty string.
            return String.valueOf(Period.between(LocalDate.parse(u.birthDate.substring(0, 10)), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    static List<Object> countries(State st) {
        // the countries the accounts come from, in order of first appearance
        List<Object> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (State.User u : st.users.values())
            if (!seen.contains(u.region)) {
                seen.add(u.region);
                // Ids are numbered 1, 2, 3 and so on in the order each region is first seen,
                // following the iteration order of the users map. code and iso3 both carry the
                // region, and iso2 takes its first two characters, so USA gives US.
                out.add(obj("id", seen.size(), "code", u.region, "iso3", u.region,
                        "iso2", u.region.length() >= 2 ? u.region.substring(0, 2) : u.region, "flagUrl", ""));
            }
        return out;
    }

    static List<Object> loginMethods(State.User u) {
        List<Object> out = new ArrayList<>();
        // Only Google and password are listed here, whatever visitor, phone or email the account
        // has.
        out.add(obj("type", "GOOGLE", "bound", u.googleKey != null));
        out.add(obj("type", "PASSWORD", "bound", u.password != null));
        return out;
    }

    /** Claims of a Google id token (the payload part of a JWT); empty for any other string. */
    static Map<String, String> jwtClaims(String token) {
        Map<String, String> m = new HashMap<>();
        String[] p = token.split("\\.");
        // A string without exactly three dot-separated parts gives an empty map, so callers fall
        // back to their defaults.
        if (p.length != 3) return m;
        try {
            // The middle part is decoded with the URL-safe Base64 alphabet and read as a JSON
            // object.
            JsonObject o = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            o.entrySet().forEach(e -> {
                // Only primitive claims are kept, as strings. Arrays and objects are skipped.
                if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString());
            });
        } catch (RuntimeException e) {
            // Any decoding or parsing failure clears the map, so a partial result is never
            // returned.
            m.clear();
        }
        return m;
    }

    /** The gift catalog as giftInfoStr: JSON {id: GiftInfoBean}, AES/CBC/PKCS5 with the app's key and IV, Base64. */
    static String giftInfoStr(State st) {
        // A LinkedHashMap keeps the gifts in the state's order, keyed by id.
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (State.Gift g : st.gifts.values())
            m.put(g.id, obj("id", g.id, "giftName", g.name, "giftIcon", g.icon, "animateResource", g.animateResource,
                    "animateType", g.animateType));
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES needs the key's UTF-8 bytes to be 16, 24 or 32 long and the IV's to be 16.
            // Otherwise init throws, and that surfaces as the IllegalStateException below.
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(GIFT_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(GIFT_IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(StandInServer.json(m).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            // Checked crypto exceptions are wrapped, so the start info route fails outright rather
            // than returning an empty catalog.
            throw new IllegalStateException(e);
        }
    }

    static String str(Object o) {
        // null stays null rather than becoming the string "null", so userBean sends absent profile
        // extras as null.
        return o == null ? null : o.toString();
    }
}
