// Stand-in for BaseRecyclerViewAdapterHelper v2's com.chad.library.adapter.base.loadmore.LoadMoreView, written
// from the app's calls: the load-more row's status (1 = loading, 2 = failed, as the app sets and reads it).
package com.chad.library.adapter.base.loadmore;

public class LoadMoreView {
    private int loadMoreStatus = 1;

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }
}
