package gifts;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lantaren.ui.fragment.giftDialog.LantaRenGiftCustomFragment;
import com.lantaren.ui.fragment.giftDialog.LantaRenGiftWeekFragment;
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.GiftDialogViewModel;
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.ValentinesBannerDetailCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import app.model2.ApiResponse;
import model.CpBoxInfo;
import room.RoomBase;
import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The gift dialog's top panel for a custom gift and for the week's star gift. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class GiftPanelsJobsTest extends RoomBase {

    /** The Custom tab's gift, chosen, shows the CUSTOM panel: the gift's custom name and, in its title, the gift's name. */
    @Test public void customGiftShowsTheCustomPanel() throws Exception {
        State.User host = otherUser("Custom Host");
        seatedHostRoom(host, "Custom Room");
        enterFromList("Custom Room");
        DialogFragment gifts = openGiftDialogFor(0);
        pickGift(gifts, "Custom", "Name Crown");
        idle(500);

        assertTrue("the CUSTOM panel shows", panel(gifts) instanceof LantaRenGiftCustomFragment && panel(gifts).getView().isShown());
        assertEquals("Golden Star", ((TextView) in(gifts, "tv_gift_desc")).getText().toString());
        String title = ((TextView) in(gifts, "tv_gift_user_name")).getText().toString();
        assertTrue(title, title.contains("Golden Star") && title.contains("Name Crown"));
    }

    /** The Crown is the week's star gift: the one who received the most of it this week is its star. Chosen, it
     *  shows the WEEK panel with the star's name; its GO opens the week-star page. */
    @Test public void weekStarGiftShowsTheWeekPanel() throws Exception {
        State.User host = otherUser("Star Host");
        String roomId = seatedHostRoom(host, "Star Room");
        State.User fan = otherUser("Star Fan");
        fan.gold = 99;
        call(fan.token, "gift/send/gift", "giftId", "3", "recvUserIdList", host.id, "roomId", roomId);
        enterFromList("Star Room");
        DialogFragment gifts = openGiftDialogFor(0);
        tapGift(gifts.getDialog().getWindow().getDecorView(), "Crown");
        idle(500);

        assertTrue("the WEEK panel shows", panel(gifts) instanceof LantaRenGiftWeekFragment && panel(gifts).getView().isShown());
        assertEquals("Star Host", ((TextView) in(gifts, "tv_name")).getText().toString());
        in(gifts, "tv_gift_name").performClick();
        Intent page = d.nextStarted("H5WebActivity", 5_000);
        assertNotNull("the week-star page opens", page);
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/weekly-star/index.html"));
    }

    /** The Valentine's banner detail, once loaded, goes to the gift dialog's view model, whose gifts the top banner shows. */
    @Test public void valentinesBannerDetailReachesTheTopBanner() {
        GiftDialogViewModel viewModel = new GiftDialogViewModel();
        CpBoxInfo detail = new CpBoxInfo();
        ApiResponse<CpBoxInfo> response = new ApiResponse<>();
        response.setData(detail);
        new ValentinesBannerDetailCallback(viewModel).invoke(response);
        assertSame(detail, viewModel.getGifts().getValue());
    }

    private Fragment panel(DialogFragment gifts) {
        return gifts.getChildFragmentManager().findFragmentById(d.id("fl_gift_dialog"));
    }
}
