/*
 * Caches a level row's four TextViews; LevelAdapter stores it as the row's tag for reuse.
 */
package cn.garlezo.activity;

import android.widget.TextView;

class LevelViewHolder {
    TextView buyButton;
    TextView descView;
    TextView nameView;
    TextView priceView;

    final UserLevelUpActivity activity;

    LevelViewHolder(UserLevelUpActivity activity) {
        this.activity = activity;
    }
}
