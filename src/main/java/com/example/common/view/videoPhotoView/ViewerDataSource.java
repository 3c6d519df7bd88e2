/*
 * Supplies the viewer with a list of VideoPhotoViewBean items. Requests for more items are
 * answered by posting a CpRankingClickListener that gets the callback, a list and a flag:
 * pendingItems with 0 for loadNext, and cachedItems with 1 for loadPrevious.
 */
package com.example.common.view.videoPhotoView;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import viewer.ViewerDataProvider;
import viewer.ViewerItem;

public final class ViewerDataSource implements ViewerDataProvider {
    public final ArrayList cachedItems;
    public boolean enabled;
    public final List<VideoPhotoViewBean> items;
    public boolean loaded;
    public final ArrayList pendingItems;

    public ViewerDataSource(List items, ArrayList cachedItems, ArrayList pendingItems) {
        this.items = items;
        this.cachedItems = cachedItems;
        this.pendingItems = pendingItems;
    }

    @Override
    public final void onListUpdated(List<? extends ViewerItem> list, ViewerItem item) {
    }

    @Override
    public final void loadNext(Function1 callback) {
        // new Handler() binds to the calling thread's Looper, so the callback runs later on that
        // thread, not inside loadNext; a thread without a Looper throws.
        new Handler().postDelayed(new CpRankingClickListener(this, callback, this.pendingItems, 0), 0L);
    }

    @Override
    public final List<ViewerItem> getItems() {
        // The list is cast, not copied, so the viewer sees later changes to items.
        return (List<ViewerItem>) (List) this.items;
    }

    @Override
    public final void loadPrevious(Function1 callback) {
        new Handler().postDelayed(new CpRankingClickListener(this, callback, this.cachedItems, 1), 0L);
    }
}
