/*
 * Stores transactions, reminders and categories in a local SQLite database and turns its rows into
 * GetterSetterData objects. The SQLiteOpenHelper base opens the database file and calls onCreate
 * when the file is new; onCreate builds five tables and seeds the category list. Every transaction
 * goes into AllTransactions, which every transaction read and total queries; insertdata also
 * copies income and expense rows into their own tables. insertdata and Updatetransaction open the
 * database through a new helper built from the static context, which the one-argument constructor
 * sets. Each insert, update and delete method closes the database when done, and the next
 * getWritableDatabase call reopens it.
 */
package com.zaltatix.expensemanger.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zaltatix.expensemanger.Model.GetterSetterData;

import java.util.ArrayList;
import java.util.List;

public class PersonalData extends SQLiteOpenHelper {

    public static int DATABASEVERSION=1;
    public  static String DATABASENAME="TransactionDetails.db";
    /**
     * Set only by the one-argument constructor. The five-argument constructor leaves it unchanged,
     * so it may still be null.
     */
    public static Context context;
    public PersonalData(Context c){
        super(c,DATABASENAME,null,DATABASEVERSION);
        context =c;
    }

    public PersonalData(Context c,String name,SQLiteDatabase.CursorFactory factory,int version,DatabaseErrorHandler errorHandler){
        super(c,name,factory,version,errorHandler);
    }


    /**
     * Runs when the database file does not exist yet. IF NOT EXISTS lets each statement run
     * without error if its table is already there.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try{
            db.execSQL("CREATE TABLE If Not EXISTS AllTransactions(Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,Amount float,Transactiondate TEXT,Time TEXT,Remarks TEXT,Category TEXT,Type TEXT )");
            db.execSQL("CREATE TABLE If Not EXISTS Income(Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,IncomeAmount float,IncomeDate TEXT,IncomeTime TEXT,IncomeRemarks TEXT,IncomeCategory TEXT)");
            db.execSQL("CREATE TABLE If Not EXISTS Expense(Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,ExpenseAmount float,ExpenseDate TEXT,ExpenseTime TEXT,ExpenseRemarks TEXT,ExpenseCategory TEXT)");
            db.execSQL("CREATE TABLE If Not EXISTS MyRemainder(Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,RemainderDate TEXT,RemainderTime TEXT,RemainderDescription TEXT)");
            db.execSQL("CREATE TABLE If Not EXISTS Category(Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,CategoryName TEXT)");
        }catch (SQLException e){
            e.printStackTrace();
        }

        // Seeds the eight default categories only when the table is empty, so existing or renamed
        // categories are neither duplicated nor overwritten.
        if(DatabaseUtils.queryNumEntries(db,"Category")==0){
            ContentValues cv=new ContentValues();
            cv.put("CategoryName","ENTERTAINMENT");
            db.insert("Category",null,cv);

            ContentValues cv1=new ContentValues();
            cv1.put("CategoryName","FOOD");
            db.insert("Category",null,cv1);

            ContentValues cv2=new ContentValues();
            cv2.put("CategoryName","CLOTH");
            db.insert("Category",null,cv2);

            ContentValues cv3=new ContentValues();
            cv3.put("CategoryName","MEDICAL");
            db.insert("Category",null,cv3);

            ContentValues cv4=new ContentValues();
            cv4.put("CategoryName","GIFT");
            db.insert("Category",null,cv4);

            ContentValues cv5=new ContentValues();
            cv5.put("CategoryName","AUTO");
            db.insert("Category",null,cv5);

            ContentValues cv6=new ContentValues();
            cv6.put("CategoryName","TRAVEL");
            db.insert("Category",null,cv6);


            ContentValues cv7=new ContentValues();
            cv7.put("CategoryName","STATIONARY");
            db.insert("Category",null,cv7);
        }
    }

    /**
     * Always adds a row to AllTransactions, then a copy to Income or Expense when type is exactly
     * "INCOME" or "EXPENSE". The match is case-sensitive, so "income" or any other type goes into
     * AllTransactions only. A null text argument is stored as the string "null", because
     * String.valueOf turns a null reference into that text.
     */
    public void insertdata(Float amount,String date,String time,String remarks,String category,String type){

        // The numeric amount stays inline; the text values are bound as parameters
        String Query="Insert into AllTransactions(Amount,Transactiondate,Time,Remarks,Category,Type)values("+amount+",?,?,?,?,?)";
        // This helper is built from the static context, so that context must already be set.
        PersonalData data=new PersonalData(context);
        SQLiteDatabase db=data.getWritableDatabase();
        db.execSQL(Query,new Object[]{String.valueOf(date),String.valueOf(time),String.valueOf(remarks),String.valueOf(category),String.valueOf(type)});
        db.close();

        if("INCOME".equals(type)){

            String Query1="Insert into Income(IncomeAmount,IncomeDate,IncomeTime,IncomeRemarks,IncomeCategory)values("+amount+",?,?,?,?)";
            PersonalData data1=new PersonalData(context);
            SQLiteDatabase db1=data1.getWritableDatabase();
            db1.execSQL(Query1,new Object[]{String.valueOf(date),String.valueOf(time),String.valueOf(remarks),String.valueOf(category)});
            db1.close();

        }else if("EXPENSE".equals(type)){

            String Query2="Insert into Expense(ExpenseAmount,ExpenseDate,ExpenseTime,ExpenseRemarks,ExpenseCategory)values("+amount+",?,?,?,?)";
            PersonalData data1=new PersonalData(context);
            SQLiteDatabase db1=data1.getWritableDatabase();
            db1.execSQL(Query2,new Object[]{String.valueOf(date),String.valueOf(time),String.valueOf(remarks),String.valueOf(category)});
            db1.close();

        }
    }
    /**
     * Reports whether a category with this name exists, ignoring case and surrounding spaces; for
     * example " food " matches FOOD. It checks the rows in Java one by one until a name matches
     * rather than filtering in SQL. cat must not be null, since it is lowercased before the
     * comparison.
     */
    public boolean mastertable(String cat)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "Select * from Category";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null && cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("CategoryName")).toLowerCase().trim().equalsIgnoreCase(cat.toLowerCase().trim())) {
                        cursor.close();
                        return true;
                    }
                } while (cursor.moveToNext());

        }
        cursor.close();
        return false;
    }


    /**
     * Adds the name with no duplicate check; mastertable is the way to test for an existing name
     * first.
     */
    public void insertcategory(String items){
        String Query="Insert into Category(CategoryName)values(?)";
        SQLiteDatabase db=getWritableDatabase();
        db.execSQL(Query,new Object[]{String.valueOf(items)});
        db.close();
    }

    /**
     * Only stores the reminder row; this method does not schedule any alert.
     */
    public void insertRemainder(String date,String time,String Description){
        String Query="insert into MyRemainder(RemainderDate,RemainderTime,RemainderDescription)values(?,?,?)";
        SQLiteDatabase db=getWritableDatabase();
        db.execSQL(Query,new Object[]{String.valueOf(date),String.valueOf(time),String.valueOf(Description)});
        db.close();
    }

    /**
     * Returns every transaction newest first, ordered by the autoincrement Id; an empty table
     * gives an empty list. Each row's Id is copied so callers can delete or update it by key.
     */
    public List<GetterSetterData> Getdata(){
        List<GetterSetterData> datalist=new ArrayList<>();
        String Query="select * from AllTransactions order by Id desc";
        SQLiteDatabase db=getWritableDatabase();
        Cursor cu=db.rawQuery(Query,null);
        if(cu!=null&&cu.moveToFirst()){
            do {
                Float amount=cu.getFloat(cu.getColumnIndex("Amount"));
                String  date=cu.getString(cu.getColumnIndex("Transactiondate"));
                String time=cu.getString(cu.getColumnIndex("Time"));
                String remarks=cu.getString(cu.getColumnIndex("Remarks"));
                String category=cu.getString(cu.getColumnIndex("Category"));
                String type=cu.getString(cu.getColumnIndex("Type"));
                int  id=cu.getInt(cu.getColumnIndex("Id"));


                GetterSetterData getdata=new GetterSetterData();
                getdata.setTransactionamount(String.valueOf(amount));
                getdata.setTransactionDate(date);
                getdata.setTransactionTime(time);
                getdata.setTransactionRemarks(remarks);
                getdata.setTransactionCategory(category);
                getdata.setTransactionType(type);
                getdata.setId(id);
                datalist.add(getdata);

            }while (cu.moveToNext());
        }
        cu.close();
        return datalist;
    }
    /**
     * Looks up one transaction by Id. When no row matches it returns an object with every string
     * field null, never null itself. The returned object's id is left at 0 either way.
     */
    public GetterSetterData getData(String id){
        GetterSetterData getdata=new GetterSetterData();
        String Query="select * from AllTransactions where Id=?";
        SQLiteDatabase db=getWritableDatabase();
        Cursor cu=db.rawQuery(Query,new String[]{String.valueOf(id)});
        if(cu!=null&&cu.moveToFirst()){

                Float amount=cu.getFloat(cu.getColumnIndex("Amount"));
                String  date=cu.getString(cu.getColumnIndex("Transactiondate"));
                String time=cu.getString(cu.getColumnIndex("Time"));
                String remarks=cu.getString(cu.getColumnIndex("Remarks"));
                String category=cu.getString(cu.getColumnIndex("Category"));
                String type=cu.getString(cu.getColumnIndex("Type"));
                getdata=new GetterSetterData();
                getdata.setTransactionamount(String.valueOf(amount));
                getdata.setTransactionDate(date);
                getdata.setTransactionTime(time);
                getdata.setTransactionRemarks(remarks);
                getdata.setTransactionCategory(category);
                getdata.setTransactionType(type);
        }
        cu.close();
        return getdata;
    }

    /**
     * Returns every reminder newest first, each with the Id that delremainder takes.
     */
    public List<GetterSetterData> GetRemainderData(){
        List<GetterSetterData> datalist=new ArrayList<>();
        String Query="select * from MyRemainder order by Id desc";
        SQLiteDatabase db=getWritableDatabase();
        Cursor cu=db.rawQuery(Query,null);
        if(cu!=null&&cu.moveToFirst()){
            do {

                String  date=cu.getString(cu.getColumnIndex("RemainderDate"));
                String time=cu.getString(cu.getColumnIndex("RemainderTime"));
                String Description=cu.getString(cu.getColumnIndex("RemainderDescription"));
                int  id=cu.getInt(cu.getColumnIndex("Id"));

                GetterSetterData getdata=new GetterSetterData();
                getdata.setRemainderdate(date);
                getdata.setReminderTime(time);
                getdata.setId(id);
                getdata.setRemainderdescription(Description);
                datalist.add(getdata);

            }while (cu.moveToNext());
        }
        cu.close();
        return datalist;
    }

    /**
     * Returns transactions dated from fromdate to todate inclusive, compared through SQLite's
     * date(). Both the stored and the given dates must be in a format date() understands, such as
     * YYYY-MM-DD; a row whose date it cannot parse yields NULL and is left out. There is no ORDER
     * BY, so rows come in whatever order SQLite returns, and Id is not copied.
     */
    public List<GetterSetterData> GetPdfdata(String fromdate,String todate){
        List<GetterSetterData> datalist=new ArrayList<>();
        String Query="select * from AllTransactions  where date(Transactiondate) between date(?) and date(?)";
        SQLiteDatabase db=getWritableDatabase();
        Cursor cu=db.rawQuery(Query,new String[]{String.valueOf(fromdate),String.valueOf(todate)});
        if(cu!=null&&cu.moveToFirst()){
            do {
                Float amount=cu.getFloat(cu.getColumnIndex("Amount"));
                String  date=cu.getString(cu.getColumnIndex("Transactiondate"));
                String time=cu.getString(cu.getColumnIndex("Time"));
                String remarks=cu.getString(cu.getColumnIndex("Remarks"));
                String category=cu.getString(cu.getColumnIndex("Category"));
                String type=cu.getString(cu.getColumnIndex("Type"));
                GetterSetterData getdata=new GetterSetterData();
                getdata.setTransactionamount(String.valueOf(amount));
                getdata.setTransactionDate(date);
                getdata.setTransactionTime(time);
                getdata.setTransactionRemarks(remarks);
                getdata.setTransactionCategory(category);
                getdata.setTransactionType(type);
                datalist.add(getdata);

            }while (cu.moveToNext());
        }
        cu.close();
        return datalist;
    }

    /**
     * Sorts by name with SQLite's default binary collation, which is case-sensitive. Uppercase
     * names, such as the seeded ones, therefore come before any lowercase name, so "Zoo" comes
     * before "apple".
     */
    public List<GetterSetterData> Getcategorydata(){
        List<GetterSetterData> datalist=new ArrayList<>();
        String Query="select * from Category order by CategoryName asc";
        SQLiteDatabase db=getWritableDatabase();
        Cursor cu=db.rawQuery(Query,null);
        if(cu!=null&&cu.moveToFirst()){
            do {
                String  items=cu.getString(cu.getColumnIndex("CategoryName"));
                int  id=cu.getInt(cu.getColumnIndex("Id"));

                GetterSetterData getdata=new GetterSetterData();
                getdata.setCategoryitems(items);
                getdata.setId(id);
                datalist.add(getdata);

            }while (cu.moveToNext());
        }
        cu.close();
        return datalist;
    }



    /**
     * Sums income for one date by exact text match on Transactiondate, so date must be written the
     * same way it was stored. IFNULL turns the NULL that sum gives over no rows into 0. An
     * aggregate always yields one row, so the 0f fallback below is reached only when the cursor
     * has no row.
     */
    public Float DatewisedetaisIncome(String date){
        String query="select IFNULL(sum(Amount),0) as Amount from AllTransactions where Transactiondate=? and  Type='INCOME'";
        SQLiteDatabase db=getWritableDatabase();
        Cursor cu=db.rawQuery(query,new String[]{String.valueOf(date)});
        if(cu!=null&&cu.moveToFirst()) {
            Float Incomeamount = cu.getFloat(cu.getColumnIndex("Amount"));
            Log.e("Date Wise IncomeAmount",String.valueOf(Incomeamount));
            cu.close();
            return Incomeamount;
        }
        cu.close();
        return 0f;
    }
    /**
     * Same as the income version, but for Type 'EXPENSE'.
     */
    public Float DatewisedetaisExpense(String date){
        String query="select IFNULL(sum(Amount),0) as Amount from AllTransactions where Transactiondate=? and  Type='EXPENSE'";
        SQLiteDatabase db=getWritableDatabase();
        Cursor cu=db.rawQuery(query,new String[]{String.valueOf(date)});
        if(cu!=null&&cu.moveToFirst()) {
            Float ExpenseAmount = cu.getFloat(cu.getColumnIndex("Amount"));
            Log.e("Date Wise ExpenseAmount",String.valueOf(ExpenseAmount));
            cu.close();
            return ExpenseAmount;
        }
        cu.close();
        return 0f;
    }





    /**
     * Totals every transaction of Type exactly 'INCOME' in AllTransactions; the = comparison is
     * case-sensitive, and the separate Income table is not read.
     */
    public Float IncomeTransactionAmount(){
        String query="select IFNULL(sum(Amount),0) as 'Amount' from AllTransactions where Type='INCOME'";
        SQLiteDatabase db=getWritableDatabase();
        Cursor cu=db.rawQuery(query,null);
        if(cu!=null&&cu.moveToFirst()) {
            Float Amount = cu.getFloat(cu.getColumnIndex("Amount"));
            Log.e("Amount",String.valueOf(Amount));
            cu.close();
            return Amount;
        }
        cu.close();
        return 0f;
    }

    /**
     * Expense counterpart of IncomeTransactionAmount, with the same zero-when-empty result.
     */
    public Float ExpenseTransactionAmount(){
        String query="select IFNULL(sum(Amount),0) as 'Amount' from AllTransactions where Type='EXPENSE'";
        SQLiteDatabase db=getWritableDatabase();
        Cursor cu=db.rawQuery(query,null);
        if(cu!=null&&cu.moveToFirst()) {
            Float Amount = cu.getFloat(cu.getColumnIndex("Amount"));
            Log.e("Amount",String.valueOf(Amount));
            cu.close();
            return Amount;
        }
        cu.close();
        return 0f;
    }
    /**
     * Deletes by Id; an Id with no matching row deletes nothing and raises no error.
     */
    public void delremainder(String id) {
        String Query="delete from MyRemainder where Id=?";
        SQLiteDatabase db=getWritableDatabase();
        db.execSQL(Query,new Object[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Removes only the category row. Transactions store the name as text in their Category column,
     * so they keep it.
     */
    public void delcategory(String id) {
        String Query="delete from Category where Id=?";
        SQLiteDatabase db=getWritableDatabase();
        db.execSQL(Query,new Object[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Removes the row from AllTransactions only; any copy that insertdata made in Income or
     * Expense stays.
     */
    public void delhisory(String id) {
        String Query="delete from AllTransactions where Id=?";
        SQLiteDatabase db=getWritableDatabase();
        db.execSQL(Query,new Object[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Renames by Id; existing transactions keep the old name because they store it as text.
     */
    public void updatecategory(String id,String Items) {
        String Query="UPDATE Category set CategoryName=? where Id=?";
        SQLiteDatabase db=getWritableDatabase();
        db.execSQL(Query,new Object[]{String.valueOf(Items),String.valueOf(id)});
        db.close();
    }
    /**
     * Rewrites the amount, date, time, remarks and category of one transaction, but not its Type,
     * and leaves its Income or Expense copy as it was. Like insertdata, it needs the static
     * context.
     */
    public void Updatetransaction(Float amount,String date,String time,String remarks,String category,int id) {
        // The quoted amount, for example '12.5', is stored as a number because the Amount column
        // has REAL affinity. id='7' matches Id 7 because SQLite applies the column's integer
        // affinity to the text before comparing, and id names the Id column because SQLite column
        // names ignore case.
        String Query="UPDATE  AllTransactions set Amount='"+amount+"',Transactiondate=?,Time=?,Remarks=?,Category=? where id='"+id+"'";
        PersonalData data=new PersonalData(context);
        SQLiteDatabase db=data.getWritableDatabase();
        db.execSQL(Query,new Object[]{String.valueOf(date),String.valueOf(time),String.valueOf(remarks),String.valueOf(category)});
        db.close();
    }

    /**
     * Empty, so raising DATABASEVERSION would leave existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
