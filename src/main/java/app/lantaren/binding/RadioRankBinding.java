/*
 * Bundles the views of a ranking layout: a content LinearLayout, a RankCountDownLinearLayout, a
 * RadioGroup, three RadioButton tabs, a RecyclerView for the rank list and a plain click area
 * View. Each view is stored once by the constructor and never reassigned.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.RankCountDownLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RadioRankBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout contentLayout;
    public final RankCountDownLinearLayout rankCountDown;
    public final RadioGroup tabGroup;
    public final RadioButton tabFirst;
    public final RadioButton tabSecond;
    public final RadioButton tabThird;
    public final RecyclerView rankList;
    public final View clickArea;

    /**
     * Arguments map one to one onto fields in declaration order; swapping two RadioButton
     * arguments would silently swap which tab each field names, since all three share a type.
     */
    public RadioRankBinding(ConstraintLayout root, LinearLayout contentLayout, RankCountDownLinearLayout rankCountDown, RadioGroup tabGroup, RadioButton tabFirst, RadioButton tabSecond, RadioButton tabThird, RecyclerView rankList, View clickArea) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.rankCountDown = rankCountDown;
        this.tabGroup = tabGroup;
        this.tabFirst = tabFirst;
        this.tabSecond = tabSecond;
        this.tabThird = tabThird;
        this.rankList = rankList;
        this.clickArea = clickArea;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
