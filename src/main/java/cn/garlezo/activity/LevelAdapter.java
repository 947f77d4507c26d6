/*
 * Adapter for the level upgrade list. Each row shows one LevelInfoObj's name, price and
 * description, plus a buy button whose LevelBuyClickListener hands that level's id to the
 * activity. Row views are cached in a LevelViewHolder kept as the row's tag, and the button is
 * enabled only when the row's position lies above the current user's level.
 */
package cn.garlezo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.base.BaseListAdapter;
import cn.garlezo.entity.obj.LevelInfoObj;
import cn.garlezo.util.NumberParser;

class LevelAdapter extends BaseListAdapter<LevelInfoObj> {
    final UserLevelUpActivity activity;

    LevelAdapter(UserLevelUpActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LevelViewHolder holder;
        // Only a fresh row inflates the layout and looks up its views; a recycled row gets them
        // back from the tag.
        if (convertView == null) {
            holder = new LevelViewHolder(activity);
            convertView = LayoutInflater.from(context).inflate(R.layout.view_user_level_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_level_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_user_level_price);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_user_level_desc);
            holder.buyButton = (TextView) convertView.findViewById(R.id.tv_user_buy_btn);
            convertView.setTag(holder);
        } else {
            holder = (LevelViewHolder) convertView.getTag();
        }
        LevelInfoObj levelInfoObj = getItem(position);
        holder.nameView.setText(levelInfoObj.levelName);
        holder.priceView.setText(String.valueOf(levelInfoObj.levelPrice));
        holder.descView.setText(levelInfoObj.levelDesc);
        // A new listener on every bind makes a recycled button buy the level of the row it now
        // shows.
        holder.buyButton.setOnClickListener(new LevelBuyClickListener(this, levelInfoObj));
        // Only levels above the user's current level can be bought.
        if (NumberParser.parseInt(YiMiApplication.currentUser.level, 0) < position + 1) {
            // With level "2", position 1 gives 2 < 2, which is false, so that row stays disabled;
            // position 2 gives 3 and is enabled. Both branches set both flags because a recycled
            // button keeps its earlier state.
            holder.buyButton.setEnabled(true);
            holder.buyButton.setClickable(true);
        } else {
            holder.buyButton.setEnabled(false);
            holder.buyButton.setClickable(false);
        }
        return convertView;
    }
}
