/*
 * Inflates the main layout and fills its ViewPager with two fragment pages through an anonymous
 * FragmentPagerAdapter that runs on the support fragment manager, with Tab1 at position 0 and Tab2
 * after it.
 */
package com.caldemex.ampere.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Launcher activity that shows Tab1 and Tab2 as the two pages of one ViewPager.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields Tab2, so getCount must stay in step with this
                // choice or added pages would all be further Tab2 instances.
                return position == 0 ? new Tab1() : new Tab2();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }
}
