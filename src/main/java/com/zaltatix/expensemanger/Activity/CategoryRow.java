/*
 * Shows the category row layout as a screen of its own and looks up its image and text views,
 * putting no content into them.
 */
package com.zaltatix.expensemanger.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatix.expensemanger.R;

public class CategoryRow extends AppCompatActivity{
    private ImageView imageviewCategory;
    private TextView textviewCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryrow);

        // Both lookups rely on these ids existing in activity_categoryrow; otherwise the fields
        // are null.
        imageviewCategory = (ImageView) findViewById(R.id.Imageview_category);
        textviewCategory = (TextView) findViewById(R.id.textview_categoryvalues);


    }
}
