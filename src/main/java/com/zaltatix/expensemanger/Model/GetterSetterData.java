/*
 * Holds one row read from the transaction, reminder or category tables, so a single type can carry
 * all three kinds of record. PersonalData fills only the fields that belong to the table it read.
 * It leaves the rest at their defaults: null for the strings and 0 for id. The amount is kept as
 * text, so any sum or comparison has to parse it first.
 */
package com.zaltatix.expensemanger.Model;

public class GetterSetterData {

    /**
     * The amount comes from String.valueOf of a Float, so a stored 12.5 arrives as "12.5" and a
     * stored 100 as "100.0".
     */
    String Transactionamount;
    String TransactionDate;
    String TransactionTime;
    /**
     * These three fields are public, so callers can read or write them directly as well as through
     * the accessors.
     */
    public String TransactionRemarks;
    public String TransactionCategory;
    public String TransactionType;
    /**
     * Category name, set only for rows read from the Category table.
     */
    String categoryitems;
    /**
     * Row key. It stays 0 when never set, which is what a transaction returned by
     * PersonalData.getData(String) carries.
     */
    int id=0;
    int layoutytype;
    /**
     * Reminder fields, set only for rows read from the MyRemainder table.
     */
    String Remainderdate;
    String ReminderTime;
    String Remainderdescription;



    public String getCategoryitems() {
        return categoryitems;
    }

    public void setCategoryitems(String categoryitems) {
        this.categoryitems = categoryitems;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLayoutytype() {
        return layoutytype;
    }

    public void setLayoutytype(int layoutytype) {
        this.layoutytype = layoutytype;
    }


    public String getRemainderdate() {
        return Remainderdate;
    }

    public void setRemainderdate(String remainderdate) {
        Remainderdate = remainderdate;
    }

    public String getReminderTime() {
        return ReminderTime;
    }

    public void setReminderTime(String reminderTime) {
        ReminderTime = reminderTime;
    }

    public String getRemainderdescription() {
        return Remainderdescription;
    }

    public void setRemainderdescription(String remainderdescription) {
        Remainderdescription = remainderdescription;
    }

    public String getTransactionamount() {
        return Transactionamount;
    }

    public void setTransactionamount(String transactionamount) {
        Transactionamount = transactionamount;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    public String getTransactionTime() {
        return TransactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        TransactionTime = transactionTime;
    }

    public String getTransactionRemarks() {
        return TransactionRemarks;
    }

    public void setTransactionRemarks(String transactionRemarks) {
        TransactionRemarks = transactionRemarks;
    }

    public String getTransactionCategory() {
        return TransactionCategory;
    }

    public void setTransactionCategory(String transactionCategory) {
        TransactionCategory = transactionCategory;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }
}
