package com.selrevik.module_main.ui.fragment;

import android.content.Context;
import android.view.View;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GifRefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import java.util.ArrayList;

import kotlin.reflect.AppHelpers;
import callback.RequestCallback;
import tech.renlefen.base.utils.RomUtils;

public final class FragmentCallbacks implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener, RequestCallback,
        DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator {
    /**
     * Returns true when str matches the current ROM's value. str must not be null, because equals
     * is called on it.
     */
    public static boolean isRom(String str) {
        return str.equals(RomUtils.getRomInfo().getName());
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {

    }

    /**
     * Shows the missing-permission message only when the request is denied. Nothing else happens
     * when it is granted.
     */
    @Override
    public void onResult(boolean bGranted, ArrayList arrayList, ArrayList arrayList2) {
        if (!bGranted) {
            AppHelpers.showToast(R.string.miss_permission);
        }
    }

    /** Every SmartRefreshLayout pulls down to the app's animated header (set in MainApplication). */
    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new GifRefreshHeader(context);
    }

    /** Every SmartRefreshLayout loads more behind a plain, empty footer (set in MainApplication). */
    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new LoadMoreFooter(context);
    }

    /** A footer with no content of its own; the list's load-more runs behind it, and stops at "no more data". */
    static final class LoadMoreFooter extends SimpleComponent implements RefreshFooter {
        LoadMoreFooter(Context context) {
            super(context, null, 0);
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            return true;
        }
    }
}
