/*
 * Stores CustomTune objects in a SQLite table, CustomTune, in the tuneManager1 database, with one
 * row per tune keyed by its name and six integer frequency columns. createTune copies each getter
 * into a row. readTune and getAllTune build CustomTune objects back from the rows, finding each
 * column by name. deleteCustomTune removes a row by name. Each method gets its connection from
 * this helper when it is called.
 */
package com.galdeno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Raising this runs onUpgrade, which drops the CustomTune table and every stored tune with it,
	 * then makes the table again.
	 */
	private final static int DATABASE_VERSION=1;
	private final static String DATABASE_NAME="tuneManager1";
	private final static String TABLE_CUSTOM_TUNE="CustomTune";
	/**
	 * Despite the constant's name, this column holds the tune name, which is the table's primary
	 * key.
	 */
	private final static String COLUMN_NAME_ID="name";
	
	private final static String COLUMN_NAME_FREQ1="frequency1";
	private final static String COLUMN_NAME_FREQ2="frequency2";
	/**
	 * These names use mixed case, but the same constants are used in the CREATE statement and in
	 * every getColumnIndex lookup, so stored and read names agree.
	 */
	private final static String COLUMN_NAME_FREQ3="freQuency3";
	private final static String COLUMN_NAME_FREQ4="freQuency4";
	private final static String COLUMN_NAME_FREQ5="freQuency5";
	private final static String COLUMN_NAME_FREQ6="freQuency6";
	
	
	private final static String DATABASE_LOGGER="databaseLogger";
	
	/**
	 * Columns are created in the order name, frequency1 to frequency6; reads look columns up by
	 * name, so they do not rely on this order.
	 */
	private final static String CREATE_TABLE_CUSTOMTUNE="CREATE TABLE "+TABLE_CUSTOM_TUNE+"("+
			COLUMN_NAME_ID+" TEXT PRIMARY KEY ,"+
			COLUMN_NAME_FREQ1+" INTEGER,"+
			COLUMN_NAME_FREQ2+" INTEGER,"+
			COLUMN_NAME_FREQ3+" INTEGER,"+
			COLUMN_NAME_FREQ4+" INTEGER,"+
			COLUMN_NAME_FREQ5+" INTEGER,"+
			COLUMN_NAME_FREQ6+" INTEGER "+")";
			
	public DatabaseHelper(Context context){
		super(context,DATABASE_NAME,null,DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db){
		db.execSQL(CREATE_TABLE_CUSTOMTUNE);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db,int oldversion,int newVersion){
		// The drop deletes every saved tune before the table is created again.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_CUSTOM_TUNE);
		onCreate(db);
	}

	
	public long createTune(CustomTune ct){
		SQLiteDatabase db=this.getWritableDatabase();
	  
	   ContentValues values=new ContentValues();
		
		values.put(COLUMN_NAME_ID, ct.getName());
		values.put(COLUMN_NAME_FREQ1,ct.getFrequency1());
		values.put(COLUMN_NAME_FREQ2,ct.getFrequency2());
		values.put(COLUMN_NAME_FREQ3,ct.getFrequency3());
		values.put(COLUMN_NAME_FREQ4,ct.getFrequency4());
		values.put(COLUMN_NAME_FREQ5,ct.getFrequency5());
		values.put(COLUMN_NAME_FREQ6,ct.getFrequency6());	
	
		// insert returns the new row id, or -1 when the row is rejected, for example when a tune
		// with the same name already exists. The returned number is a row id, not the tune name.
		long tuneId=db.insert(TABLE_CUSTOM_TUNE,null,values);
		
		return tuneId;  
	}
	 
	public CustomTune readTune(String name){
		CustomTune ct = null;
		
		SQLiteDatabase db=this.getReadableDatabase();
		
		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_TUNE + " WHERE "
	            + COLUMN_NAME_ID + " = ?";
		
		 // String.valueOf turns a null name into the text "null", so the query then looks for a
		 // tune literally named "null".
		 Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(name) });
		  
	    if (c != null)
	    {
	        // moveToFirst puts the cursor on the single matching row; because name is the primary
	        // key, at most one row can match.
	        c.moveToFirst();
	     }
	    
	    // When no tune has this name, the method skips building an object and returns null.
	    if(c.getCount()>0)
	    {
	    	ct=new CustomTune();
	    	
	    	// Every field is read by column index looked up from its name, so a change to column
	    	// order in the table would not break this mapping.
	    	ct.setName(c.getString(c.getColumnIndex(COLUMN_NAME_ID)));
	    	ct.setFrequency1(c.getInt(c.getColumnIndex(COLUMN_NAME_FREQ1)));
	    	ct.setFrequency2(c.getInt(c.getColumnIndex(COLUMN_NAME_FREQ2)));
	    	ct.setFrequency3(c.getInt(c.getColumnIndex(COLUMN_NAME_FREQ3)));
	    	ct.setFrequency4(c.getInt(c.getColumnIndex(COLUMN_NAME_FREQ4)));
	    	ct.setFrequency5(c.getInt(c.getColumnIndex(COLUMN_NAME_FREQ5)));
	    	ct.setFrequency6(c.getInt(c.getColumnIndex(COLUMN_NAME_FREQ6)));
	    	
	    	
	    }
	    c.close();
	     
		return ct;
		
	}
	
	public List<CustomTune> getAllTune(){
		List<CustomTune> custommtune=new ArrayList<CustomTune>();
		 
	    String selectQuery="SELECT * FROM " + TABLE_CUSTOM_TUNE;
	 
	   
	 
	    SQLiteDatabase db;
	    db = this.getReadableDatabase();
	 
	    Cursor c = db.rawQuery(selectQuery, null);
	 
	   
	    // An empty table skips the loop, so the caller gets an empty list, never null.
	    if(c.moveToFirst()){
	    	do{
	    		CustomTune ct=new CustomTune();
	    		
	    		ct.setName(c.getString(c.getColumnIndex(COLUMN_NAME_ID)));
		    	ct.setFrequency1(c.getInt(c.getColumnIndex(COLUMN_NAME_FREQ1)));
		    	ct.setFrequency2(c.getInt(c.getColumnIndex(COLUMN_NAME_FREQ2)));
		    	ct.setFrequency3(c.getInt(c.getColumnIndex(COLUMN_NAME_FREQ3)));
		    	ct.setFrequency4(c.getInt(c.getColumnIndex(COLUMN_NAME_FREQ4)));
		    	ct.setFrequency5(c.getInt(c.getColumnIndex(COLUMN_NAME_FREQ5)));
		    	ct.setFrequency6(c.getInt(c.getColumnIndex(COLUMN_NAME_FREQ6)));
		    	
		    	custommtune.add(ct);	
	    		
	    	}while(c.moveToNext());
	    }
	    c.close();
		return custommtune;
		
		
	}
	
	public void deleteCustomTune(String name){
		SQLiteDatabase db=this.getWritableDatabase();
		// A name with no stored tune deletes nothing, and the affected-row count from delete is
		// discarded.
		db.delete(TABLE_CUSTOM_TUNE,COLUMN_NAME_ID+" = ?",new String[] { String.valueOf(name)});
	}
}
