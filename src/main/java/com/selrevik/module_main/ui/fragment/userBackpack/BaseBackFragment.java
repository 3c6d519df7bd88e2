/*
 * Base for backpack pages. It runs loadData once, on the first onStart, and fills a prefix label
 * and a content label with an item's expiry.
 */
package com.selrevik.module_main.ui.fragment.userBackpack;

import kotlin.text.StringsKt;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;
import com.example.common.utils.DateFormatter;
import com.net.retrofit.bean.MallBean;
import com.lantaren.base.BaseFragment;

public abstract class BaseBackFragment<T extends ViewBinding> extends BaseFragment<T> {
    /**
     * Cleared on the first onStart, so a later onStart after returning to the page does not
     * reload; refresh is left to subclasses.
     */
    public boolean firstLoad = true;

    public abstract void loadData();

    public abstract void refresh();

    public final void setExpiryInfo(TextView prefixTv, TextView contentTv, MallBean bean) {
        // Exact, case-sensitive match on the expire type. A null bean yields null, so it falls to
        // the dated branch with a null expire time.
        boolean equalsText = StringsKt.equals(bean != null ? bean.getExpireType() : null, "FOREVER", false);
        if (equalsText) {
            // The prefix label is set only in the dated branch, so for permanent items it keeps
            // the text it already had.
            contentTv.setText(getString(R.string.text_permanent));
            //从右到左布局时使用从右到左的文本方向
            contentTv.setTextDirection(getResources().getConfiguration().getLayoutDirection() == 1 ? 4: 3);
        } else {
            prefixTv.setText(getString(R.string.text_expiry_time_format_opened));
            contentTv.setText(DateFormatter.getInstance().toEnglishDateTime(bean != null ? bean.getExpireTime() : null));
            // The date's text direction is fixed at 3 whatever the layout direction, unlike the
            // permanent text above.
            contentTv.setTextDirection(3);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (firstLoad) {
            firstLoad = false;
            loadData();
        }
    }
}
