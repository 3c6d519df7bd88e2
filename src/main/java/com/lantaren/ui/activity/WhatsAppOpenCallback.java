/*
 * Opens a WhatsApp chat from a confirmation dialog. On confirm it builds a wa.me link from the
 * response's contact and its URL-encoded ext text. It tries the WhatsApp app first, then any app
 * that can view the link, and shows the not-installed toast if neither can be started.
 */
package com.lantaren.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.model.GuildServiceResponse;

import com.emicaluclator.loancalculations.R;

import java.net.URLEncoder;

import ui.tipdialog.BaseTipDialog;

public final class WhatsAppOpenCallback implements BaseTipDialog.Callback {
    public final ApplyAgencyActivity activity;
    public final GuildServiceResponse info;

    public WhatsAppOpenCallback(ApplyAgencyActivity applyAgencyActivity, GuildServiceResponse guildServiceResponse) {
        this.activity = applyAgencyActivity;
        this.info = guildServiceResponse;
    }

    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            ApplyAgencyActivity agencyActivity = activity;
            GuildServiceResponse info = this.info;
            try {
                String contact = info.getContact();
                String ext = info.getExt();
                // A null or empty ext becomes an empty text parameter, so the link ends in ?text=.
                if (ext == null || ext.length() == 0) {
                    ext = "";
                }
                // URLEncoder uses form encoding, so an ext of "hi there" appears in the link as
                // hi+there.
                String str = "https://wa.me/" + contact + "?text=" + URLEncoder.encode(ext, "UTF-8");
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                // Limiting the intent to the WhatsApp package makes startActivity throw
                // ActivityNotFoundException when that app is absent, and that exception triggers
                // the fallback below.
                intent.setPackage("com.whatsapp");
                try {
                    agencyActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Fall back to any app that can open the link.
                    try {
                        intent.setPackage(null);
                        agencyActivity.startActivity(intent);
                    } catch (Exception ignored) {
                        kotlin.reflect.AppHelpers.showToast(agencyActivity.getString(R.string.text_whatsapp_no_installed));
                    }
                }
            } catch (Exception e) {
                // Catches failures while building the link, such as from getContact or from
                // encoding, and shows the same toast.
                kotlin.reflect.AppHelpers.showToast(agencyActivity.getString(R.string.text_whatsapp_no_installed));
            }
        }
    }
}
