/*
 * List-screen counterpart of ThemeActivity: onCreate applies ThemeManager's theme after the
 * superclass setup finishes.
 */
package com.evrivo.ui;

import android.app.ListActivity;
import android.os.Bundle;

import com.evrivo.pons.business_english.ThemeManager;

public class ThemeListActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        ThemeManager.applyTheme(this);
    }
}
