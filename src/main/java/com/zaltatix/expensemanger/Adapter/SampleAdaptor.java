/*
 * Renders transaction history rows in a RecyclerView from a list of GetterSetterData that it keeps
 * by reference. For each row, onBindViewHolder sets a background circle chosen by position, an
 * icon chosen by category name, and an amount color and prefix chosen by transaction type. It also
 * wires two row actions. Delete asks for confirmation, then removes the record from storage
 * through PersonalData and from the list before redrawing. Edit starts TransactionTab, with the
 * row's values as Intent extras marked as an update.
 */
package com.zaltatix.expensemanger.Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.zaltatix.expensemanger.Activity.TransactionTab;
import com.zaltatix.expensemanger.Model.GetterSetterData;
import com.zaltatix.expensemanger.R;
import com.zaltatix.expensemanger.Util.PersonalData;

import java.util.Calendar;
import java.util.List;

// this adaptor displays transaction history rows with edit and delete actions

public class SampleAdaptor extends RecyclerView.Adapter<SampleAdaptor.MyviewHoler>{

    ImageView IncomeCamera,imageView,Incomeimageview;

    EditText IncomeDate, IncomeTime, IncomeAmount, IncomeDescription;

    Button IncomeSave, Incomecancel;
    Spinner SpinnerIncomeCategory;
    Calendar Incomecalender;
    int  IYear, IMonth, IDate, IHour, Imin;
    private static final int TAKE_PICTURE = 777;
    private Uri imageUri;
    /**
     * Palette of circle backgrounds for the category icon; onBindViewHolder indexes it with
     * position % 5.
     */
    int imageColors[] = {R.drawable.circle, R.drawable.circleblue, R.drawable.circlered, R.drawable.circlepink, R.drawable.circleviloet, R.drawable.circleyell, R.drawable.circleorange, R.drawable.circlegreen};
    int images[] = {R.drawable.ic_restaurant, R.drawable.ic_pets, R.drawable.ic_business, R.drawable.ic_favorite, R.drawable.ic_account_balance_wallet};
    List<GetterSetterData>Getalldata;

    public SampleAdaptor(List<GetterSetterData>Getalldata) {

        this.Getalldata=Getalldata;

    }


    @Override
    public SampleAdaptor.MyviewHoler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new MyviewHoler(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_sample_row, viewGroup,false));
    }


    @Override
    public void onBindViewHolder(@NonNull final SampleAdaptor.MyviewHoler holder, final int position) {

        // Captured as final so the click and dialog listeners below act on this row's transaction.
        final GetterSetterData val=Getalldata.get(position);

        // set the circle color
        Drawable drawable = holder.Sampleimage.getResources().getDrawable(imageColors[position % 5]);
        // The index is position % 5, so rows cycle through the first five circles: position 7
        // gives 7 % 5 = 2, which is circlered.
        holder.Sampleimage.setBackground(drawable);
        // set the corresponding image usings condition

        if (val.TransactionCategory.trim().toLowerCase().equalsIgnoreCase("FOOD".trim().toLowerCase())) {

            // Matching ignores case and the spaces around TransactionCategory, so " food " gets
            // the restaurant icon. TransactionCategory must be non-null, since trim is called on
            // it before any comparison.
            holder.Sampleimage.setImageResource(R.drawable.ic_restaurant);

        }

        else if (val.TransactionCategory.toLowerCase().trim().equalsIgnoreCase("ENTERTAINMENT".toLowerCase().trim())) {

            holder.Sampleimage.setImageResource(R.drawable. ic_cake);

        }
        else if (val.TransactionCategory.toLowerCase().trim().equalsIgnoreCase("CLOTH".toLowerCase().trim())) {

            holder.Sampleimage.setImageResource(R.drawable.ic_accessibility);

        }

        else if (val.TransactionCategory.toLowerCase().trim().equalsIgnoreCase("MEDICAL".toLowerCase().trim())) {

            holder.Sampleimage.setImageResource(R.drawable.ic_favorite);

        }

        else if (val.TransactionCategory.toLowerCase().trim().equalsIgnoreCase("GIFT".toLowerCase().trim())) {

            holder.Sampleimage.setImageResource(R.drawable.ic_card_giftcard);

        }

        else if (val.TransactionCategory.toLowerCase().trim().equalsIgnoreCase("TRAVEL".toLowerCase().trim())) {

            holder.Sampleimage.setImageResource(R.drawable.ic_directions_bike);

        }
        else if (val.TransactionCategory.toLowerCase().trim().equalsIgnoreCase("STATIONARY".toLowerCase().trim())) {

            holder.Sampleimage.setImageResource(R.drawable.ic_stationary);

        }
        else if (val.TransactionCategory.toLowerCase().trim().equalsIgnoreCase("AUTO".toLowerCase().trim())) {

            holder.Sampleimage.setImageResource(R.drawable.ic_directions_car);

        }

        else {

            // Any category name not matched above gets the wallet icon.
            holder.Sampleimage.setImageResource(R.drawable.ic_account_balance_wallet);

        }



        holder.Samplecategory.setText(val.getTransactionCategory());
        // Only a type equal to INCOME, ignoring case, is drawn in green with an "Rs " prefix.
        // Every other type takes the rate color and a "- Rs " prefix, so an amount of 250 shows as
        // "- Rs 250".
        if(val.TransactionType.equalsIgnoreCase("INCOME")) {
            holder.Sampleamount.setTextColor(Color.parseColor("#59c6a1"));

            holder.Sampleamount.setText("Rs " + val.getTransactionamount());
        }
        else {
            holder.Sampleamount.setTextColor(holder.Sampleamount.getContext().getResources().getColor(R.color.rate));
            holder.Sampleamount.setText("- Rs "+val.getTransactionamount());
        }
        // Remarks and type are shown as stored, with no formatting.
        holder.Sampleremarks.setText(val.getTransactionRemarks());
        holder.Sampletype.setText(val.getTransactionType());



        holder.historydelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The swipe layout closes with animation first, so the row is back in place
                // whether the user confirms or cancels.
                holder.swiplayouthistory.close(true);
                final SweetAlertDialog alert=new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE);
                alert.setTitleText("Delete");
                alert.setContentText("Do you want delete \n "+val.getTransactionRemarks() +" "+val.getTransactionamount()+"?");
                alert.setCancelText("No!");
                alert.setConfirmText("Yes");
                alert.showCancelButton(true);
                alert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Cancel closes the dialog and leaves storage and the list untouched.
                        alert.cancel();
                    }
                });
                alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        // The record is deleted from storage by its id as text, then the list
                        // entry at the position captured at bind time is removed.
                        new PersonalData(v.getContext()).delhisory(String.valueOf(val.getId()));
                        Getalldata.remove(position);
                        // A full redraw rebinds every row, so rows after the removed one get
                        // listeners with their new positions.
                        notifyDataSetChanged();
                        alert.dismiss();
                    }
                }).show();
            }
        });
        holder.historyedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry every field the edit screen needs to prefill. "Activity" is set
                // to "Update", "TabType" carries the transaction type, and "id" identifies the
                // record; the receiving activity must read these same keys.
                Intent intent=new Intent(v.getContext(),TransactionTab.class);
                intent.putExtra("Activity","Update");
                intent.putExtra("TabType",val.getTransactionType());
                intent.putExtra("Category",val.getTransactionCategory());
                intent.putExtra("Date",val.getTransactionDate());
                intent.putExtra("Time",val.getTransactionTime());
                intent.putExtra("Remarks",val.getTransactionRemarks());
                intent.putExtra("Amount",val.getTransactionamount());
                intent.putExtra("id",val.getId());

                // Started from the row view's context, so it needs no Activity reference held by
                // the adapter.
                v.getContext().startActivity(intent);

            }
        });




    }
    @Override
    public int getItemCount() {
        // The row count is the list size; an empty list shows no history rows.
        return Getalldata.size();
    }
    /**
     * Looks up each row's views once when the holder is created, so binding only sets values and
     * listeners. The swipe layout is kept so the delete action can close the row.
     */
    class MyviewHoler extends RecyclerView.ViewHolder{


        private ImageView historyedit,historydelete;
        private SwipeRevealLayout swiplayouthistory;




        public TextView Samplecategory;
        public TextView Sampleremarks;
        public TextView Sampleamount;
        public TextView Sampletype, layouttype;
        LinearLayout Rowlayout;
        ImageView Sampleimage;

        public MyviewHoler(View itemView) {
            super(itemView);
            swiplayouthistory=(SwipeRevealLayout)itemView.findViewById(R.id.swiplayouthistory);


            Samplecategory= (TextView) itemView.findViewById(R.id.textview_scategory);
            Sampleremarks= (TextView) itemView.findViewById(R.id.textview_sremarks);
            Sampleamount= (TextView) itemView.findViewById(R.id.textview_samount);
            Sampletype= (TextView) itemView.findViewById(R.id.textview_stype);
            Sampleimage= (ImageView) itemView.findViewById(R.id.Imageview_scategory);
            Rowlayout= (LinearLayout) itemView.findViewById(R.id.layout_row);
            historyedit= (ImageView) itemView.findViewById(R.id.historyedit);
            historydelete= (ImageView) itemView.findViewById(R.id.historydelete);



        }
    }
}
