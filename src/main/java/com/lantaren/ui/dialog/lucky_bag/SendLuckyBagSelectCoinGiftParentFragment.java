/*
 * Hosts a coin fragment and a gift fragment in one container and switches between them with a
 * two-button radio group. The view binding is built by hand from the inflated layout, and
 * inflation throws if any required view is missing. initViews marks the left button selected and
 * adds both children, with the gift one hidden. initListeners routes the group's check changes to
 * a CoinGiftTabCheckListener that holds this fragment. Both children are created once in the
 * constructor and kept in final fields, so the same two instances are used for the fragment's
 * lifetime.
 */
package com.lantaren.ui.dialog.lucky_bag;

import app.lantaren.binding.RadioChoiceBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.emicaluclator.loancalculations.R;
import com.lantaren.base.BaseFragment;

import androidx.viewbinding.ViewBindings;

public final class SendLuckyBagSelectCoinGiftParentFragment extends BaseFragment<RadioChoiceBinding> {
    public final SendLuckyBagCoinFragment coinFragment;
    public final SendLuckyBagGiftFragment giftFragment;
    public Boolean checked;

    public SendLuckyBagSelectCoinGiftParentFragment() {
        SendLuckyBagCoinFragment sendLuckyBagCoinFragment = new SendLuckyBagCoinFragment();
        SendLuckyBagGiftFragment sendLuckyBagGiftFragment = new SendLuckyBagGiftFragment();
        this.coinFragment = sendLuckyBagCoinFragment;
        this.giftFragment = sendLuckyBagGiftFragment;
    }

    /**
     * Nothing is fetched here; the child fragments are set up in initViews instead.
     */
    @Override // com.lantaren.base.BaseFragment
    public final void loadData() {
    }

    @Override // com.lantaren.base.BaseFragment
    public final RadioChoiceBinding inflateBinding(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and without attaching, so the returned root stays
        // detached.
        View view = layoutInflater.inflate(R.layout.lantaren_fragment_send_lucky_bag_select_coin_gift_parent, null, false);
        // Tracks the view that is missing, for the error message
        int missingId = R.id.fl_fragment;
        // Before each lookup, missingId is set to the id about to be checked. A failure therefore
        // reports the first absent view in the order fl_fragment, rg_tab, tv_tab_coin,
        // tv_tab_gift.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_fragment) != null) {
            missingId = R.id.rg_tab;
            RadioGroup radioGroup = ViewBindings.findChildViewById(view, R.id.rg_tab);
            if (radioGroup != null) {
                missingId = R.id.tv_tab_coin;
                RadioButton coinButton = ViewBindings.findChildViewById(view, R.id.tv_tab_coin);
                if (coinButton != null) {
                    missingId = R.id.tv_tab_gift;
                    RadioButton giftButton = ViewBindings.findChildViewById(view, R.id.tv_tab_gift);
                    if (giftButton != null) {
                        // The root is cast to ConstraintLayout, so the layout's root element must
                        // be one. The container FrameLayout is only checked for presence and is
                        // not stored in the binding.
                        return new RadioChoiceBinding((ConstraintLayout) view, radioGroup, coinButton, giftButton);
                    }
                }
            }
        }
        // For example, if rg_tab is absent, the message ends with rg_tab's full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // com.lantaren.base.BaseFragment
    public final void initViews() {
        RadioButton radioButton = ((RadioChoiceBinding) getBinding()).radioLeft;
        // This sets the view's selected state, not the RadioButton's checked state, so the group's
        // check-change listener is not triggered by it.
        radioButton.setSelected(true);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
        // Both fragments share the fl_fragment container in one transaction, coin added first,
        // then gift. The gift fragment is hidden before the commit.
        backStackRecord.add(R.id.fl_fragment, this.coinFragment, null);
        SendLuckyBagGiftFragment sendLuckyBagGiftFragment = this.giftFragment;
        backStackRecord.add(R.id.fl_fragment, sendLuckyBagGiftFragment, null);
        // The gift fragment is hidden in the same transaction that adds it, so once committed only
        // the coin fragment is visible in the shared container.
        backStackRecord.hide(sendLuckyBagGiftFragment);
        backStackRecord.commit();
    }

    @Override // com.lantaren.base.BaseFragment
    public final void initListeners() {
        RadioChoiceBinding radioChoiceBinding = (RadioChoiceBinding) getBinding();
        CoinGiftTabCheckListener coinGiftTabCheckListener = new CoinGiftTabCheckListener(this);
        // Check changes in the radio group go to this listener, which receives this fragment's
        // reference.
        radioChoiceBinding.groupView.setOnCheckedChangeListener(coinGiftTabCheckListener);
    }
}
