package com.evrivo.pons.business_english;

import android.app.Activity;

public class AboutActivity extends Activity {
}
