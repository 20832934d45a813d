/*
 * Starts automatic session tracking through IgawCommon when the multidex application process is
 * created.
 */
package jp.seltabex.Magic;

import android.support.multidex.MultiDexApplication;

import com.igaworks.IgawCommon;

public class RepApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // セッションを自動で計測
        IgawCommon.autoSessionTracking(this);
    }
}
