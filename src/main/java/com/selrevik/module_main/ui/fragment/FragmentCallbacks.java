package com.selrevik.module_main.ui.fragment;

import android.view.View;

import com.emicaluclator.loancalculations.R;
import com.selrevik.module_main.widgets.chatRecordAudio.view.RecordView;

import java.util.ArrayList;

import kotlin.reflect.abbotzda_2;
import listener.ScaleOnLayoutChangeListener;
import permission.PermissionRationaleListener;
import permission.PermissionResultListener;
import tech.renlefen.base.utils.RomUtils;

public final class FragmentCallbacks implements com.chad.library.adapter.base.BaseQuickAdapter.abxieqzw_2, ScaleOnLayoutChangeListener, PermissionResultListener, PermissionRationaleListener {
    /**
     * Returns true when str matches the current ROM's value. str must not be null, because equals
     * is called on it.
     */
    public static boolean isRom(String str) {
        return str.equals(RomUtils.getRomInfo().getName());
    }

    @Override
    public void absllqlh(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {

    }

    /**
     * Shows the missing-permission message only when the request is denied. Nothing else happens
     * when it is granted.
     */
    @Override
    public void onPermissionResult(boolean bGranted, ArrayList arrayList, ArrayList arrayList2) {
        int recordState = RecordView.recordState;
        if (!bGranted) {
            abbotzda_2.abgaigar(R.string.miss_permission);
        }
    }
}
