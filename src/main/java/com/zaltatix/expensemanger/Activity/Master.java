/*
 * Lets the user add spending categories. Save trims the input and shows an inline error if nothing
 * is left; otherwise it asks PersonalData whether the category exists. A false answer inserts the
 * category in upper case, shows a success dialog and, once that is confirmed, goes to a new
 * Dashboard. A true answer shows an error dialog and clears the field. Cancel goes to
 * CategoryActivity, back goes to Dashboard, and onEdit copies a listed category into the input
 * field.
 */
package com.zaltatix.expensemanger.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zaltatix.expensemanger.Adapter.categoryadaptor;
import com.zaltatix.expensemanger.Model.GetterSetterData;
import com.zaltatix.expensemanger.R;
import com.zaltatix.expensemanger.Util.OnEditClickListener;
import com.zaltatix.expensemanger.Util.PersonalData;

import java.util.ArrayList;
import java.util.List;

public class Master extends AppCompatActivity  implements OnEditClickListener {
EditText Category;
    Button SaveCategory,CancelCategory;
    /**
     * Both helpers are created when the activity object is constructed, before onCreate runs, and
     * each holds this activity as its context.
     */
    PersonalData AddCategoory = new PersonalData(this);
   PersonalData categoryadaptordetails=new PersonalData(this);
    RecyclerView CategoryRecyclerview;
    categoryadaptor cadaptor;
    List<GetterSetterData> catelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);


        Category=findViewById(R.id.edittext_category);
        SaveCategory=findViewById(R.id.button_Categorysave);
        CancelCategory=findViewById(R.id.button_Categorycancel);
        CategoryRecyclerview=findViewById(R.id.categoryrecycler);


        SaveCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

// Input made only of spaces trims to nothing and counts as empty, so no lookup or insert happens.
if(Category.getText().toString().trim().isEmpty()){
    Category.setFocusable(true);
    Category.requestFocus();
    Category.setError("Please Enter Category");
}
else{
    String Categoryitems=Category.getText().toString().trim();
    // The lookup uses the trimmed text as typed, while the stored value is upper-cased; for
    // example, "food" is checked as "food" and saved as "FOOD".
    Boolean mastertable=AddCategoory.mastertable(Categoryitems);

    if(mastertable== false) {
        AddCategoory.insertcategory(Categoryitems.toUpperCase().toString());

        final SweetAlertDialog alert2 = new SweetAlertDialog(Master.this, SweetAlertDialog.SUCCESS_TYPE);
        alert2.setTitleText("The more you learn, the more you earn");
        alert2.setContentText("Category Saved Successfully");

        alert2.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                //when click the button, this dialog dismiss
                alert2.dismiss();
                // The field is set to a single space rather than cleared, but a later Save still
                // trims it to nothing and shows the inline error.
                Category.setText(" ");
                // Guarded because the adapter field may be unset; without the check this call
                // would throw a NullPointerException.
                if (cadaptor != null) {
                    cadaptor.notifyDataSetChanged();
                }
                // After a successful save, this screen finishes and a fresh Dashboard opens, so
                // the user never stays on this screen to add another category.
                Intent intent = new Intent(Master.this, Dashboard.class);
                finish();
                startActivity(intent);
            }
        }).show();

    }
    else{

        final SweetAlertDialog alert3 = new SweetAlertDialog(Master.this, SweetAlertDialog.ERROR_TYPE);
        alert3.setTitleText("Category is already Exist!!!!\n Enter Different Category Name");
        alert3.setContentText("The more you learn, the more you earn");
        alert3.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                //when click the button, this dialog dismiss
                alert3.dismiss();
                Category.setText(" ");

            }
        }).show();


    }

}




            }
        });

        CancelCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes this screen and opens the category screen rather than going back
                // through the stack.
                Intent intent = new Intent(Master.this, CategoryActivity.class);
                finish();
                startActivity(intent);
            }
        });




    }


    public void onBackPressed() {
        // The default handling closes this screen, then a new Dashboard is started, so back always
        // lands on a freshly built dashboard.
        super.onBackPressed();
        Intent intent = new Intent(Master.this, Dashboard.class);
        finish();
        startActivity(intent);

    }
    @Override
    public void onEdit(int position) {
// The position must be a valid index into catelist, otherwise List.get throws
// IndexOutOfBoundsException.
Category.setText(catelist.get(position).getCategoryitems());
    }
}
