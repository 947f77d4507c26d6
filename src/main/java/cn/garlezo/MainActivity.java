/*
 * Builds the main screen: a toolbar used as the action bar, a ViewPager fed by MainPagerAdapter,
 * and a TabLayout bound to the pager whose tabs get custom views from the adapter.
 */
package cn.garlezo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import cn.garlezo.base.BaseActivity;

public class MainActivity extends BaseActivity {

	ViewPager viewPager;
	private MainPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(),
				this);
		viewPager = (ViewPager) findViewById(R.id.container);
		viewPager.setAdapter(pagerAdapter);
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setOnTabSelectedListener(new MainTabListener(this));

		// Runs after setupWithViewPager, which creates the tabs, so the count matches the
		// adapter's pages.
		int count = tabLayout.getTabCount();
		for (int i = 0; i < count; i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			tab.setCustomView(pagerAdapter.createTabView(i));
		}
		// Marks the first tab's view as selected by hand so the opening page appears chosen.
		tabLayout.getTabAt(0).getCustomView().setSelected(true);
	}
}
