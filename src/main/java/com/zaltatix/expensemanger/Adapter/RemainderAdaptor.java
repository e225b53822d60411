/*
 * Shows the user's reminders in a RecyclerView, one row per GetterSetterData, filling date, time
 * and description from the list given to the constructor. The adapter keeps that list by reference
 * without copying, so add and the delete path change the caller's list too. A long press on a
 * row's card opens a warning dialog. Confirming it deletes the reminder from storage through
 * PersonalData by its id, removes it from the list and redraws every row.
 */
package com.zaltatix.expensemanger.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zaltatix.expensemanger.Model.GetterSetterData;
import com.zaltatix.expensemanger.R;
import com.zaltatix.expensemanger.Util.PersonalData;

import java.util.List;

// this adaptor are using to display user added remainders

public class RemainderAdaptor extends RecyclerView.Adapter<RemainderAdaptor.Remanderdetails> {

    // variable declaration
    List<GetterSetterData>Remainderdatas;


    // Getting arraylist all values and inside the arraylist pass to constructer

    public RemainderAdaptor(List<GetterSetterData> remainderdatas) {
         Remainderdatas= remainderdatas;
    }

    @NonNull
    @Override
    public RemainderAdaptor.Remanderdetails onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates activity_remainderrow without attaching it, passing the parent only so the
        // row's layout params are resolved against the RecyclerView.
        return new Remanderdetails(LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.activity_remainderrow,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RemainderAdaptor.Remanderdetails remanderdetails, final int position) {
        // Captured as final so the dialog listeners, which run later, still refer to this row's
        // reminder.
        final GetterSetterData remainderdataset=Remainderdatas.get(position);
        remanderdetails.Remainderdatedetils.setText(remainderdataset.getRemainderdate());
        remanderdetails.Remaindertimedetils.setText(remainderdataset.getReminderTime());
        remanderdetails.Remainderdescriptiondetils.setText(remainderdataset.getRemainderdescription());

        remanderdetails.rowcard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                final SweetAlertDialog alert=new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE);
                alert.setTitleText("Delete");
                alert.setContentText("Do you want delete \n"+ remainderdataset.getRemainderdescription() +"?");
                alert.setCancelText("No!");
                alert.setConfirmText("Yes");
                alert.showCancelButton(true);
                alert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Cancelling only closes the dialog; storage and the list are left
                        // unchanged.
                        alert.cancel();
                    }
                });
                alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        // Storage is updated first, by the reminder's id as text, and then the
                        // list entry at the position captured when this row was bound is removed.
                        new PersonalData(v.getContext()).delremainder(String.valueOf(remainderdataset.getId()));
                        Remainderdatas.remove(position);
                        // Rebinding every row lets later rows pick up their shifted positions
                        // after the removal.
                        notifyDataSetChanged();
                      alert.dismiss();
                    }
                }).show();

                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return Remainderdatas.size();
    }

    // this function adds one remainder to this adaptor's list

    public void add (GetterSetterData user){
        // Nothing is notified here, so the caller must trigger a refresh for the new reminder to
        // appear.
        Remainderdatas.add(user);
    }


    // Holds the remainder row views: date, time and description

      class  Remanderdetails extends RecyclerView.ViewHolder{
        public TextView Remainderdatedetils,Remaindertimedetils,Remainderdescriptiondetils;
        public CardView rowcard;


        public Remanderdetails(View itemView) {
            super(itemView);
            Remainderdatedetils= (TextView) itemView.findViewById(R.id.textview_remainderviewdate);
            Remaindertimedetils= (TextView) itemView.findViewById(R.id.textview_remainderviewtime);
            Remainderdescriptiondetils= (TextView) itemView.findViewById(R.id.textview_remainderviewdescription);
            rowcard= (CardView) itemView.findViewById(R.id.cardremainderrow);


        }

    }

}
