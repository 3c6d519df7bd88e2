package discover;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The PK ranking's rewards and last week's first (the fragments its layout places). */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class PkRankingMoreJobsTest extends DiscoverBase {

    /** Job 14. The PK ranking from the home header shows the rewards the operators set for the day's wealth list; no PK gifts last week, so no first of last week. */
    @Test
    public void job14_pkRankingShowsTheDaysRewardsAndNoLastWeekFirst() throws Exception {
        List<String[]> rewards = d.server.state().pkRewards;
        rewards.add(new String[]{"WEALTH", "DAY", "No. 1", "Rose", "99", "", "2"});
        rewards.add(new String[]{"WEALTH", "DAY", "No. 1", "Gold Frame", "7", "", "1"});
        rewards.add(new String[]{"WEALTH", "DAY", "No. 1", "Crown", "1", "", "2"});
        rewards.add(new String[]{"WEALTH", "WEEK", "No. 1", "Castle", "1", "", "2"});
        openPkRanking("Ann First");
        waitFor("the rewards", () -> under("fl_pk_ranking_reward_list").contains("Rose*99"));
        assertEquals(List.of("No. 1", "Rose*99", "Day: Gold Frame*7", "Crown*1"), under("fl_pk_ranking_reward_list"));
        assertFalse("no first of last week", d.view("tv_pk_ranking_last_week_top_nike").isShown());
    }

    private List<String> under(String id) {
        List<String> out = new ArrayList<>();
        View v = d.view(id);
        if (v != null) StartDriver.collectTexts(v, out);
        return out;
    }
}
