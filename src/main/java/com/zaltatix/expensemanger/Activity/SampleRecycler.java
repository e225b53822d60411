/*
 * Shows every record returned by PersonalData.Getdata in a vertical list through SampleAdaptor,
 * and reloads it whenever the screen comes back to the front. Back closes this screen and opens
 * Dashboard.
 */
package com.zaltatix.expensemanger.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatix.expensemanger.Adapter.SampleAdaptor;
import com.zaltatix.expensemanger.Model.GetterSetterData;
import com.zaltatix.expensemanger.R;
import com.zaltatix.expensemanger.Util.PersonalData;

import java.util.ArrayList;
import java.util.List;

public class SampleRecycler extends AppCompatActivity {
    RecyclerView Samplerecycler;
    List<GetterSetterData> Loadlist = new ArrayList<>();
    ImageView  Categoryimage;
    TextView Categories,Remarks,Amount,Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_recycler);
        Samplerecycler = (RecyclerView)findViewById(R.id.samplerecycler);
        Categoryimage = (ImageView)findViewById(R.id.Imageview_scategory);
        Categories = (TextView)findViewById(R.id.textview_scategory);
        Remarks = (TextView)findViewById(R.id.textview_sremarks);
        Amount = (TextView)findViewById(R.id.textview_samount);
        Type = (TextView)findViewById(R.id.textview_stype);
        loadRecyler();
    }
    /**
     * Each call runs a fresh query and replaces the adaptor, so changes made elsewhere appear on
     * return; onCreate and onResume both call it, so the first launch loads twice.
     */
    private void loadRecyler() {

        Loadlist = new PersonalData(this).Getdata();
        SampleAdaptor adaptor = new SampleAdaptor(Loadlist);
        Samplerecycler.setLayoutManager(new LinearLayoutManager(this));
        // Tells the list that its own size does not depend on changes to its item contents.
        Samplerecycler.setHasFixedSize(true);
        Samplerecycler.setAdapter(adaptor);


}

    @Override
    public void onBackPressed() {
       // Super is not called; the screen finishes itself and starts Dashboard instead.
       Intent home = new Intent(SampleRecycler.this,Dashboard.class);
       finish();startActivity(home);
    }

    @Override
    protected void onResume() {
        loadRecyler();
        super.onResume();

    }
}
