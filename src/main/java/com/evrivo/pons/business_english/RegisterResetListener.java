/*
 * Resets the registration state and then closes the dialog.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class RegisterResetListener implements DialogInterface.OnClickListener {

    final DialogUtils dialogUtils;

    RegisterResetListener(DialogUtils utils) {
        dialogUtils = utils;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WindowRegister.reset();
        dialog.dismiss();
    }
}
