/*
 * Seeds the fake server's activity list, opens the Games tab from the main screen, selects its
 * second tab and checks the events list built from the server's reply. With two events, tapping
 * the second row must start the web screen with that event's URL as its "url" extra. With none,
 * the list must show its empty image while its adapter holds no data.
 */
package discover;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The events list of the Games tab; an event opens its web page. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class EventsJobsTest extends DiscoverBase {

    /** Job 13. The events tab lists the events the operators publish; tapping one opens its page. */
    @Test
    public void job13_eventsListOpensEventPage() throws Exception {
        long now = System.currentTimeMillis();
        String url = d.server.h5InappUrl() + "event/";
        // Spring started 3,600,000 ms (one hour) ago and ends 86,400,000 ms (one day) from now;
        // Summer starts now and ends two days from now.
        d.server.state().activities.add(new State.Activity("1", "Spring Event", "", url + "spring", now - 3_600_000L, now + 86_400_000L));
        d.server.state().activities.add(new State.Activity("2", "Summer Event", "", url + "summer", now, now + 2 * 86_400_000L));
        d.toMain();
        d.tap("rlMainGame");
        pass(500);
        ((TabLayout) d.view("discover_tab")).getTabAt(1).select();
        // Both the adapter count and the laid-out child count must reach 2, because getChildAt(1)
        // below needs the second row on screen.
        waitFor("both events", () -> events() != null && events().getAdapter().getItemCount() == 2 && events().getChildCount() == 2);

        // Taps the first clickable view inside the second row, or the row itself if none; the
        // assertion expects that row to be Summer.
        View second = Views.firstClickable(events().getChildAt(1));
        (second != null ? second : events().getChildAt(1)).performClick();
        Intent web = d.nextStarted("H5WebActivity", 10_000);
        assertNotNull("the event page opens", web);
        assertEquals(url + "summer", web.getStringExtra("url"));
    }

    /** With no events published, the events tab shows its empty mark and no rows. */
    @Test
    public void job13_noEventsShowsEmptyMark() throws Exception {
        d.toMain();
        d.tap("rlMainGame");
        pass(500);
        ((TabLayout) d.view("discover_tab")).getTabAt(1).select();
        // Waits until at least one empty-mark image exists inside the list.
        waitFor("the empty mark", () -> events() != null && !Views.all(events(), d.id("imgEmpty")).isEmpty());
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) events().getAdapter()).getData().size());
    }

    /**
     * May be null before the tab loads, which is why the wait conditions check it first.
     */
    private RecyclerView events() {
        return (RecyclerView) d.view("game_main_activities");
    }
}
