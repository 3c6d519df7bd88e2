package settings;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Agency jobs 57-63: from Me's agency entry. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class AgencyJobsTest {
    StartDriver d;
    ActivityController<? extends android.app.Activity> home;

    @Before public void start() throws Exception { d = new StartDriver(); }
    @After public void stop() { d.stop(); }

    State.User me() {
        List<State.User> all = new ArrayList<>(d.server.state().users.values());
        return all.get(all.size() - 1);
    }

    /** Logs in and taps the agency entry on Me. */
    void tapAgency() throws Exception {
        d.toMain();
        d.tap("rlMine"); d.idle(500);
        d.tap("tv_agency");
    }

    /** Idles until the shown screen has this text, letting the main looper's clock move on (delayed posts, animations). */
    void waitText(String text, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!d.texts().contains(text)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no \"" + text + "\" in " + d.texts());
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            d.idle(50);
        }
    }

    /** An agency owned by the logged-in user, seeded before Me loads the role. */
    State.Agency ownAgency() throws Exception {
        d.toMain();
        return d.server.state().createAgency(me().id, "My Agency");
    }

    void openAgencyHome() throws Exception {
        d.tap("rlMine"); d.idle(800);
        d.tap("tv_agency");
        d.until("AgencyInfoActivity", 8000);
        d.idle(800);
        home = d.screen;
    }

    void backTo(ActivityController<? extends android.app.Activity> under) throws Exception {
        if (!d.activity().isFinishing()) d.activity().finish();
        d.screen.pause().stop().destroy();
        d.screen = under;
        under.resume();
        d.idle(500);
    }

    /** Job 57. A user without an agency finds one by its id, joins it and signs: the owner has the application. */
    @Test public void job57_findJoinAndSign() throws Exception {
        State.User owner = d.server.state().createAccount("Owner", "M", "pw123456");
        State.Agency g = d.server.state().createAgency(owner.id, "Star Agency");
        tapAgency();
        d.until("ApplyAgencyActivity", 8000);                  // the server says: no agency (100011)
        ((EditText) d.view("ed_voice_room_apply_agency_search")).setText(g.id);
        d.touch("tv_voice_room_apply_agency_search");
        d.until("JoinAgencyActivity", 8000);
        assertTrue(d.texts().contains("Star Agency"));
        d.tap("tv_voice_room_join_agency_commit");
        d.until("AgencySignCeremonyActivity", 8000);
        d.idle(800);
        d.tap("tv_enter");                                     // the anchor-sign step's button
        d.idle(1200);
        assertEquals(1, g.applies.size());
        assertEquals(me().id, g.applies.get(0)[1]);
        assertEquals("JOIN", g.applies.get(0)[2]);
        assertEquals("0", g.applies.get(0)[3]);               // waiting for the owner
        assertTrue(d.view("tv_wait_enter") != null);          // the second step (waiting) is shown
        assertTrue(d.server.state().notices.stream().anyMatch(n -> n.userId.equals(owner.id)));
    }

    /** Job 57, rules: an unknown agency id finds nothing; a second application to the same agency is refused. */
    @Test public void job57_unknownIdAndSecondApplicationRefused() throws Exception {
        State.User owner = d.server.state().createAccount("Owner", "M", "pw123456");
        State.Agency g = d.server.state().createAgency(owner.id, "Star Agency");
        tapAgency();
        d.until("ApplyAgencyActivity", 8000);
        ((EditText) d.view("ed_voice_room_apply_agency_search")).setText("999999");
        d.touch("tv_voice_room_apply_agency_search");
        d.idle(1000);
        assertEquals("ApplyAgencyActivity", d.activity().getClass().getSimpleName());
        assertEquals("Agency search error", String.valueOf(ShadowToast.getTextOfLatestToast()));
        g.applies.add(new String[]{"77", me().id, "JOIN", "0", String.valueOf(System.currentTimeMillis()), "1"});
        ((EditText) d.view("ed_voice_room_apply_agency_search")).setText(g.id);
        d.touch("tv_voice_room_apply_agency_search");
        d.until("JoinAgencyActivity", 8000);
        d.tap("tv_voice_room_join_agency_commit");
        d.idle(1000);
        assertEquals("JoinAgencyActivity", d.activity().getClass().getSimpleName());
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip != null && tip.isShowing());
        assertEquals("already applied", ((android.widget.TextView) tip.findViewById(d.id("tvMessage"))).getText().toString());
        assertEquals(1, g.applies.size());
    }

    /** Job 57. Creating an agency: with no application the app opens the operators' creation form; with one
     *  waiting (as the form files it) the same button opens its review progress. */
    @Test public void job57_createAgencyFormThenProgress() throws Exception {
        tapAgency();
        d.until("ApplyAgencyActivity", 8000);
        ActivityController<? extends android.app.Activity> apply = d.screen;
        d.touch("tv_voice_room_apply_agency_create");
        d.until("H5WebActivity", 8000);
        assertEquals(d.server.h5InappUrl() + "business/#/create-guild", d.activity().getIntent().getStringExtra("url"));
        backTo(apply);
        me().agencyApplication = "PENDING";
        d.touch("tv_voice_room_apply_agency_create");
        d.until("H5WebActivity", 8000);
        assertEquals(d.server.h5InappUrl() + "business/#/review-progress", d.activity().getIntent().getStringExtra("url"));
    }

    /** Job 58. The owner's agency home shows the agency; editing its name and introduction is stored. */
    @Test public void job58_agencyHomeAndEdit() throws Exception {
        State.Agency g = ownAgency();
        openAgencyHome();
        waitText("My Agency", 5000);
        assertTrue(d.texts().contains("ID: " + g.id));
        d.tap("ib_voice_room_agency_info_edit");
        d.until("AgencyEditActivity", 5000);
        ((EditText) d.view("ed_voice_room_agency_edit_agency_name")).setText("Moon Agency");
        ((EditText) d.view("ed_voice_room_agency_edit_agency_introduction")).setText("We sing at night");
        d.tap("tv_voice_room_agency_edit_agency_save");
        d.idle(1500);
        assertEquals("Moon Agency", g.name);
        assertEquals("We sing at night", g.introduce);
        assertTrue(d.activity().isFinishing());
        backTo(home);
        waitText("Moon Agency", 5000);
    }

    /** Job 58, branch: a plain member cannot edit, and asks to leave from the agency settings. */
    @Test public void job58_memberAsksToLeave() throws Exception {
        State.User owner = d.server.state().createAccount("Owner", "M", "pw123456");
        State.Agency g = d.server.state().createAgency(owner.id, "Star Agency");
        d.toMain();
        State.User u = me();
        u.guildId = g.id; u.guildRole = "NORMAL"; g.members.add(u.id);
        openAgencyHome();
        assertFalse(d.view("ib_voice_room_agency_info_edit").isShown());
        d.tap("ib_voice_room_agency_info_settings");
        d.until("AgencySettingsActivity", 5000);
        d.tap("tv_voice_room_agency_settings_exit");
        d.idle(300);                                           // the dialog is laid out
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(d.id("tvConfirm")).performClick();
        d.until("MainActivity", 8000);
        assertEquals(1, g.applies.size());
        assertEquals("EXIT", g.applies.get(0)[2]);
        assertEquals(u.id, g.applies.get(0)[1]);
    }

    /** Job 59. The owner approves a join application on the review screen; the new member is in the members list. */
    @Test public void job59_ownerApprovesAndMemberAppears() throws Exception {
        State.Agency g = ownAgency();
        State.User fan = d.server.state().createAccount("Fan", "F", "pw123456");
        g.applies.add(new String[]{"501", fan.id, "JOIN", "0", String.valueOf(System.currentTimeMillis()), "1"});
        openAgencyHome();
        d.tap("ib_voice_room_agency_info_notify");
        d.until("AgencyReviewActivity", 8000);
        waitText("Fan", 5000);
        d.tap("img_voice_room_agency_review_agree");
        d.idle(1200);
        assertEquals(g.id, fan.guildId);
        assertTrue(g.members.contains(fan.id));
        assertFalse(d.texts().contains("Fan"));                               // the row is gone
        backTo(home);
        d.tap("ll_agency_more_features_members");
        d.until("AgencyMembersActivity", 8000);
        waitText("Start User", 5000);                                        // the owner heads the list
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) d.view("rv_voice_room_agency_members");
        for (int i = 0; i < list.getAdapter().getItemCount() && !d.texts().contains("Fan"); i++) {
            list.scrollToPosition(i);                                        // the rows under the header
            d.idle(300);
        }
        waitText("Fan", 5000);
    }

    /** Job 60. Agencies ranked by their members' gift income, then the agency's anchors; the rules open in a dialog. */
    @Test public void job60_agencyAndAnchorRankings() throws Exception {
        State.Agency g = ownAgency();
        State.User owner = me();
        State.User rivalOwner = d.server.state().createAccount("Rival Boss", "M", "pw123456");
        d.server.state().createAgency(rivalOwner.id, "Rival Agency");
        State.User fan = d.server.state().createAccount("Fan", "F", "pw123456");
        d.server.state().giftTxs.add(new State.GiftTx(fan.id, owner.id, null, "1", 1, 500));
        d.server.state().giftTxs.add(new State.GiftTx(fan.id, rivalOwner.id, null, "1", 1, 200));
        openAgencyHome();
        d.tap("cl_agency_ranking");
        d.until("AgencyRankingActivity", 8000);
        waitText("My Agency", 5000);
        waitText("Rival Agency", 5000);
        d.tap("iv_rule");
        d.idle(500);
        assertTrue(((androidx.fragment.app.FragmentActivity) d.activity()).getSupportFragmentManager()
                .findFragmentByTag("AgencyRankRuleFloatDialog") != null);
        backTo(home);
        d.tap("cl_anchor_ranking");
        d.until("AgencyAnchorRankingActivity", 8000);
        waitText("Start User", 5000);
        waitText("250", 5000);                                  // the diamonds of the 500-gold gift (rate 0.5)
    }

    /** Opens the salary withdrawal screen from the agency home and types an amount on its first (gold) page. */
    void withdrawOnGoldPage(String amount) throws Exception {
        openAgencyHome();
        d.tap("ll_agency_more_features_salary_withdrawal");
        d.until("WithdrawSalaryMethodSettingActivity", 8000);
        d.idle(800);
        ((EditText) d.view("et_salary_amount")).setText(amount);
        d.tap("tv_confirm");
        d.idle(1200);
    }

    /** Job 62. A member's salary is withdrawn into gold: the page shows its rules, the check, the confirm dialog, the
     *  server's balances after; with no extra income held, no extra-income tips; the members' diamond earnings list. */
    @Test public void job62_salaryWithdrawal() throws Exception {
        State.Agency g = ownAgency();
        State.User u = me();
        long gold = u.gold;
        d.server.state().rec(u.id, "SALARY", 1000, "Settlement", "SETTLEMENT", g.id);
        withdrawOnGoldPage("300");
        assertEquals(android.view.View.VISIBLE, d.view("tv_salary_extraction_rules").getVisibility());  // the rules, as a balance can be withdrawn
        assertTrue(((androidx.fragment.app.FragmentActivity) d.activity()).getSupportFragmentManager().findFragmentByTag("withdrawCashTips") == null);
        androidx.fragment.app.DialogFragment confirm = null;
        for (androidx.fragment.app.Fragment page : ((androidx.fragment.app.FragmentActivity) d.activity()).getSupportFragmentManager().getFragments()) {
            androidx.fragment.app.Fragment f = page.getChildFragmentManager().findFragmentByTag("/module_lantaren/dialog/withdraw_confirm_dialog");
            if (f != null) confirm = (androidx.fragment.app.DialogFragment) f;
        }
        assertTrue("the confirm dialog is shown", confirm != null);
        confirm.getDialog().findViewById(d.id("tvConfirm")).performClick();
        d.idle(1200);
        assertEquals(700, d.server.state().records.stream().filter(x -> x.userId.equals(u.id) && x.currency.equals("SALARY"))
                .mapToLong(x -> x.amount).sum());
        assertEquals(gold + 300, u.gold);
        u.diamond = 250;                                        // the members' diamond earnings, as a route naming the agency opens them
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_lantaren/activity/agency_diamond_earnings")
                .withString("agencyId", g.id).navigation();
        d.until("AgencyDiamondEarningsActivity", 8000);
        waitText("ID: " + u.id, 5000);
        assertTrue(d.texts().toString(), d.texts().contains(u.nickname) && d.texts().contains("250"));
    }

    /** Job 62, rule: a withdrawal above the salary balance is refused with the server's message; nothing is taken. */
    @Test public void job62_withdrawalAboveBalanceRefused() throws Exception {
        State.Agency g = ownAgency();
        State.User u = me();
        d.server.state().rec(u.id, "SALARY", 1000, "Settlement", "SETTLEMENT", g.id);
        withdrawOnGoldPage("2000");
        assertEquals("balance too low", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, d.server.state().records.stream().filter(x -> x.userId.equals(u.id) && x.currency.equals("SALARY"))
                .mapToLong(x -> x.amount).sum());
    }

    /** Job 61. The owner's salary history lists the agency's settlements the server holds; the member data opens
     *  on its first tab, the members' figures with their policy and health, whose detail opens from the row. */
    @Test public void job61_settlementHistoryAndMemberData() throws Exception {
        State.Agency g = ownAgency();
        State.User owner = me();
        d.server.state().rec(owner.id, "SALARY", 800, "Settlement", "SETTLEMENT", g.id);
        State.User fan = d.server.state().createAccount("Fan", "F", "pw123456");
        d.server.state().giftTxs.add(new State.GiftTx(fan.id, owner.id, null, "1", 1, 500));   // diamonds this week, none the week before
        openAgencyHome();
        d.tap("ll_agency_more_features_salary_history");
        d.until("AgencySettlementMasterRecordActivity", 8000);
        waitText("800$", 5000);                                 // all hosts' salary and the agency total of that settlement
        backTo(home);
        d.tap("cl_voice_room_agency_info_diamond");
        d.until("AgencyMemberDataDetailManagerActivity", 8000);
        d.idle(800);
        androidx.fragment.app.Fragment tab = ((androidx.fragment.app.FragmentActivity) d.activity()).getSupportFragmentManager()
                .findFragmentById(d.id("vp_data"));
        assertTrue(String.valueOf(tab), tab instanceof com.lantaren.ui.fragment.agency.memberData.AgencyMemberMasterDataDetailFragment);
        waitText("ID: " + owner.id, 5000);                      // the owner's row: name, salary settled this month, host tag
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.contains(owner.nickname) && texts.contains("800$") && texts.contains("Guild master"));
        assertTrue(texts.toString(), texts.contains("Agency two weeks policy") && texts.contains(" Fine"));  // COMMON, one week of two
        d.tap("health_level");
        d.until("AgencyTwoWeeksPolicyAnchorHealthDetailActivity", 8000);
        waitText("Fine", 5000);
    }
}
