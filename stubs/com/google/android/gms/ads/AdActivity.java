// Stand-in for Google Mobile Ads' AdActivity: never started, the stand-in draws no ad.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
