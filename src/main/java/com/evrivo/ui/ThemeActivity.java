/*
 * Base activity whose onCreate applies ThemeManager's theme right after the superclass setup
 * completes.
 */
package com.evrivo.ui;

import android.app.Activity;
import android.os.Bundle;

import com.evrivo.pons.business_english.ThemeManager;

public class ThemeActivity extends Activity{
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        ThemeManager.applyTheme(this);
    }
}
