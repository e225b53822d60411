/*
 * Lists categories in a RecyclerView, giving each row an icon and circle background chosen by
 * position, plus the category name from its GetterSetterData. Each row has delete and edit
 * actions, and both close the row's swipe layout. Delete confirms through a warning dialog, then
 * removes the category from storage via PersonalData and from the list. Edit opens a dialog
 * inflated from activity_master to rename the category in storage and in the list. The list is
 * kept by reference, so addData, delete and rename all change the caller's list. The dialog's
 * EditText, buttons and AlertDialog live in adapter fields that are reassigned each time an edit
 * dialog opens.
 */
package com.zaltatix.expensemanger.Adapter;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.zaltatix.expensemanger.Model.GetterSetterData;
import com.zaltatix.expensemanger.R;
import com.zaltatix.expensemanger.Util.PersonalData;

import java.util.ArrayList;
import java.util.List;

// this adaptor are using Display Category
public class categoryadaptor extends RecyclerView.Adapter<categoryadaptor.categoryholder> {

    // Alert box Variables

    EditText edittextCategory;
    Button buttonCategorycancel,buttonCategorysave;
    AlertDialog alertDialog;

    //variables
    categoryadaptor categoryadaptorobj;

    /**
     * Circle backgrounds, indexed with position % 5, so only the first five take part and they
     * repeat every five rows.
     */
    int imageColors[] = {R.drawable.circle, R.drawable.circleblue, R.drawable.circlered, R.drawable.circlepink, R.drawable.circleviloet, R.drawable.circleyell, R.drawable.circleorange, R.drawable.circlegreen};
    /**
     * Row icons, also indexed with position % 5, so icon and circle always change together.
     */
    int images[] = {R.drawable.ic_restaurant, R.drawable.ic_pets, R.drawable.ic_business, R.drawable.ic_favorite, R.drawable.ic_account_balance_wallet};
    List<GetterSetterData> Categorydata;


    public categoryadaptor(List<GetterSetterData> Categorydata) {
        this.Categorydata = Categorydata;
    }

    @NonNull
    @Override
    public categoryadaptor.categoryholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        return new categoryholder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_categoryrow, viewGroup,false));

    }
    public List<GetterSetterData> Reloadcategory = new ArrayList<>();

    /**
     * Appends a category with only its name set and redraws the list. No id is assigned and
     * nothing is written to storage here.
     */
    public void addData(String values) {
        GetterSetterData item = new GetterSetterData();
        item.setCategoryitems(values);
        // Adding data
        Categorydata.add(item);
        // Notify Recycler Adapter that data has been changed
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final categoryholder holder, final int position) {
        // Worked case: at position 6, 6 % 5 = 1, so the row shows ic_pets on circleblue.
        holder.imageviewCategory.setImageResource(images[position%5]);

        // set the circle color

        Drawable drawable=holder.imageviewCategory.getResources().getDrawable(imageColors[position%5]);
        holder.imageviewCategory.setBackground(drawable);

        // Captured as final for the delete dialog listeners, which run after binding.
        final GetterSetterData categorylistdata=Categorydata.get(position);
        holder.textviewCategoryvalues.setText(categorylistdata.getCategoryitems());

        // this button delete the values choose by user

        holder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Closes the revealed actions before the dialog so the row is back in place
                // afterwards.
                holder.swipeLayout.close(true);

                final SweetAlertDialog alert = new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE);
                alert.setTitleText("Delete");
                alert.setContentText("Do you want delete " + categorylistdata.getCategoryitems() + "?");
                alert.setCancelText("No!");
                alert.setConfirmText("Yes");
                alert.showCancelButton(true);
                alert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        alert.cancel();
                    }
                });
                alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        // The category is deleted from storage by its id as text, then the list
                        // entry at the position captured at bind time is removed and every row is
                        // rebound.
                        new PersonalData(v.getContext()).delcategory(String.valueOf(categorylistdata.getId()));
                        Categorydata.remove(position);
                        notifyDataSetChanged();
                        alert.dismiss();
                    }
                }).show();

            }
        });

        // The same list element as categorylistdata, captured separately for the edit listener.
        final GetterSetterData editcategorydata=Categorydata.get(position);
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle("UPDATE CATEGORY");

                // Getting the layout from layoutinflater through context
                View view = LayoutInflater.from(v.getContext()).inflate(R.layout.activity_master, null);
                // Adding the references
                edittextCategory = (EditText) view.findViewById(R.id.edittext_category);
                // These views are stored in adapter fields, so each edit overwrites the references
                // from any earlier dialog. The listeners below read the fields when clicked.
                buttonCategorycancel = (Button) view.findViewById(R.id.button_Categorycancel);
                buttonCategorysave = (Button) view.findViewById(R.id.button_Categorysave);
                // The layout's save button is relabelled UPDATE for this rename dialog.
                buttonCategorysave.setText("UPDATE");
                // Prefills the field with the current name so the user edits it rather than
                // retyping it.
                edittextCategory.setText(editcategorydata.getCategoryitems());

                buttonCategorysave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        // Input that is empty or only spaces, such as "   ", is rejected: focus
                        // moves to the field, an error is shown, and the dialog stays open.
                        if(edittextCategory.getText().toString().trim().isEmpty()){

                            edittextCategory.setFocusable(true);
                            edittextCategory.requestFocus();
                            edittextCategory.setError("Please Enter Category");

                        }
                        else{
                            holder.swipeLayout.close(true);

                            // The trimmed text goes to storage by id and is then set on the list
                            // item, so the row updates without reloading; " Travel " is stored and
                            // shown as "Travel".
                            new PersonalData(v.getContext()).updatecategory(String.valueOf(editcategorydata.getId()), edittextCategory.getText().toString().trim());
                            Categorydata.get(position).setCategoryitems(edittextCategory.getText().toString().trim());
                            notifyDataSetChanged();
                            // alertDialog is assigned when the dialog is created below, before any
                            // button can be clicked, so here it refers to this dialog.
                            alertDialog.dismiss();
                            final SweetAlertDialog alert = new SweetAlertDialog(v.getContext(), SweetAlertDialog.SUCCESS_TYPE);
                            alert.setTitleText("The more you learn, the more you earn");
                            alert.setContentText("Category Saved Successfully");
                            alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    alert.dismiss();
                                    // After the success dialog is confirmed, the shared field is
                                    // reset to a single space.
                                    edittextCategory.setText(" ");

                                }
                            }).show();

                        }



                    }
                });

                buttonCategorycancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only dismisses the dialog, and nothing is saved.
                        alertDialog.dismiss();

                    }
                });

                // Allowing the user to use the dialog
                builder.setView(view);
                builder.setCancelable(true);
                holder.swipeLayout.close(true);
                // The field is set before show so the save and cancel listeners can dismiss this
                // dialog.
                alertDialog = builder.create();
                alertDialog.show();

            }
        });

    }
    // This function is getting total rows count

    @Override
    public int getItemCount() {
        // The row count is the list size, so after each delete or addData it tracks the list
        // directly.
        return Categorydata.size();
    }


    /**
     * Holds each row's views, found once when the holder is created. The swipe layout is kept so
     * the delete and edit actions can close it.
     */
    class categoryholder extends RecyclerView.ViewHolder{


        private ImageView delete;
        private ImageView edit;
        private SwipeRevealLayout swipeLayout;


        private LinearLayout linearlayoutrow;
        private ImageView imageviewCategory;
        private TextView textviewCategoryvalues;

        public categoryholder(@NonNull View itemView) {
            super(itemView);
            delete=(ImageView)itemView.findViewById(R.id.delete);
            edit=(ImageView)itemView.findViewById(R.id.edit);
            imageviewCategory=(ImageView)itemView.findViewById(R.id.Imageview_category);
            textviewCategoryvalues= (TextView)itemView.findViewById(R.id.textview_categoryvalues);
            linearlayoutrow=(LinearLayout)itemView.findViewById(R.id.linearlayoutrow);
            swipeLayout=(SwipeRevealLayout)itemView.findViewById(R.id.swipeLayout);

        }
    }
}
