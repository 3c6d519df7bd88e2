package discover;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;

/** What the first Discover tests left unreached: the PK ranking's top three (job 14). */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class DiscoverMoreJobsTest extends DiscoverBase {

    /** Job 14. The PK ranking from the home header: the first three senders of gifts during PKs head it, the fourth is listed below. */
    @Test
    public void job14_pkRankingShowsTopThreeAboveTheRest() throws Exception {
        openPkRanking("Ann First", "Bob Second", "Cid Third", "Dan Fourth"); // 40, 30, 20, 10
        waitFor("the top three", () -> "Cid Third".equals(text("tv_pk_ranking_top_list_top3_nike")));
        assertEquals(List.of("Ann First", "40", "Bob Second", "30", "Cid Third", "20"),
                List.of(text("tv_pk_ranking_top_list_top1_nike"), text("tv_pk_ranking_top_list_top1_number"),
                        text("tv_pk_ranking_top_list_top2_nike"), text("tv_pk_ranking_top_list_top2_number"),
                        text("tv_pk_ranking_top_list_top3_nike"), text("tv_pk_ranking_top_list_top3_number")));
        assertEquals("the rest below", List.of("Dan Fourth"), listed("rv_pk_ranking_list", "tv_pk_ranking_list_nike"));
    }

    private String text(String id) {
        View v = d.view(id);
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : null;
    }
}
