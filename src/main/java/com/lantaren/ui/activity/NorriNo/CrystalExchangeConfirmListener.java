/*
 * Handles the answer to the crystal exchange confirmation dialog. On confirm it reads the second
 * input field, trims it, and shows a toast asking for an amount if nothing is left. Otherwise it
 * hands the trimmed text to the view model's convertCrystal and then clears both input fields. A
 * cancelled dialog does nothing.
 */
package com.lantaren.ui.activity.NorriNo;

import kotlin.text.StringsKt;
import android.text.Editable;

import app.lantaren.binding.ConfirmInputBinding;

import com.emicaluclator.loancalculations.R;
import com.lantaren.ui.viewmodel.LantaRenCrystalFragmentViewModel;

import kotlin.reflect.AppHelpers;

import ui.tipdialog.BaseTipDialog;

public final class CrystalExchangeConfirmListener implements BaseTipDialog.Callback {
    public final CrystalExchangeQuantityActivity activity;

    public CrystalExchangeConfirmListener(CrystalExchangeQuantityActivity crystalExchangeQuantityActivity) {
        this.activity = crystalExchangeQuantityActivity;
    }

    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean confirmed) {
        String obj;
        if (confirmed) {
            CrystalExchangeQuantityActivity crystalExchangeQuantityActivity = this.activity;
            Editable text = ((ConfirmInputBinding) crystalExchangeQuantityActivity.getBinding()).inputField2.getText();
            String str = "";
            // A null Editable or null text becomes an empty string, and any other text is trimmed.
            // Input of only spaces, such as "   ", therefore ends up empty and is rejected below.
            if (text == null || (obj = text.toString()) == null) {
                obj = str;
            } else {
                obj = StringsKt.trim(obj).toString();
            }
            if (obj == null) {
                obj = str;
            }
            if (obj.length() == 0) {
                AppHelpers.showToast(R.string.lantaren_please_enter_the_amount);
                return;
            }
            ((LantaRenCrystalFragmentViewModel) crystalExchangeQuantityActivity.viewModel$delegate.getValue()).convertCrystal(obj);
            ((ConfirmInputBinding) crystalExchangeQuantityActivity.getBinding()).inputField2.setText(null);
            ((ConfirmInputBinding) crystalExchangeQuantityActivity.getBinding()).inputField1.setText(null);
        }
    }
}
