package discover;

import android.graphics.Rect;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 8, job 15: the people lists of the Rooms tab (all, online, followings); issue 14, job 56: greeting needs verification. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class PeopleJobsTest extends DiscoverBase {

    /** Job 15. All lists every other user, Online the men, Followings the followed users who are in a room. */
    @Test
    public void job15_peopleListsShowTheServersUsers() throws Exception {
        b.user("Ann Lists", "F");
        b.user("Bob Lists", "M");
        State.User carl = b.user("Carl Lists", "M");
        b.enter(carl, b.room(carl, "Carl Room"));
        d.toMain();
        me().following.add(carl.id);

        openTab(2);
        waitFor("all users", () -> names().containsAll(List.of("Ann Lists", "Bob Lists", "Carl Lists")));
        openTab(3);
        pull(); // the online page loads on a visibility hint, which the home's ViewPager2 never gives, or on a pull
        waitFor("the men", () -> names().containsAll(List.of("Bob Lists", "Carl Lists")));
        assertTrue(names().toString(), !names().contains("Ann Lists"));
        openTab(4);
        waitFor("the followed user in a room", () -> names().equals(List.of("Carl Lists")));
    }

    /** The Rooms tab's tab i (2 all, 3 online, 4 followings). */
    private void openTab(int i) {
        ((TabLayout) d.view("tb_main_voice_room")).getTabAt(i).select();
        pass(800);
    }

    /** Pulls the shown people list down, as a user refreshes it. */
    private void pull() {
        for (View v : Views.all(d.root(), d.id("rvUserList"))) {
            View list = (View) v.getParent().getParent();
            if (list.getGlobalVisibleRect(new Rect())) ((SmartRefreshLayout) list).autoRefresh();
        }
        pass(1500);
    }

    private List<String> names() {
        return listed("rvUserList", "tvNike");
    }
}
