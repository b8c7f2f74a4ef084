// Stand-in for Umeng Share (com.umeng.socialize, not served): SDK settings; dialog is the progress dialog the app hands over, shown while a share is under way.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
}
