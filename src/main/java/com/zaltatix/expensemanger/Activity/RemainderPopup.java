/*
 * Shows the date, time and description of a reminder, read from the extras of the Intent that
 * started it under the same "date", "time" and "desc" keys that the reminder screens put on their
 * alarm broadcast.
 */
package com.zaltatix.expensemanger.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zaltatix.expensemanger.R;

public class RemainderPopup extends Activity {


    private TextView textviewRemainderviewdate,textviewRemainderviewtime,textviewRemainderviewdescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remainderpopup);

        textviewRemainderviewdate=(TextView)findViewById(R.id.textview_remainderviewdate);
        textviewRemainderviewtime=(TextView)findViewById(R.id.textview_remainderviewtime);
        textviewRemainderviewdescription=(TextView)findViewById(R.id.textview_remainderviewdescription);

        try
        {
            Intent remainderIntent = getIntent();
            // getExtras returns null when the Intent has no extras. The getString calls then
            // throw, the catch prints the trace, and the three views keep whatever their layout
            // sets.
            Bundle data = remainderIntent.getExtras();
            String Remainder_descriptions = data.getString("desc");
            String Remainder_date = data.getString("date");
            String Remainder_time= data.getString("time");

            textviewRemainderviewdescription.setText(Remainder_descriptions);
            textviewRemainderviewtime.setText(Remainder_time);
            textviewRemainderviewdate.setText(Remainder_date);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
