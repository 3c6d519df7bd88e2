package com.lantaren.ui.fragment.mainlist;

import android.view.View;

import com.example.common.basemvvm.AppRouter;

import java.util.List;

public final class RankingClickListener implements View.OnClickListener {
    public final int index;
    public final MainLantaRenRankingEnterChildPage page;

    public RankingClickListener(MainLantaRenRankingEnterChildPage page, int i) {
        this.index = i;
        this.page = page;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        MainLantaRenRankingEnterChildPage page = this.page;
        // Index 0 passes the configured rank type, the ranking route and "type" to navigateWithInt. Any
        // other index opens the PK route when config.isPk, otherwise the CP route.
        switch (i) {
            case 0:
                List<MainLantaRenRankingEnterChildPage.RankingCarouselType> carouselTypes = MainLantaRenRankingEnterChildPage.carouselTypes;
                com.netease.nimlib.m.ScreenHelpers.navigateWithInt(page.getConfig().getRankType(), "/module_main/activity/ranking", "type");
                return;
            default:
                List<MainLantaRenRankingEnterChildPage.RankingCarouselType> carouselTypes2 = MainLantaRenRankingEnterChildPage.carouselTypes;
                AppRouter.navigate(page.getConfig().isPk() ? "/module_main/activity/pk_ranking" : "/module_main/activity/cp_ranking");
                return;
        }
    }
}
