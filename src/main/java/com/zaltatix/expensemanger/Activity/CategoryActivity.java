/*
 * Lists stored categories in a RecyclerView and lets the user add more through a dialog opened by
 * the floating button. onCreate reads the list from PersonalData and hands it to categoryadaptor.
 * Saving a name first asks PersonalData whether it already exists, then inserts it upper-cased and
 * refills that same list object so the adapter sees the change. The open dialog is kept in the
 * alert field so its buttons can close it, and a back press finishes this screen and starts the
 * dashboard.
 */
package com.zaltatix.expensemanger.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zaltatix.expensemanger.Adapter.categoryadaptor;
import com.zaltatix.expensemanger.Model.GetterSetterData;
import com.zaltatix.expensemanger.R;
import com.zaltatix.expensemanger.Util.PersonalData;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends AppCompatActivity {
    /**
     * Supplies the rows loaded in onCreate; the save handler creates its own PersonalData instance
     * for its writes and reloads.
     */
    PersonalData categoryadaptordetails = new PersonalData(this);
    /**
     * Replaced once in onCreate by the stored list. After that it is only cleared and refilled in
     * place, because the adapter keeps this exact reference.
     */
    List<GetterSetterData> catelist = new ArrayList<GetterSetterData>();
    categoryadaptor cadaptor;
    /**
     * Holds the add-category dialog, reassigned on each button click. The Cancel and Save handlers
     * read it only when clicked, after it has been set.
     */
    AlertDialog alert;
    private RecyclerView categoryrecycler;
    private FloatingActionButton floatingActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryactivity);

        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        categoryrecycler = (RecyclerView) findViewById(R.id.categoryrecycler);

        // The slide animation plays once on the button when the screen is created.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_slide_out_right);
        floatingActionButton.startAnimation(animation);
        catelist = categoryadaptordetails.Getcategorydata();
        cadaptor = new categoryadaptor(catelist);
        categoryrecycler.setLayoutManager(new LinearLayoutManager(this));
        // Declares that item changes never resize the RecyclerView itself, so it can skip
        // measuring itself again on updates.
        categoryrecycler.setHasFixedSize(true);
        categoryrecycler.setAdapter(cadaptor);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CategoryActivity.this);
                // A fresh view is inflated on every click, so each dialog gets its own EditText
                // and buttons and no earlier text carries over.
                View mview2 = LayoutInflater.from(view.getContext()).inflate(R.layout.activity_master, null);
                builder.setView(mview2);
                builder.setMessage("ADD CATEGORY");
                builder.setCancelable(true);

                final EditText Category = (EditText) mview2.findViewById(R.id.edittext_category);
                Button Categorycancel = (Button) mview2.findViewById(R.id.button_Categorycancel);
                Categorycancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alert.dismiss();
                    }
                });
                final PersonalData AddCategoory = new PersonalData(CategoryActivity.this);
                Button Categorysave = (Button) mview2.findViewById(R.id.button_Categorysave);
                Categorysave.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Whitespace-only input counts as empty because of the trim. The focus
                        // request and inline error leave the dialog open for correction.
                        if (Category.getText().toString().trim().isEmpty()) {

                            Category.setFocusable(true);
                            Category.requestFocus();
                            Category.setError("Please Enter Category");

                        } else {
                            final String s = Category.getText().toString().trim();

                            // The existence check receives the trimmed text as typed, while the
                            // insert below stores it upper-cased.
                            boolean exists = AddCategoory.mastertable(s);

                            if (!exists) {
                                // The row is written to storage first and the list is then
                                // reloaded from it, so each row carries its stored Id for rename
                                // and delete.
                                AddCategoory.insertcategory(s.toUpperCase());

                                // Clearing and refilling keeps the list instance the adapter was
                                // given, so notifyDataSetChanged redraws with the reloaded rows.
                                catelist.clear();
                                catelist.addAll(AddCategoory.Getcategorydata());
                                cadaptor.notifyDataSetChanged();

                                // Here alert still means the AlertDialog field, because the local
                                // SweetAlertDialog of the same name is declared on the next line.
                                // The input dialog closes before the success popup appears.
                                alert.dismiss();
                                final SweetAlertDialog alert = new SweetAlertDialog(CategoryActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                alert.setTitleText("The more you learn, the more you earn");
                                alert.setContentText("Category Saved Successfully");

                                alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        alert.dismiss();
                                        Category.setText(" ");
                                        cadaptor.notifyDataSetChanged();

                                    }
                                }).show();

                            } else {
                                // Shown when mastertable reports the name exists. Nothing is
                                // written, and the list and the input dialog stay as they were.
                                final SweetAlertDialog alert = new SweetAlertDialog(CategoryActivity.this, SweetAlertDialog.ERROR_TYPE);
                                alert.setTitleText("Category is already Exist!!!!\n Enter Different Category Name");
                                alert.setContentText("The more you learn, the more you earn");

                                alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        alert.dismiss();
                                        // The input dialog is still open in this branch. If Save
                                        // is pressed again, the trimmed check treats the single
                                        // space left here as empty.
                                        Category.setText(" ");
                                    }
                                }).show();
                            }
                        }
                    }
                });
                // Created after the listeners are attached. They dereference alert only when
                // clicked, and by then it refers to this dialog.
                alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * The default handling closes this screen. The explicit finish and startActivity then open a
     * new Dashboard instance instead of returning to whatever lay below in the stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, Dashboard.class);
        finish();
        startActivity(i);
    }
}
