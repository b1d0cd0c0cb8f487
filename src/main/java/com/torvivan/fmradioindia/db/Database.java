package com.torvivan.fmradioindia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Opens the favourites database bundled with the app as radiofav.sqlite, which SQLiteAssetHelper
 * copies from the app's assets. DB_VERSION is 1.
 */
public class Database extends SQLiteAssetHelper {
    private static final String DB_NAME="radiofav.sqlite";
    private static final int DB_VERSION=1;
    public Database(Context cons) {
        super(cons, DB_NAME, null, DB_VERSION);

    }


    public void addToCart(int id, int positiont, int position1, int position2, String title, String url, String image){
        SQLiteDatabase query=getReadableDatabase();
        // bound arguments so quotes in title, url or image don't break the statement
        query.execSQL("INSERT INTO favourite (id,positiont,position1,position2,title,url,image) VALUES (?,?,?,?,?,?,?)",
                new Object[]{id, positiont, position1, position2, title, url, image});
    }

    /**
     * Deletes every favourite row that matches all three positions. If no row matches, nothing
     * changes.
     */
    public void remove1(int positiont, int position1, int position2){
        SQLiteDatabase query=getReadableDatabase();
        query.execSQL("DELETE FROM favourite WHERE positiont="+positiont+" and position1="+position1+" and position2="+position2);
    }

    /**
     * Returns one title per favourite row. An empty table gives an empty list, never null, and a
     * null title is added as null.
     */
    public ArrayList<String> getname(){
        ArrayList<String> username=new ArrayList<>();
        SQLiteDatabase dbname=getWritableDatabase();
        Cursor cur= dbname.rawQuery("SELECT title FROM favourite",null);
        if (cur.moveToFirst()) {
            do {
                username.add(cur.getString(0));
            } while (cur.moveToNext());
        }
        cur.close();

        return  username;
    }

    public ArrayList<String> geturl(){
        ArrayList<String> username=new ArrayList<>();
        SQLiteDatabase dbname=getWritableDatabase();
        Cursor cur= dbname.rawQuery("SELECT url FROM favourite",null);
        if (cur.moveToFirst()) {
            do {
                username.add(cur.getString(0));
            } while (cur.moveToNext());
        }
        cur.close();
        return  username;
    }

    public ArrayList<String> getimage(){
        ArrayList<String> username=new ArrayList<>();
        SQLiteDatabase dbname=getWritableDatabase();
        Cursor cur= dbname.rawQuery("SELECT image FROM favourite",null);
        if (cur.moveToFirst()) {
            do {
                username.add(cur.getString(0));
            } while (cur.moveToNext());
        }
        cur.close();

        return  username;
    }

    /**
     * The return value is the reverse of a yes/no flag. It returns 0 when a favourite with these
     * three positions already exists and 1 when none does.
     */
    public int cheak(int positiont, int position1, int position2){
        SQLiteDatabase db= getWritableDatabase();
        String query="SELECT * FROM favourite WHERE positiont="+positiont+" and position1="+position1+" and position2="+position2;
        Cursor cursor=db.rawQuery(query,null);
        int defaultnum = 1;
        if (cursor.moveToFirst()) {
            cursor.close();
            return  0;

        }
        cursor.close();
        return  defaultnum;
    }

    /**
     * Integer columns are read with getInt, so a null position comes back as 0.
     */
    public ArrayList<Integer> getposition1(){
        ArrayList<Integer> username=new ArrayList<>();
        SQLiteDatabase dbname=getWritableDatabase();
        Cursor cur= dbname.rawQuery("SELECT position1 FROM favourite",null);
        if (cur.moveToFirst()) {
            do {
                username.add(cur.getInt(0));
            } while (cur.moveToNext());
        }
        cur.close();

        return  username;
    }

    public ArrayList<Integer> getposition2(){
        ArrayList<Integer> username=new ArrayList<>();
        SQLiteDatabase dbname=getWritableDatabase();
        Cursor cur= dbname.rawQuery("SELECT position2 FROM favourite",null);
        if (cur.moveToFirst()) {
            do {
                username.add(cur.getInt(0));
            } while (cur.moveToNext());
        }
        cur.close();

        return  username;
    }

    public ArrayList<Integer> getpositiont(){
        ArrayList<Integer> username=new ArrayList<>();
        SQLiteDatabase dbname=getWritableDatabase();
        Cursor cur= dbname.rawQuery("SELECT positiont FROM favourite",null);
        if (cur.moveToFirst()) {
            do {
                username.add(cur.getInt(0));
            } while (cur.moveToNext());
        }
        cur.close();

        return  username;
    }
}
