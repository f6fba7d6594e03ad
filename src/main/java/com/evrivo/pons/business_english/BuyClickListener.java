/*
 * Handles the buy button of a dialog by opening the purchase address that WindowBuy resolves for
 * the dialog helper's context.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class BuyClickListener implements DialogInterface.OnClickListener {

    final DialogUtils dialogUtils;

    BuyClickListener(DialogUtils utils) {
        dialogUtils = utils;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WindowBuy.openUrl(dialogUtils.context, WindowBuy.getBuyUrl(dialogUtils.context));
    }
}
