/*
 * Static helpers that colour the status bar and switch its icons to dark for a light bar.
 */
package com.sylanix.nr1.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Tools {

    /**
     * color is a colour resource id resolved through the resources; the bar background flag is set
     * and translucent status cleared so the colour shows.
     */
    public static void setSystemBarColor(Activity act, int color) {
        Window window = act.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(act.getResources().getColor(color));
    }

    /**
     * Dark status bar icons, for a light status bar colour.
     */
    public static void setSystemBarLight(Activity act) {
        View view = act.findViewById(android.R.id.content);
        int flags = view.getSystemUiVisibility();
        view.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
