/*
 * Tells a GridLayoutManager how many columns each room-info item spans. The span is read from the
 * adapter item at the same position, and a null item spans 1 column.
 */
package com.lantaren.ui.dialog.lantaren;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lantaren.ui.adapter.lantaRenInfoV2.LantaRenFactory;

public final class RoomInfoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RoomInfoV2Dialog dialog;

    public RoomInfoSpanSizeLookup(RoomInfoV2Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getSpanSize(int position) {
        // The position must index into the adapter's items list; an out-of-range position makes
        // get throw.
        LantaRenFactory.LantaRenItemBean itemBean = this.dialog.getLantaRenAdapter().getItems().get(position);
        if (itemBean != null) {
            return itemBean.getSpanSize();
        }
        return 1;
    }
}
