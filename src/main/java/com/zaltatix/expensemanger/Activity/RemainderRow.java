/*
 * Inflates the reminder row layout and looks up its card and three text views, without filling
 * them or attaching any behaviour.
 */
package com.zaltatix.expensemanger.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import com.zaltatix.expensemanger.R;

public class RemainderRow extends AppCompatActivity {

    private CardView cardremainderrow;
    private TextView textviewRemainderviewdate,textviewRemainderviewtime,textviewRemainderviewdescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remainderrow);

        cardremainderrow=(CardView)findViewById(R.id.cardremainderrow);

        textviewRemainderviewdate=(TextView)findViewById(R.id.textview_remainderviewdate);
        textviewRemainderviewtime=(TextView)findViewById(R.id.textview_remainderviewtime);
        textviewRemainderviewdescription=(TextView)findViewById(R.id.textview_remainderviewdescription);
    }
}
