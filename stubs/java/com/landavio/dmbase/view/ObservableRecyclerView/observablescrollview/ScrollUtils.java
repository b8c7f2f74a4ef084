// Stand-in for the maker's library com.landavio.dmbase (not served): colour helper for scroll-driven fades.
package com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview;

public final class ScrollUtils {
    private ScrollUtils() {
    }

    /** Returns baseColor's RGB with alpha (0..1, clamped) as its alpha channel. */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return (a << 24) | (baseColor & 0x00FFFFFF);
    }
}
