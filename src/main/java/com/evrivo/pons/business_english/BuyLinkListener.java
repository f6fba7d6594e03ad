/*
 * Dismisses the managed dialog with the stored id, then opens a purchase page chosen by build
 * flags through a view intent.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class BuyLinkListener implements DialogInterface.OnClickListener {
  final int dialogId;

  final Start activity;

  BuyLinkListener(Start start, int id) {
    activity = start;
    dialogId = id;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The dialog is closed before the new activity starts.
    this.activity.dismissDialog(this.dialogId);
    String url = "http://go.shop.example/fcgid/go.fcg?prod=4722";

    // The flags are checked in order, so the qw flag wins over the lite flags; with no flag set,
    // the first address stays.
    if (Utils.isFlagSet(activity, R.string.json_lite)
        || Utils.isFlagSet(activity, R.string.lite)) {
      url = "http://market.android.com/search?q=Flash Card Quiz Example Vendor";
    }

    if (Utils.isFlagSet(activity, R.string.qw)) {
      url = "http://am.pdassi.de/110294";
    }

    //ようやく、アクションを実地
    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
