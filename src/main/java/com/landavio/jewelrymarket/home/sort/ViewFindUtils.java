package com.landavio.jewelrymarket.home.sort;

import android.view.View;

/**
 * Looks a view up by id below the given root.
 */
public class ViewFindUtils {

    public static View find(View view, int id) {
        return view.findViewById(id);
    }
}
