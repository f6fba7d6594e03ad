/*
 * Dismisses the activity's managed dialog whose id was given at construction. It ignores which
 * button was pressed and the dialog passed in.
 */
package com.evrivo.pons.business_english;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
  final int dialogId;
  final Start activity;

  DismissDialogListener2(Start start, int id) {
    this.activity = start;
    this.dialogId = id;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.activity.dismissDialog(this.dialogId);
  }
}
