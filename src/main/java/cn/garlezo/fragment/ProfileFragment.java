/*
 * Profile screen. onCreateView inflates fragment_profile, and initViews wires seven menu rows to
 * click listener classes, each holding this fragment so it can open the matching screen. It then
 * fills the header from YiMiApplication.currentUser; when that user has no id, it opens
 * LoginActivity and finishes the host activity instead.
 */
package cn.garlezo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garlezo.LoginActivity;
import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.base.BaseFragment;
import cn.garlezo.entity.obj.UserInfo;

import com.squareup.picasso.Picasso;

public class ProfileFragment extends BaseFragment {

    private void initViews(View view) {
        ImageView profileImage = (ImageView) view.findViewById(R.id.civ_wallet_profile_image);
        TextView nickname = (TextView) view.findViewById(R.id.tv_wallet_profile_nickname);
        TextView id = (TextView) view.findViewById(R.id.tv_wallet_profile_id);

        view.findViewById(R.id.rl_profile_my_wallet).setOnClickListener(new WalletClickListener(this));
        view.findViewById(R.id.rl_profile_my_credit).setOnClickListener(new CreditClickListener(this));
        view.findViewById(R.id.rl_profile_my_cloud_coin).setOnClickListener(new CloudCoinClickListener(this));
        view.findViewById(R.id.rl_profile_level_up).setOnClickListener(new LevelUpClickListener(this));
        view.findViewById(R.id.rl_profile_rice_coin).setOnClickListener(new RiceCoinClickListener(this));
        view.findViewById(R.id.rl_profile_system_setting).setOnClickListener(new SystemSettingClickListener(this));
        view.findViewById(R.id.rl_profile_password_manage).setOnClickListener(new PasswordManageClickListener(this));

        // currentUser must not be null here, since its id is read directly.
        UserInfo user = YiMiApplication.currentUser;
        if (!TextUtils.isEmpty(user.id)) {
            // Without a photo URL, the image view keeps whatever the layout gives it.
            if (!TextUtils.isEmpty(user.photo)) {
                Picasso.with(activity).load(user.photo).into(profileImage);
            }
            nickname.setText(user.nick_name);
            id.setText(user.id);
        } else {
            // The view is still returned from onCreateView after this, even though the host
            // activity is finishing.
            startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        initViews(view);
        return view;
    }
}
