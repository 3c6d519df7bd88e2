package room;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantaren.ui.dialog.lantaren.LantaRenCardDialog;
import com.lantaren.ui.dialog.lucky_bag.SendLuckyBagDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sending a lucky bag from the room's gift dialog, and bags sent while a member is in the room. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class LuckyBagJobsTest extends RoomBase {

    /** Job 21. The gift dialog's lucky-bag cell opens the send dialog; a coin bag sent from it takes its coins
     *  from me on the server, joins the room's floating bag, and another member grabs a share. */
    @Test public void job21_sendALuckyBagFromTheGiftDialog() throws Exception {
        State.User host = otherUser("Bag Sender Host");
        String roomId = seatedHostRoom(host, "Send Bag Room");
        enterFromList("Send Bag Room");
        me().gold = 5000;
        assertTrue("no bag yet", !d.view("cl_lucky_bag").isShown());

        SendLuckyBagDialog send = openSendDialog();
        View coins = send.getSendLuckyBagFragment().coinFragment.getView();
        coins.findViewById(d.id("tv_send_lucky_bag")).performClick();
        idle(2000);

        assertEquals("the bag's coins left my wallet", 4000, me().gold);
        State.LuckyBag bag = d.server.state().luckyBags.values().iterator().next();
        assertEquals(roomId, bag.roomId);
        assertEquals(me().id, bag.fromId);
        assertEquals(1000, bag.gold);
        assertEquals(5, bag.num);
        assertNull("the send dialog closed", dialog("SendLuckyBagDialog"));
        assertTrue("the room's floating bag shows it", d.view("cl_lucky_bag").isShown());

        call(host.token, "voice-room/luckyBag/takeGiftLuckyBag", "txId", bag.txId, "roomId", roomId);
        assertEquals("the member's share", Long.valueOf(200), bag.takers.get(host.id));
        assertEquals(200, host.gold);
    }

    /** Job 21, the join: a bag another member sends while I am in the room joins the floating bag, and I open it. */
    @Test public void job21_bagSentWhileInTheRoomCanBeOpened() throws Exception {
        State.User host = otherUser("Late Bag Host");
        String roomId = seatedHostRoom(host, "Late Bag Room");
        enterFromList("Late Bag Room");
        assertTrue("no bag yet", !d.view("cl_lucky_bag").isShown());
        d.server.state().credit(host.id, 1000);
        call(host.token, "voice-room/luckyBag/sendGiftLuckyBag", "roomId", roomId, "luckBagType", "GOLD", "gearValue", "1000", "luckBagNum", "2");
        idle(2000);
        View bag = d.view("cl_lucky_bag");
        assertTrue("the floating bag shows the new bag", bag.isShown());
        bag.performClick();
        idle(1000);
        DialogFragment open = dialog("OpenLuckBagDialog");
        assertNotNull("its open dialog shows", open);
        in(open, "tv_open_luck_bag").performClick();
        idle(1500);
        assertEquals("my share", 500, me().gold);
    }

    /** Job 21, the rule: too few coins for the bag. The server refuses, nothing leaves my wallet, and the
     *  room offers a recharge (to a user who never recharged, the first-charge offer). */
    @Test public void job21_tooFewCoinsOffersARecharge() throws Exception {
        State.User host = otherUser("Poor Bag Host");
        seatedHostRoom(host, "Poor Bag Room");
        enterFromList("Poor Bag Room");
        me().gold = 300;
        SendLuckyBagDialog send = openSendDialog();
        send.getSendLuckyBagFragment().coinFragment.getView().findViewById(d.id("tv_send_lucky_bag")).performClick();
        idle(2000);
        assertEquals("nothing taken", 300, me().gold);
        assertTrue("no bag made", d.server.state().luckyBags.isEmpty());
        assertNotNull("a new user is offered the first recharge", dialog("FirstChargeDialog"));
    }

    /** The seated host's card offers a gift; the gift dialog's lucky-bag cell opens the send dialog. */
    SendLuckyBagDialog openSendDialog() throws Exception {
        DialogFragment gifts = openGiftDialogFor(0);
        View cell = luckyBagCell(gifts.getDialog().getWindow().getDecorView());
        assertNotNull("the gift list offers a lucky bag", cell);
        cell.performClick();
        idle(1500);
        SendLuckyBagDialog send = (SendLuckyBagDialog) dialog("SendLuckyBagDialog");
        assertNotNull("the send dialog opens", send);
        return send;
    }

    /** The view of a cell that takes taps (the cell's layout inside its holder's frame). */
    static View tappable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = tappable(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }

    static View luckyBagCell(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++)
                if (rv.getChildViewHolder(rv.getChildAt(i)) instanceof com.lantaren.ui.adapter.lantarenGift.LuckGiftViewHolder) return tappable(rv.getChildAt(i));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = luckyBagCell(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }
}
