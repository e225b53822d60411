package com.zaltatix.expensemanger.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.zaltatix.expensemanger.Fragment.ExpenseFragment;
import com.zaltatix.expensemanger.Fragment.IncomeFragment;
import com.zaltatix.expensemanger.R;

/**
 * Holds the income and expense forms as two tabs, INCOME then EXPENSE. Started by the Dashboard's
 * Transaction tile, and by the history's edit icon with "Activity" = "Update", which the
 * fragments read from this activity's intent.
 */
public class TransactionTab extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_tab);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new IncomeFragment() : new ExpenseFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.income : R.string.expense);
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        // An edited row opens on its own tab.
        if ("EXPENSE".equalsIgnoreCase(getIntent().getStringExtra("TabType"))) {
            viewPager.setCurrentItem(1);
        }
    }
}
