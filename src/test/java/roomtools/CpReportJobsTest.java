package roomtools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import room.RoomBase;
import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, jobs 29 and 31: the chat report page with its pictures, and the CP relationship from the
 *  proposal in a CP room to its release. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class CpReportJobsTest extends RoomBase {
    /** The IM login's account prefix: a user's IM account is it followed by the user id. */
    static final String IM = "sawtna";

    // ---------- job 29: the chat report page ----------

    /** From the Chat tab to the report page of the peer: the chat, its settings, "report". */
    Activity openReportPage(State.User peer) throws Exception {
        mainActivity = d.toMain();
        NIMClient.deliver(new NimUserInfo(IM + peer.id, peer.nickname, "", "{}"));
        d.tap("rlChar");
        idle(800);
        IMMessageImpl m = (IMMessageImpl) MessageBuilder.createTextMessage(IM + me().id, SessionTypeEnum.P2P, "hello there");
        m.setFromAccount(IM + peer.id);
        assertTrue(NIMClient.deliver(m));
        idle(800);
        ((RecyclerView) d.view("rvMessageList")).getChildAt(1).performClick(); // row 0 is the notices header
        until("Chatp2pActivity", 8000);
        idle(1000);
        d.tap("iv_chat_more");
        until("ChatUserSettingActivity", 8000);
        idle(1000);
        d.tap("tv_report");
        Activity report = until("ChatReportActivity", 8000);
        idle(1000);
        return report;
    }

    /** A PNG file as the system photo picker hands it back. */
    static Uri png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888);
        try (OutputStream o = new java.io.FileOutputStream(f)) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
        return Uri.fromFile(f);
    }

    View pictureRow(int i) {
        RecyclerView rv = (RecyclerView) d.view("rv_pic");
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 200);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** Job 29. The report page of a chat peer: a reason written, two pictures picked through the photo picker
     *  come back to the page, and "submit" uploads them and records the report with its pictures. */
    @Test public void job29_chatReportWithPictures() throws Exception {
        State.User peer = otherUser("Rude Peer");
        Activity page = openReportPage(peer);
        ((EditText) d.view("edt_reason")).setText("insults in the chat");
        assertTrue("a reason written: submit is on", d.view("tv_submit").isEnabled());

        pictureRow(0).findViewById(d.id("iv_pic")).performClick(); // the "add" entry
        idle(300);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the photo picker opened", pick);
        Intent picked = new Intent().setData(png("shot1.png"));
        picked.setClipData(new android.content.ClipData("pics", new String[]{"image/png"}, new android.content.ClipData.Item(png("shot1.png"))));
        picked.getClipData().addItem(new android.content.ClipData.Item(png("shot2.png")));
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        for (int i = 0; i < 50 && ((RecyclerView) d.view("rv_pic")).getAdapter().getItemCount() < 3; i++) idle(100);
        RecyclerView pics = (RecyclerView) d.view("rv_pic");
        assertEquals("two pictures and the add entry", 3, pics.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pictureRow(0).findViewById(d.id("iv_delete")).getVisibility());

        d.tap("tv_submit");
        for (int i = 0; i < 50 && d.server.state().reports.isEmpty(); i++) idle(100);
        idle(500);
        assertEquals(1, d.server.state().reports.size());
        String[] sent = d.server.state().reports.get(0);
        assertEquals(me().id, sent[0]);
        assertEquals(peer.id, sent[1]);
        assertEquals("insults in the chat", sent[2]);
        String[] files = sent[4].split(",");
        assertEquals("the report carries its two pictures: " + sent[4], 2, files.length);
        for (String url : files) {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            assertEquals("the picture was uploaded: " + url, 200, c.getResponseCode());
            assertTrue(url, url.endsWith(".png"));
        }
        assertTrue("the page closes", page.isFinishing());
    }

    /** Job 29, the harmless mistake: with no reason written submit stays off; a tap anyway is refused with
     *  "please fill in" and reports nothing. */
    @Test public void job29_noReasonReportsNothing() throws Exception {
        Activity page = openReportPage(otherUser("Quiet Peer"));
        ((EditText) d.view("edt_reason")).setText("");
        assertFalse("no reason: submit is off", d.view("tv_submit").isEnabled());
        d.view("tv_submit").performClick();
        idle(1000);
        assertEquals(page.getString(com.emicaluclator.loancalculations.R.string.text_please_fill_in), ShadowToast.getTextOfLatestToast());
        assertTrue(d.server.state().reports.isEmpty());
        assertFalse(page.isFinishing());
    }
}
