/*
 * Keeps a favourite-stations table in a SQLite file that SQLiteAssetHelper copies from the app's
 * assets on first open. A favourite is keyed by three numbers (positiont, position1, position2)
 * and also stores a title, stream url and image. addFavourite writes a row, removeFavourite and
 * check look up rows by that key, and each get method reads one column for every row into a list.
 * The getters run separate queries with no ORDER BY, so each list comes back in whatever order
 * SQLite returns the rows.
 */
package com.torvivan.fmradioindia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class Database extends SQLiteAssetHelper {
    /**
     * The file must exist under this name in the asset folder the helper reads from, and version 1
     * means the shipped copy is used with no upgrade step.
     */
    private static final String DB_NAME="radiofav.sqlite";
    private static final int DB_VERSION=1;
    public Database(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

    }


    public void addFavourite(int id, int positiont, int position1, int position2, String title, String url, String image){
        SQLiteDatabase db=getReadableDatabase();
        // bound arguments so quotes in title, url or image don't break the statement
        db.execSQL("INSERT INTO favourite (id,positiont,position1,position2,title,url,image) VALUES (?,?,?,?,?,?,?)",
                new Object[]{id, positiont, position1, position2, title, url, image});
    }

    /**
     * Deletes every row whose three position values all match; if no row matches, nothing changes
     * and no error is raised.
     */
    public void removeFavourite(int positiont, int position1, int position2){
        SQLiteDatabase db=getReadableDatabase();
        db.execSQL("DELETE FROM favourite WHERE positiont="+positiont+" and position1="+position1+" and position2="+position2);
    }

    /**
     * Returns the title of every favourite row. On an empty table moveToFirst is false, the loop
     * is skipped and an empty list is returned.
     */
    public ArrayList<String> getname(){
        ArrayList<String> titles=new ArrayList<>();
        SQLiteDatabase dbname=getWritableDatabase();
        Cursor cur= dbname.rawQuery("SELECT title FROM favourite",null);
        if (cur.moveToFirst()) {
            do {
                titles.add(cur.getString(0));
            } while (cur.moveToNext());
        }
        cur.close();

        return  titles;
    }

    public ArrayList<String> geturl(){
        ArrayList<String> urls=new ArrayList<>();
        SQLiteDatabase dbname=getWritableDatabase();
        Cursor cur= dbname.rawQuery("SELECT url FROM favourite",null);
        if (cur.moveToFirst()) {
            do {
                urls.add(cur.getString(0));
            } while (cur.moveToNext());
        }
        cur.close();
        return  urls;
    }

    public ArrayList<String> getimage(){
        ArrayList<String> images=new ArrayList<>();
        SQLiteDatabase dbname=getWritableDatabase();
        Cursor cur= dbname.rawQuery("SELECT image FROM favourite",null);
        if (cur.moveToFirst()) {
            do {
                images.add(cur.getString(0));
            } while (cur.moveToNext());
        }
        cur.close();

        return  images;
    }

    /**
     * Returns 0 when a favourite with this key already exists and 1 when it does not. With a
     * stored row (2, 0, 5), check(2, 0, 5) gives 0 and check(2, 0, 6) gives 1.
     */
    public int check(int positiont, int position1, int position2){
        SQLiteDatabase db= getWritableDatabase();
        String query="SELECT * FROM favourite WHERE positiont="+positiont+" and position1="+position1+" and position2="+position2;
        Cursor cursor=db.rawQuery(query,null);
        // Only the presence of a first row matters, and the selected columns are never read.
        if (cursor.moveToFirst()) {
            cursor.close();
            return  0;

        }
        cursor.close();
        return  1;
    }

    /**
     * Reads position1 with getInt, and getposition2 and getpositiont do the same for their own
     * columns.
     */
    public ArrayList<Integer> getposition1(){
        ArrayList<Integer> positions=new ArrayList<>();
        SQLiteDatabase dbname=getWritableDatabase();
        Cursor cur= dbname.rawQuery("SELECT position1 FROM favourite",null);
        if (cur.moveToFirst()) {
            do {
                positions.add(cur.getInt(0));
            } while (cur.moveToNext());
        }
        cur.close();

        return  positions;
    }

    public ArrayList<Integer> getposition2(){
        ArrayList<Integer> positions=new ArrayList<>();
        SQLiteDatabase dbname=getWritableDatabase();
        Cursor cur= dbname.rawQuery("SELECT position2 FROM favourite",null);
        if (cur.moveToFirst()) {
            do {
                positions.add(cur.getInt(0));
            } while (cur.moveToNext());
        }
        cur.close();

        return  positions;
    }

    public ArrayList<Integer> getpositiont(){
        ArrayList<Integer> positions=new ArrayList<>();
        SQLiteDatabase dbname=getWritableDatabase();
        Cursor cur= dbname.rawQuery("SELECT positiont FROM favourite",null);
        if (cur.moveToFirst()) {
            do {
                positions.add(cur.getInt(0));
            } while (cur.moveToNext());
        }
        cur.close();

        return  positions;
    }
}
