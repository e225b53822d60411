/*
 * Shows an about screen built in code by the AboutPage library, with an app image, a description,
 * a contact group with an email and a store link. A back press leaves it for the dashboard.
 */
package com.zaltatix.expensemanger.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zaltatix.expensemanger.R;

import mehdi.sakout.aboutpage.AboutPage;

public class About extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page view is built entirely by the library's builder and handed to setContentView,
        // so no layout file backs this screen. isRTL(false) keeps it left to right.
        View aboutPage = new AboutPage(this)
                .isRTL(false)
                .setImage(R.mipmap.expense_round)
                .setDescription("Expense Manager App use to Money Manager makes managing personal finances as easy as pie! Now easily record your personal and business financial transactions, generate spending reports, review your daily, weekly and monthly financial data and manage your assets with Money Manager's spending tracker and budget planner.\n")
                .addGroup("Connect with us")
                .addEmail("support@expense.example")
                .addPlayStore("com.zaltatix.expensemanger")
                .create();
        setContentView(aboutPage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling closes this screen, a new Dashboard is started rather
        // than relying on the back stack.
        Intent i = new Intent(this, Dashboard.class);
        finish();
        startActivity(i);
    }
}
