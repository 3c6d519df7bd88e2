package profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab, profiles, profile editing, honor walls, follow lists, visitors and the
 * blacklist. Each test starts at LaunchActivity, logs in through Google up to MainActivity and goes on by the
 * app's own taps; another member acts on the stand-in server over its protocol, as a second phone would.
 */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class ProfileJobsTest {
    static final String MAIN = "com.selrevik.module_main.ui.activity.";
    static final String ROOM = "com.lantaren.ui.activity.";

    StartDriver d;
    State.User other;

    @Before
    public void start() throws Exception {
        d = new StartDriver();
        other = d.server.state().createAccount("Other Member", "1", "secret1");
    }

    @After
    public void stop() {
        d.stop();
    }

    // ----- job 38: the Me tab -----

    /** Job 38. The Me tab shows my profile and counts from the server, and each entry opens its screen. */
    @Test
    public void job38_meTabShowsProfileAndOpensEachEntry() throws Exception {
        d.toMain();
        State.User me = me();
        as(other, "user/relation/follow", "\"userId\":\"" + me.id + "\"");     // a new follower
        openMe();
        assertTrue(d.texts().contains(me.nickname));
        assertTrue(d.texts().contains("ID: " + me.id));
        assertReadable("tvNike");
        assertEquals("1", text("tvFollowers"));
        assertEquals("0", text("tvFollowings"));
        assertEquals("+1", text("tv_new_followers_count"));
        String[][] entries = {                                                  // touched where each shows
                {"tvNike", MAIN + "EdUserInfoActivity"}, {"clAvatar", MAIN + "UserInfoActivity"},
                {"clFriends", MAIN + "UserListActivity"}, {"clFollowings", MAIN + "UserListActivity"},
                {"clFollowers", MAIN + "UserListActivity"}, {"clVisitor", MAIN + "VisitorActivity"},
                {"cl_blacklist", MAIN + "BlackListActivity"}, {"cl_setting", MAIN + "SettingsActivity"},
                {"tv_wallet", ROOM + "LantaRenWalletActivity"}, {"tv_vip_level", ROOM + "LantaRenVipActivity"},
                {"tv_level", ROOM + "LantaRenMyLevelActivity"}, {"tv_bag", MAIN + "UserBackpackActivity"},
                {"cl_task_center", MAIN + "TaskCenterActivity"}, {"cl_invite", ROOM + "LantaRenInviteActivity"},
                {"tv_cp", ROOM + "cp.CPDetailActivity"}, {"cl_privacy", "com.example.common.view.web.WebActivity"},
                {"click_mall", MAIN + "MallActivity"},
                {"tv_agency", ROOM + "ApplyAgencyActivity"}};                    // not in an agency: apply
        for (String[] e : entries) {
            d.touch(e[0]);
            Intent started = d.nextStarted("", 5_000);
            assertNotNull(e[0] + " opened nothing", started);
            assertEquals(e[0], e[1], started.getComponent().getClassName());
            if (e[0].equals("clAvatar")) assertEquals(me.id, started.getStringExtra("userId"));
            if (e[0].equals("clFollowers")) assertEquals(3, started.getIntExtra("type", 0));
        }
    }

    /** Job 38, agency entry: a member of an agency gets its info screen, not the application form. */
    @Test
    public void job38_agencyEntryOpensInfoForAMember() throws Exception {
        d.toMain();
        State.User me = me();
        State.Agency agency = d.server.state().createAgency(other.id, "Night Owls");
        agency.members.add(me.id);
        me.guildId = agency.id;
        me.guildRole = "MEMBER";
        openMe();
        d.tap("iv_agency");
        Intent started = d.nextStarted("", 5_000);
        assertNotNull(started);
        assertEquals(ROOM + "agency.AgencyInfoActivity", started.getComponent().getClassName());
    }

    // ----- job 39: another user's profile -----

    /** Job 39. From my followers list to a follower's profile: follow back (mutual), unfollow, block. */
    @Test
    public void job39_profileFollowUnfollowBlock() throws Exception {
        d.toMain();
        State.User me = me();
        as(other, "user/relation/follow", "\"userId\":\"" + me.id + "\"");
        fromMe("clFollowers", "UserListActivity");
        d.idle(800);
        tapRow("rvUserList", 0);
        FragmentActivity profile = (FragmentActivity) d.until("UserInfoActivity", 5_000);
        d.idle(1_000);
        assertTrue(d.texts().contains(other.nickname));
        assertEquals(string("text_user_info_follow"), text("tv_user_info_follow"));
        assertTrue("the visit is recorded", other.visits.stream().anyMatch(v -> v[0].equals(me.id)));

        d.touch("tv_user_info_follow");                                         // follow back: now mutual
        d.idle(800);
        assertTrue(me.follows(other.id));
        assertEquals(string("text_user_info_followed"), text("tv_user_info_follow"));
        assertTrue(shown(profile, "MutualFollowDialog"));

        d.touch("tv_user_info_follow");                                         // unfollow
        d.idle(800);
        assertFalse(me.follows(other.id));
        assertEquals(string("text_user_info_follow"), text("tv_user_info_follow"));

        Dialog more = openMore();                                               // UserInfoMoreDialog: block
        assertEquals(string("text_add_to_black_list"), ((TextView) more.findViewById(d.id("tvAddBlack"))).getText().toString());
        more.findViewById(d.id("tvAddBlack")).performClick();
        d.idle(800);
        assertTrue(me.blocked.contains(other.id));
        assertFalse(more.isShowing());
        assertEquals(string("text_add_to_black_list_success"), ShadowToast.getTextOfLatestToast());
    }

    /** Job 39, block rule: the more dialog offers to unblock a blocked user, and unblocking clears it. */
    @Test
    public void job39_moreDialogUnblocksABlockedUser() throws Exception {
        d.toMain();
        State.User me = me();
        me.blocked.add(other.id);
        openProfile(other.id);
        Dialog more = openMore();
        TextView first = more.findViewById(d.id("tvAddBlack"));
        assertEquals(string("text_remove_to_black_list"), first.getText().toString());
        first.performClick();
        d.idle(800);
        assertFalse(me.blocked.contains(other.id));
        assertEquals(string("text_remove_to_black_list_success"), ShadowToast.getTextOfLatestToast());
    }

    /** Job 39: the profile's counts and gift tab follow the server; the supporters dialog names who sent gifts. */
    @Test
    public void job39_profileShowsCountsAndGiftSupporters() throws Exception {
        d.toMain();
        State.User me = me();
        d.server.state().credit(other.id, 1_000);
        as(other, "user/relation/follow", "\"userId\":\"" + me.id + "\"");
        as(other, "gift/send/gift", "\"giftId\":\"1\",\"recvUserIdList\":\"" + me.id + "\",\"sendNum\":\"3\"");
        FragmentActivity profile = openMyProfile();
        assertReadable("tv_user_info_nike");
        List<String> texts = d.texts();
        int followers = texts.indexOf("Followers"), received = texts.indexOf("Received");
        assertEquals("1", texts.get(followers + 1));
        assertEquals(String.valueOf(3 * d.server.state().gifts.get("1").price), texts.get(received + 1));
        assertEquals("3", ((TextView) in(profile.findViewById(d.id("fl_user_info_gift")), "tv_user_info_wall_number")).getText().toString());

        d.touch("cl_user_info_gift_supporter");
        d.idle(1_000);
        Fragment supporters = find(profile, "UserInfoGiftSupportersDialog");
        assertNotNull("supporters dialog", supporters);
        List<String> shown = new ArrayList<>();
        StartDriver.collectTexts(supporters.requireView(), shown);
        assertTrue(shown.toString(), shown.contains(other.nickname));
    }

    // ----- job 40: edit my profile -----

    /** Job 40. From the Me tab's editor: a new nickname and intro are saved and shown. */
    @Test
    public void job40_editNicknameAndIntro() throws Exception {
        d.toMain();
        State.User me = me();
        openEditor();
        assertEquals(me.nickname, text("tv_ed_user_info_other_nike"));
        d.tap("tv_ed_user_info_other_nike");
        d.idle(300);                                                            // the dialog opens
        Dialog nick = ShadowDialog.getLatestDialog();
        ((TextView) nick.findViewById(d.id("edNike"))).setText("New Name");
        nick.findViewById(d.id("tvEditNike")).performClick();
        d.idle(1_000);
        assertEquals("New Name", me.nickname);
        assertEquals("New Name", text("tv_ed_user_info_other_nike"));
        for (Fragment f : ((FragmentActivity) d.activity()).getSupportFragmentManager().getFragments())
            assertFalse("the loading ends once saved", f instanceof com.example.common.basemvp.dialog.BaseLoadingDialog);

        d.tap("tv_ed_user_info_other_self");
        d.idle(300);
        Dialog intro = ShadowDialog.getLatestDialog();
        ((TextView) intro.findViewById(d.id("edAboutMe"))).setText("I sing at night");
        intro.findViewById(d.id("tvEditIntro")).performClick();
        d.idle(1_000);
        assertEquals("I sing at night", me.intro);
        assertEquals("I sing at night", text("tv_ed_user_info_other_self"));
    }

    /** Job 40, rules: an empty nickname is refused by the dialog, a blank one by the server; neither is saved. */
    @Test
    public void job40_emptyOrBlankNicknameRefused() throws Exception {
        d.toMain();
        State.User me = me();
        String before = me.nickname;
        openEditor();
        d.tap("tv_ed_user_info_other_nike");
        d.idle(300);                                                            // the dialog opens
        Dialog nick = ShadowDialog.getLatestDialog();
        TextView field = nick.findViewById(d.id("edNike"));
        field.setText("");
        assertFalse(nick.findViewById(d.id("tvEditNike")).isEnabled());
        nick.findViewById(d.id("tvEditNike")).performClick();
        d.idle(500);
        assertEquals(string("text_clear_nike"), ShadowToast.getTextOfLatestToast());
        assertTrue(nick.isShowing());
        assertEquals(before, me.nickname);

        field.setText("   ");
        nick.findViewById(d.id("tvEditNike")).performClick();
        d.idle(1_000);
        assertEquals(before, me.nickname);                                      // the server refused it
        assertEquals(before, text("tv_ed_user_info_other_nike"));
    }

    /** Job 40. The birthday picker: confirming its date saves it, and the age shown follows. */
    @Test
    public void job40_birthdayPicked() throws Exception {
        d.toMain();
        State.User me = me();
        openEditor();
        d.tap("tv_ed_user_info_other_age_tip");
        d.idle(300);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(d.id("mTvCommit")).performClick();                 // the preset date, 1995-01-01
        d.idle(1_000);
        assertEquals("1995-01-01", me.birthDate);
        assertEquals(String.valueOf(java.time.Period.between(java.time.LocalDate.of(1995, 1, 1), java.time.LocalDate.now()).getYears()),
                text("tv_ed_user_info_other_age"));
    }

    // ----- job 41: honor walls -----

    /** Job 41. The gift wall from my profile's gift tab: choosing the gifts on show saves them. */
    @Test
    public void job41_giftWallChoosesGiftsOnShow() throws Exception {
        d.toMain();
        State.User me = me();
        d.server.state().credit(other.id, 1_000);
        as(other, "gift/send/gift", "\"giftId\":\"1\",\"recvUserIdList\":\"" + me.id + "\",\"sendNum\":\"2\"");
        as(other, "gift/send/gift", "\"giftId\":\"2\",\"recvUserIdList\":\"" + me.id + "\",\"sendNum\":\"1\"");
        FragmentActivity profile = openMyProfile();
        Activity wall = openGiftWall(profile);
        d.idle(800);
        assertTrue(d.texts().contains(d.server.state().gifts.get("1").name));
        assertTrue(d.texts().contains("x2"));
        tapEnabled(in(wall.findViewById(d.id("title_bar")), "tv_right_menu"));       // Select
        d.idle(300);
        View confirm = in(wall.findViewById(d.id("botom_bar")), "bg_view");
        assertFalse(confirm.isEnabled());                                           // nothing changed yet
        RecyclerView gifts = wall.findViewById(d.id("rv_gift_wall"));
        tapEnabled(gifts.getChildAt(0));                                            // the first lit gift
        d.idle(300);
        assertEquals("(1/4)", ((TextView) in(wall.findViewById(d.id("botom_bar")), "tv_title")).getText().toString());
        tapEnabled(confirm);
        d.idle(1_000);
        assertEquals(List.of("1"), me.privacy.get("honorWall.GIFT"));
        assertEquals("1", ((TextView) in(gifts.getChildAt(0), "tv_sort")).getText().toString());
    }

    /** Job 41. Each of the profile's wall tabs opens its wall, showing what the user owns. */
    @Test
    public void job41_eachWallOpensFromItsTab() throws Exception {
        d.toMain();
        State.User me = me();
        d.server.state().credit(me.id, 5_000);
        as(me, "voice-room/voice/room/privilege/market/items/payItem", "\"id\":\"m1\"");  // a head frame
        as(me, "voice-room/voice/room/privilege/market/items/payItem", "\"id\":\"m2\"");  // a ride
        FragmentActivity profile = openMyProfile();
        String[][] walls = {{"fl_user_info_head_wear", "HeadWearWallActivity", "Golden frame"},
                {"fl_user_info_vehicle", "MountWallActivity", "Sports car"},
                {"fl_user_info_medals", "MedalsWallActivity", "Total: 0"},
                {"fl_user_info_title", "NameplateWallActivity", "Total: 0"}};
        for (String[] w : walls) {
            wallTab(profile, w[0]).performClick();
            Intent started = d.nextStarted(w[1], 5_000);
            assertNotNull(w[0] + " opened nothing", started);
            assertEquals(me.id, started.getStringExtra("userId"));
            Activity wall = StartDriver.open(started).get();
            idleLooper(800);
            List<String> texts = new ArrayList<>();
            StartDriver.collectTexts(wall.getWindow().getDecorView(), texts);
            assertTrue(w[1] + " " + texts, texts.contains(w[2]));
            assertTrue(texts.contains(me.nickname));
            wall.finish();
        }
    }

    /** Job 41, rule: on another user's gift wall there is no choosing. */
    @Test
    public void job41_othersWallHasNoSelect() throws Exception {
        d.toMain();
        openProfile(other.id);
        Activity wall = openGiftWall((FragmentActivity) d.activity());
        d.idle(600);
        assertFalse(in(wall.findViewById(d.id("title_bar")), "tv_right_menu").isShown());
        assertTrue(d.texts().contains(other.nickname));
    }

    // ----- job 42: follows, fans, friends, visitors, blacklist -----

    /** Job 42. Followings, followers and friends list who the server says. */
    @Test
    public void job42_followListsShowRelations() throws Exception {
        State.User third = d.server.state().createAccount("Third Member", "2", "secret3");
        d.toMain();
        State.User me = me();
        as(other, "user/relation/follow", "\"userId\":\"" + me.id + "\"");     // other and I: friends
        as(me, "user/relation/follow", "\"userId\":\"" + other.id + "\"");
        as(me, "user/relation/follow", "\"userId\":\"" + third.id + "\"");     // I follow third only
        openMe();
        assertEquals("2", text("tvFollowings"));
        assertEquals("1", text("tv_Friends"));
        assertEquals(List.of(other.nickname, third.nickname), rowsOf("clFollowings"));
        assertEquals(List.of(other.nickname), rowsOf("clFollowers"));
        assertEquals(List.of(other.nickname), rowsOf("clFriends"));
    }

    /** Job 42. Following back from the followers list makes us friends and shows the mutual-follow dialog. */
    @Test
    public void job42_followBackFromFollowersList() throws Exception {
        d.toMain();
        State.User me = me();
        as(other, "user/relation/follow", "\"userId\":\"" + me.id + "\"");
        FragmentActivity list = (FragmentActivity) fromMe("clFollowers", "UserListActivity");
        d.idle(1_000);
        RecyclerView rv = list.findViewById(d.id("rvUserList"));
        tapEnabled(in(rv.getChildAt(0), "iv_avatar_vip"));                      // follow back
        d.idle(1_000);
        assertTrue(me.follows(other.id));
        assertTrue(shown(list, "MutualFollowDialog"));
    }

    /** Job 42. Visitors: a member who opened my profile is counted and listed (hidden from a non-VIP), and the new-visitor badge clears. */
    @Test
    public void job42_visitorsListed() throws Exception {
        d.toMain();
        State.User me = me();
        as(other, "user/userInfoByScene", "\"userId\":\"" + me.id + "\",\"scene\":\"userPage\"");   // other opens my profile
        openMe();
        assertEquals("+1", text("tv_new_visitor_count"));
        assertEquals("1", text("tvVisitor"));
        ActivityController<? extends Activity> main = d.screen;
        d.tap("clVisitor");
        d.until("VisitorActivity", 5_000);
        d.idle(1_000);
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.contains(string("text_vip_visitor_no_look")));    // not VIP: who stays hidden
        assertTrue(texts.contains("Visit count: 1"));
        assertFalse(texts.contains(other.nickname));
        back(main);                                                             // the Me tab refreshes on resume
        d.idle(1_000);
        assertFalse(d.view("tv_new_visitor_count").isShown());
    }

    /** Job 42, VIP rule: a VIP sees who the visitors are. */
    @Test
    public void job42_vipSeesVisitorNames() throws Exception {
        d.toMain();
        State.User me = me();
        me.vipLevel = 1;
        as(other, "user/userInfoByScene", "\"userId\":\"" + me.id + "\",\"scene\":\"userPage\"");
        as(other, "user/userInfoByScene", "\"userId\":\"" + me.id + "\",\"scene\":\"userPage\"");
        fromMe("clVisitor", "VisitorActivity");
        d.idle(1_000);
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.contains(other.nickname));
        assertTrue(texts.contains("Visit count: 2"));
    }

    /** Job 42. Blacklist: a blocked member is listed; removing unblocks on the server and leaves the list. */
    @Test
    public void job42_blacklistUnblock() throws Exception {
        d.toMain();
        State.User me = me();
        as(me, "user/black/blockUser", "\"toUserId\":\"" + other.id + "\"");
        Activity black = fromMe("cl_blacklist", "BlackListActivity");
        d.idle(1_000);
        assertTrue(d.texts().contains(other.nickname));
        RecyclerView list = black.findViewById(d.id("rvUserList"));
        in(list.getChildAt(0), "tvRemoveBlack").performClick();
        d.idle(1_000);
        assertFalse(me.blocked.contains(other.id));
        assertFalse(d.texts().contains(other.nickname));
    }

    // ----- helpers -----

    /** The account logged in through Google by the start. */
    State.User me() {
        for (State.User u : d.server.state().users.values()) if (u.googleKey != null) return u;
        throw new AssertionError("not logged in");
    }

    void openMe() throws Exception {
        d.tap("rlMine");
        d.idle(1_000);
    }

    /** From the Me tab, a tap on `tap` opens the screen `screen`. */
    Activity fromMe(String tap, String screen) throws Exception {
        openMe();
        d.tap(tap);
        return d.until(screen, 5_000);
    }

    /** Another user's profile, by the route the app's avatars use. */
    void openProfile(String userId) throws Exception {
        com.example.common.basemvvm.AppRouter.navigateWithString("/module_main/activity/otherUserIfo", "userId", userId);
        d.until("UserInfoActivity", 5_000);
        d.idle(1_200);
    }

    /** My own profile, from the Me tab's avatar. */
    FragmentActivity openMyProfile() throws Exception {
        FragmentActivity profile = (FragmentActivity) fromMe("clAvatar", "UserInfoActivity");
        d.idle(1_200);
        return profile;
    }

    /** My profile editor, from the Me tab. */
    void openEditor() throws Exception {
        fromMe("flEditor", "EdUserInfoActivity");
        d.idle(800);
    }

    /** The profile's more dialog (UserInfoMoreDialog). */
    Dialog openMore() throws Exception {
        d.touch("fl_user_info_more");
        d.idle(300);
        return ShadowDialog.getLatestDialog();
    }

    /** The gift wall, from a profile's gift tab. */
    Activity openGiftWall(FragmentActivity profile) throws Exception {
        wallTab(profile, "fl_user_info_gift").performClick();
        return d.until("GiftWallActivity", 5_000);
    }

    /** The rows' names of a Me-tab list entry (UserListActivity), then back to the Me tab. */
    List<String> rowsOf(String entry) throws Exception {
        ActivityController<? extends Activity> main = d.screen;
        d.tap(entry);
        Activity list = d.until("UserListActivity", 5_000);
        d.idle(1_000);
        RecyclerView rv = list.findViewById(d.id("rvUserList"));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = (TextView) in(rv.getChildAt(i), "tv_avatar_name");
            if (name != null) names.add(name.getText().toString());
        }
        back(main);
        d.idle(300);
        return names;
    }

    /** Back from the shown activity to the one under it, with the lifecycle calls Android makes. */
    void back(ActivityController<? extends Activity> under) {
        ActivityController<? extends Activity> top = d.screen;
        under.pause().stop();
        top.get().finish();
        top.pause();
        under.restart().resume();
        top.stop().destroy();
        d.screen = under;
    }

    /** A tap as a user can make it: only on an enabled view. */
    static void tapEnabled(View v) {
        assertNotNull(v);
        assertTrue("not enabled", v.isEnabled());
        v.performClick();
    }

    void tapRow(String listId, int row) {
        RecyclerView rv = (RecyclerView) d.view(listId);
        rv.getChildAt(row).performClick();
    }

    /** The root of a profile wall tab's fragment (what the user taps). */
    View wallTab(FragmentActivity profile, String container) {
        return ((ViewGroup) profile.findViewById(d.id(container))).getChildAt(0);
    }

    /** A view of that id name under a parent. */
    View in(View parent, String idName) {
        return parent == null ? null : parent.findViewById(d.id(idName));
    }

    /** The text has a height and is not drawn in the colour behind it (its own or an ancestor's colour, else white). */
    void assertReadable(String idName) {
        TextView t = (TextView) d.view(idName);
        int behind = Color.WHITE;
        for (View v = t; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v.getBackground() instanceof ColorDrawable) { behind = ((ColorDrawable) v.getBackground()).getColor(); break; }
        assertTrue(idName + " has no height", t.getHeight() > 0);
        assertNotEquals(idName + " is drawn in the colour behind it", behind, t.getCurrentTextColor());
    }

    String text(String idName) {
        View v = d.view(idName);
        assertNotNull("no view " + idName, v);
        return ((TextView) v).getText().toString();
    }

    String string(String name) {
        return d.app.getString(d.app.getResources().getIdentifier(name, "string", StartDriver.PACKAGE));
    }

    static Fragment find(FragmentActivity a, String simpleName) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName)) return f;
            for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c.getClass().getSimpleName().equals(simpleName)) return c;
        }
        return null;
    }

    static boolean shown(FragmentActivity a, String simpleName) {
        Fragment f = find(a, simpleName);
        return f != null && f.isAdded();
    }

    void idleLooper(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A request to the stand-in server as that user would send it from their phone (logging in first). */
    String as(State.User u, String path, String fields) throws Exception {
        if (u.token == null) {
            String body = post(null, "user/login/password/v2", "\"userId\":\"" + u.id + "\",\"password\":\"" + u.password + "\"");
            assertTrue(body, body.contains("\"code\":200"));
        }
        String body = post(u.token, path, fields);
        assertTrue(path + " " + body, body.contains("\"code\":200"));
        return body;
    }

    String post(String token, String path, String fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(d.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        String access = token == null ? "" : "bearer " + token;
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"context\":{\"access\":\"" + access + "\"},\"data\":{" + fields + "}}").getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
