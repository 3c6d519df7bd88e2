/*
 * Drives the room owner's seat-card operations through the app's own taps and checks each one
 * against the test server's room state, with roomOperation finding an operation's row in the
 * card's adapter by its enum and tapping that row.
 */
package roomtools;

import androidx.recyclerview.widget.RecyclerView;

import com.lantaren.ui.dialog.lantaren.LantaRenCardDialog;
import com.lantaren.ui.dialog.lantaren.LantaRenCardDialog.UserRoomOperateListBean.UserCardRoomOperateEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import room.RoomBase;
import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The user card's clear charm and kick out (job 22). */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class RoomVoiceJobsTest extends RoomBase {

    /** Job 22. As the room's owner, on a seated member's card: "clear charm" clears their charm on the server,
     *  "kick out" puts them out of the room. */
    @Test public void job22_ownerClearsCharmAndKicksOutFromTheCard() throws Exception {
        State.User guest = otherUser("Charm Guest");
        mainActivity = d.toMain();
        String roomId = myRoom("Owner Room");
        // The guest enters and takes seat 1 with their own token before the owner enters, so the
        // owner's room loads with the guest already seated.
        call(guest.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(guest.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "1");
        // Seeding 520 before entering lets the seat show it on first load; the check below proves
        // it shows, so the later "no longer shows 520" check means something.
        room(roomId).charm.put(guest.id, 520L);
        enterMyRoom();
        assertTrue(seatTexts(1).toString(), seatTexts(1).contains("520"));

        roomOperation(1, UserCardRoomOperateEnum.USER_CARD_ROOM_OPERATE_CLEAR_DIAMONDS);
        // A cleared charm is removed from the map, not set to zero, so the check is for null.
        assertNull("the server cleared the member's charm", room(roomId).charm.get(guest.id));
        assertEquals(d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_text_clear_success), ShadowToast.getTextOfLatestToast());
        assertFalse("the seat no longer shows it: " + seatTexts(1), seatTexts(1).contains("520"));

        roomOperation(1, UserCardRoomOperateEnum.USER_CARD_ROOM_OPERATE_MIC_EXIT);
        // Kick out is checked twice, for the member's room presence and for seat 1, since leaving
        // the room should free the seat as well.
        assertFalse("the member is out of the room", room(roomId).online.contains(guest.id));
        assertNull("and off the seat", room(roomId).seats.get(1).userId);
    }

    /** Taps the seat's member, then the card's room operation; fails unless the card offers it. */
    void roomOperation(int seat, UserCardRoomOperateEnum operation) throws Exception {
        tapSeat(seat);
        idle(1000);
        LantaRenCardDialog card = (LantaRenCardDialog) dialog("LantaRenCardDialog");
        assertNotNull("the member's card opens", card);
        RecyclerView list = (RecyclerView) in(card, "rv_user_mic_operate_list");
        // -1 means not offered; the loop keeps the last matching index, and that adapter index is
        // also the row's position in the list.
        int at = -1;
        for (int i = 0; i < card.getMicUserRoomOperateAdapter().getItems().size(); i++)
            if (card.getMicUserRoomOperateAdapter().getItems().get(i).getTypeEnum() == operation) at = i;
        assertTrue("the card offers " + operation, at >= 0);
        list.getLayoutManager().findViewByPosition(at).performClick();
        idle(1500);
        // The card must close after each operation, so the next roomOperation call finds a newly
        // opened card and not the old one.
        assertNull("the card closes", dialog("LantaRenCardDialog"));
    }
}
