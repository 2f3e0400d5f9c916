/*
 * Stores and reads app data in an SQLite database opened through EventsDbHelper, and copies what
 * it reads into static holders such as AppSettings, SharedStrings, DisplayConfig, ConfigHolder,
 * SessionHolder and TableConfig. Settings table _0 is keyed by the type column aT: single values
 * use types 222 and above and are loaded by loadSettings, while list entries use types 1 to 5 and
 * are loaded by loadAllSettings. Record table _1 is trimmed so that each insert removes its oldest
 * row once 40 rows exist. Some text columns are encoded with Manipulation.b when written and
 * decoded with Manipulation.c when read. An instance is built with a writable flag, used through
 * its single database handle, and then closed by release(). Most methods catch SQLiteException,
 * print it, and return 0, false or null.
 */
package com.aldaria.client.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ConfigHolder;
import com.aldaria.client.dto.ConnectionFlags;
import com.aldaria.client.dto.DisplayConfig;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.SessionHolder;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.TableConfig;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.manipulation.Manipulation;
import com.aldaria.client.security.CryptoUtils;

import java.util.ArrayList;

public final class DatabaseAccess {

    /**
     * The helper and the database are set by the constructor and set to null by release(), so no
     * method can be used on this instance after release().
     */
    private EventsDbHelper helper;
    private SQLiteDatabase database;
    /**
     * Makes release() close the resources only once.
     */
    private boolean closed = false;
	
/**
 * Stores caption under serverName through BaseActivity.sharedState and then sets the AppSettings
 * host. It returns 0 in every case, including when an SQLiteException is caught.
 */
public static int storeEncrypted(String serverName, String caption, String Content){

 // Combines caption and Content with CryptoUtils.xorStrings, hex-encodes the result and encrypts
 // it. serverName is then combined with that encrypted text.
 byte[] xored = CryptoUtils.xorStrings(caption,Content);
 String keys = CryptoUtils.encryptString(ClientUtils.toHexString(xored));

byte[] server = CryptoUtils.xorStrings(serverName,keys); 
try
{
// The host is set only if updateStored does not throw, because both calls are in the same try
// block.
BaseActivity.sharedState.updateStored(serverName, caption);
AppSettings.setHost(serverName);
}
catch (SQLiteException exception) {
    exception.printStackTrace();
} 

return 0;
}

/**
 * Always returns 0. The encrypted form of configName is computed but not kept: the language
 * setting holds the mobile number, which GPRS requests carry.
 */
public static int updateStored(String configName, String val){
int returnVal = 0;
try
{
// If insertNamed throws an SQLiteException, setToken is skipped and only the stack trace is
// printed.
BaseActivity.sharedState.insertNamed(configName, val);
AppSettings.setToken(configName);
String key =  CryptoUtils.encryptString(configName);
}
catch (SQLiteException exception) {
    exception.printStackTrace();
} 
return returnVal;
}

	/**
	 * Callers that intend to use the write methods should pass true, because every method uses the
	 * one handle picked here.
	 */
	public DatabaseAccess(Context context, boolean writable){
		helper = new EventsDbHelper(context);
		if(writable)
			database = helper.getWritableDatabase();
		else
			database = helper.getReadableDatabase();
	}
	
	/**
	 * Returns true when _111 has at least one row with aT equal to 1 and aD equal to keyID. keyID
	 * is bound as a query argument and is not concatenated into the SQL.
	 */
	private boolean hasPendingEntry(String keyID){
		Cursor cursor = null;
        try {
			cursor = database.query("_111", null, "aT = 1 AND aD = ?"
					, new String[] { String.valueOf(keyID) }, null, null, null);
	    }
        catch (SQLiteException exception) {
	        exception.printStackTrace();
	    } 

		boolean result = (cursor != null && cursor.getCount()>0);
		cursor.close();
		return result;
	}

	private static int toUnsigned(int unsigned) { // shift values between -128 and -20 (exclusive) into the unsigned byte range
	
		// Worked example: -21 becomes 235 and -100 becomes 156, while -20, -128 and every
		// non-negative value are returned unchanged.
		if (unsigned < -20 && unsigned > -128)
	     unsigned = unsigned + 256;
		
		return unsigned;	
	}

	/**
	 * Overwrites the bA text of the type-226 row in _0 and mirrors the value into AppSettings. The
	 * value is stored as decimal text, so -5 becomes "-5", which loadSettings reads back with
	 * Byte.parseByte. The method returns the number of rows updated, which is 0 when no type-226
	 * row exists yet (insertSetting creates one).
	 */
	public final int saveByteSetting(byte value) {
		int result = 0;
		try
		{
		ContentValues cv = new ContentValues();
		cv.put("bA", String.valueOf(value));
		result = database.update("_0", cv, "aT = 226", null);
		AppSettings.setLevel(value);
		cv.clear();
		}
		
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 

		return result;
	}

	/**
	 * The int is stored as integer text, so 2 becomes "2". loadSettings reads the type-230 row
	 * with Float.parseFloat, which turns "2" into 2.0.
	 */
	public final int saveFloatSetting(int value) {
		int result = 0;
		try
		{
		ContentValues cv = new ContentValues();
		cv.put("bA", String.valueOf(value));
		result = database.update("_0", cv, "aT = 230", null);
		AppSettings.setScale(value);
		cv.clear();
		}  
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 
	
		return result;
	}

	/**
	 * Stores the string unchanged in the type-227 row, which loadSettings passes to
	 * AppSettings.setLanguage.
	 */
	public final int saveStringSetting(String value) {
		int result = 0;
		try
		{
		ContentValues cv = new ContentValues();
		cv.put("bA", value);
		result = database.update("_0", cv, "aT = 227", null);
		
	     AppSettings.setLanguage(value);
	     cv.clear();
		}
  
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 

		return result;
	}

	/**
	 * Stores "true" or "false" in the type-222 row, which loadSettings reads back with
	 * Boolean.parseBoolean.
	 */
	public final int saveBooleanSetting(boolean value) {
		int result = 0;
		try
		{
		ContentValues cv = new ContentValues();
		cv.put("bA", String.valueOf(value));
		result = database.update("_0", cv, "aT = 222", null);
		AppSettings.setEnabled(value);
		cv.clear();
		}
  
		catch (SQLiteException exception) {
               exception.printStackTrace();
           } 

		return result;
	}

	/**
	 * Adds a new _0 row and does not update an existing one. It returns the row id from
	 * SQLiteDatabase.insert, which is -1 when the insert fails, or 0 if an SQLiteException was
	 * caught. loadSettings only reads the types it handles above 221, and loadAllSettings only
	 * reads types 1 to 5 below 222.
	 */
	public final long insertSetting(int type, String value) {
		long result = 0;
		try
		{
		ContentValues cv = new ContentValues();
		cv.put("aT", type);
		cv.put("bA", value);
		result = database.insert("_0", null, cv);
		cv.clear();
		}
  
		catch (SQLiteException exception) {
               exception.printStackTrace();
           }
		return result;
	}

	/**
	 * Inserts into _1 after first making room: when the table already holds 40 or more rows, the
	 * row with the smallest aI is deleted. Trace: 40 rows become 39 after the delete and 40 again
	 * after the insert. Only one row is removed per call, so a table that already holds more than
	 * 40 rows keeps its size.
	 */
	public final long insertRecord(LabelInfo record) {
		long result = 0;
		try
		{		
		// trim to 40 records
		int count = 0;
		Cursor cursor = database.rawQuery("SELECT Count(aI) FROM _1", null);
           
        if (cursor != null && cursor.moveToFirst()) {
        	count = cursor.getInt(0); //The 0 is the number of the column in your SELECT. in this case 0 is the count
        }
        cursor.close();
        // count stays 0 if the count query returns no row, and in that case nothing is deleted.
        if(count > 39) {
        	
        	   try {
        		   Cursor minCursor = database.rawQuery("SELECT Min(aI) FROM _1", null);
        		   int minId = 0;
        		   if (minCursor != null && minCursor.moveToFirst()) {
        			   minId = minCursor.getInt(0);
        		   }
        		   minCursor.close();
        	    	// minId stays 0 when the Min query returns no row, so the delete then targets
        	    	// aI = 0.
        	    	database.delete("_1", "aI = " + minId, null);
        		 	
        			}
        	   
        	   catch(SQLiteException ex){
        		       ex.printStackTrace();
         
        	   }
          }		
		
		ContentValues cv = new ContentValues();
		
        cv.put("aRT", record.getTitle());
		cv.put("aRD", record.getSubtitle());
		cv.put("a", record.getMode());
		cv.put("aT", record.getState());
		// Prefix and suffix are encoded with Manipulation.b here, and getRecord decodes them with
		// Manipulation.c. aF starts at ClientUtils.getDefaultValue and is later set to 1 by
		// markRecordSent.
		cv.put("aA", Manipulation.b(record.getPrefix()));
		cv.put("aNS", Manipulation.b(record.getSuffix()));
		cv.put("aF", ClientUtils.getDefaultValue());
		
		result = database.insert("_1", null, cv);
		cv.clear();
		}
  
		catch (SQLiteException exception) {
               exception.printStackTrace();
           }
		catch (Exception ex) {
			 ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Saves networkName with the current date-time from ClientUtils.getCurrentShamsiDateTime,
	 * split into two parts. getAllNetworkEntries joins the parts again in the order nRD, nRT, nNS.
	 */
	public final long insertNetworkEntry(String networkName) {
		long result = 0;
		try
		{
		ContentValues cv = new ContentValues();
		
		String dateTime = ClientUtils.getCurrentShamsiDateTime();
		
		cv.put("nNS", networkName);
		// substringRange is called with (0, 6) for nRD and (6, 4) for nRT.
		cv.put("nRD", ClientUtils.substringRange(dateTime, 0, 6));
		cv.put("nRT", ClientUtils.substringRange(dateTime, 6, 4));
		result = database.insert("_11111", null, cv);
		cv.clear();
		}
  
		catch (SQLiteException exception) {
               exception.printStackTrace();
           }
		catch (Exception ex) {
			 ex.printStackTrace();
		}
		return result;
	}

	public final void deleteRecord(int ID) {
		try
		{
		// The id is concatenated into the WHERE clause. Because it is an int, it can only add a
		// number to the SQL.
		database.delete("_1", "aI=" + ID, null);
		}
		
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 
	}

	/**
	 * Adds a name/detail pair under group id TN in _1111. getNamedEntries and countNamedEntries
	 * filter on TN, and deleteNamedEntries filters on aN. Nothing is returned, and failures are
	 * only printed.
	 */
	public final void insertNamedEntry(String name, String details, int id) {
		
		try
		{
		ContentValues cv = new ContentValues();
		cv.put("NN", name);
		cv.put("aN", details);
		cv.put("TN", id);
		database.insert("_1111", null, cv);
		cv.clear();
		}
		
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 
	}

	/**
	 * Loads every _0 row with aT above 221 into AppSettings, one setter per known type, and
	 * ignores unknown types. It returns true when at least one such row exists.
	 */
	public final boolean loadSettings(String settings, String defaultSettings) {
		Cursor data = null;
		boolean result = false;
		try{
		data = database.query("_0", null, "aT > 221", null, null, null, null);
		}
		 catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 
		if (data != null) {
			// Reassigning defaultSettings only changes the local parameter. The caller's string is
			// not affected, because Java passes references by value.
			defaultSettings = CryptoUtils.encryptString(ClientUtils.toHexString(CryptoUtils.xorStrings(settings,defaultSettings)));
			data.moveToFirst();
			if (data.getCount() > 0) {
				result = true;
				do {
					// Switches on column index 0 of the full-row result and does not look up aT by
					// name. The cases 226, 227, 230 and 222 match the types written by the four
					// save methods.
					switch (data.getInt(0)) {
					case 227:
						AppSettings.setLanguage(data.getString(data.getColumnIndex("bA")));
						break;
					case 230:
						// A bA value that is not numeric throws NumberFormatException here. This
						// method does not catch it.
						AppSettings.setScale(Float.parseFloat(data.getString(data.getColumnIndex("bA"))));
						break;
					case 233:
						AppSettings.setDebug(Boolean.parseBoolean(data.getString(data.getColumnIndex("bA"))));
						break;
					case 228:
						AppSettings.setLabel(data.getString(data.getColumnIndex("bA")));
						break;
					case 222:
						AppSettings.setEnabled(Boolean.parseBoolean(data.getString(data.getColumnIndex("bA"))));
						break;
					case 226:
						AppSettings.setLevel(Byte.parseByte(data.getString(data.getColumnIndex("bA"))));
						break;
					}
				} while (data.moveToNext());
			}
		}

		data.close();
		return result;
	}

	/**
	 * Returns one string per _11111 row, in ascending nI order, built as date part, then time
	 * part, then network name. The result is an empty array when the table is empty.
	 */
	public final String[] getAllNetworkEntries() {
		final Cursor data = database.query(
				"_11111", null, null, null, null, null, "nI");
		String[] messages = new String[data.getCount()];

		int index = 0;
		while(data.moveToNext()){
			messages[index] = data.getString(data.getColumnIndex("nRD")) + data.getString(data.getColumnIndex("nRT")) + data.getString(data.getColumnIndex("nNS"));
			++index;
		}
		
		if (data != null) {
			data.close();
		}
		
		return messages;
	}

	/**
	 * Reads the _10 rows whose group aIT equals key, sorted by p. Row 0 of the result holds
	 * decoded aNS values, row 1 holds decoded aA values and row 2 holds raw aT text, with one
	 * column per item. count must be at least the number of matches (countItems gives it).
	 * Example: count 5 with 3 matches leaves indices 3 and 4 null, while count 2 with 3 matches
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public final String[][] getOrderedItems(String key, int count) {
		
		String selectQuery = "SELECT * FROM _10 WHERE aIT = ? Order by p ASC";
		Cursor data = database.rawQuery(selectQuery, new String[] { String.valueOf(key) });
		String[][] items = new String[3][count];
		int index = 0;
		while(data != null && data.getCount() > index){
			data.moveToNext();
			
			items[0][index] = Manipulation.c(data.getString(data.getColumnIndex("aNS"))); 
			
			items[1][index] = (Manipulation.c(data.getString(data.getColumnIndex("aA"))));
			
			items[2][index] = (data.getString(data.getColumnIndex("aT")));
			
			++index;
		}
	
		data.close();
		
		return items;
		
	}

	/**
	 * Sets the flag column aF of record ID to 1 and returns the number of rows changed, which is 0
	 * when the ID does not exist.
	 */
	public final long markRecordSent(int ID) {
		long result = 0;
		try
		{
		ContentValues cv = new ContentValues();
		cv.put("aF", 1);
		result = database.update("_1", cv, "aI=" + ID, null);
		cv.clear();
		}
		
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 
		return result;
	}

	/**
	 * Works like insertRecord but writes to _10, adds group aIT and order p, and does not trim the
	 * table. CONFLICT_REPLACE means that a row breaking a uniqueness or primary-key constraint of
	 * _10 replaces the old row instead of failing.
	 */
	public final long insertItem(LabelInfo record) {
		long result = 0;
		try
		{		
		ContentValues cv = new ContentValues();
		
        cv.put("aIT", record.getName());
        cv.put("p", record.getCaption());
        cv.put("aRT", record.getTitle());
		cv.put("aRD", record.getSubtitle());
		cv.put("a", record.getMode());
		cv.put("aT", record.getState());
		cv.put("aA", Manipulation.b(record.getPrefix()));
		cv.put("aNS",  Manipulation.b(record.getSuffix()));
		cv.put("aF", ClientUtils.getDefaultValue());
		
		result = database.insertWithOnConflict("_10", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		cv.clear();
		}
  
		catch (SQLiteException exception) {
               exception.printStackTrace();
           }
		catch (Exception ex) {
			 ex.printStackTrace();
		}
	
		return result;
	}

	/**
	 * Returns one [a, aF, aI] triple per _1 row, newest aI first, with each value passed through
	 * toUnsigned. The result is an empty array for an empty table and null only when the query
	 * threw.
	 */
	public final int[][] getRecordSummaries() {
		Cursor data = null;
		try{
		data = database.query("_1", null, null, null, null, null, "aI DESC");
		}
		
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 
		
		int[][] records = null;
		
		if (data != null) {
			data.moveToFirst();
			records = new int[data.getCount()][3];
			// The do-while reads a row before testing moveToNext, so it must only run when the
			// cursor has at least one row.
			if(records.length>0)
		   {

				int index = 0;
				do {
					records[index][0] = toUnsigned(data.getInt(data.getColumnIndex("a")));
				    records[index][1] = toUnsigned(data.getInt(data.getColumnIndex("aF")));
					records[index][2] = toUnsigned(data.getInt(data.getColumnIndex("aI")));
					++index;
				} while (data.moveToNext());
			}
		}

		if (data != null)
			data.close();
		return records;
	}

	public final void clearNetworkEntries() {
		try
		{
		database.delete("_11111", null, null);
		}
		
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 
	}

	public final void deleteItemsByGroup(String key) {
		try
		{
		database.delete("_10", 
				"aIT = ?", new String[] { String.valueOf(key) });
		}
		
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 
	}

	/**
	 * The duplicate check in hasPendingEntry only looks at aT = 1, whatever value is given.
	 * Example: if a row (1, "x") exists, a call with value 2 and key "x" is refused, but if a row
	 * (2, "x") exists, a call with value 1 and key "x" inserts. The method returns true only when
	 * an insert was attempted.
	 */
	public final boolean insertPendingIfAbsent(int value, String keyId) {
		boolean result = false;
		try
		{		
		if(!hasPendingEntry(keyId)){
			ContentValues cv = new ContentValues();
			cv.put("aT", value);
			cv.put("aD", keyId);
			database.insert("_111", null, cv);
			cv.clear();
			
			result = true;
		}
		}
		
		catch (SQLiteException exception) {
            exception.printStackTrace();
        }
		return result;
	}

	public final boolean itemExists(String indexChartype, int indexCharid) {
		
		// aIT is bound as an argument, while p is concatenated as an int.
		String selectQuery = "SELECT 1 FROM _10 WHERE aIT = ? and p = " + indexCharid;
		Cursor data = database.rawQuery(selectQuery, new String[] { String.valueOf(indexChartype) });
		              
		boolean exists = (data.getCount() > 0);
		data.close();
		return exists;
	}

	/**
	 * Counts the _10 rows in group index. This count is the size that getOrderedItems needs.
	 */
	public final int countItems(String index) {
		int result = 0;
		String selectQuery = "SELECT Count(aIT) FROM _10 WHERE aIT = ?";
		Cursor data = database.rawQuery(selectQuery, new String[] { String.valueOf(index) });
                 
        if (data != null && data.moveToFirst()){
			result = data.getInt(0); //The 0 is the number of the column in your SELECT. in this case 0 is the count
		}
        data.close();
				
		return result;	
	}

	/**
	 * Saves a BC/BCN pair. existsBc and getBcName look up BC using the decimal text of an int, so
	 * only rows whose BC is written that way can be found.
	 */
	public final long insertBcEntry(String name, String value) {
		long result = 0;
		try
		{		
		ContentValues cv = new ContentValues();
		cv.put("BC", name);
		cv.put("BCN", value);
		result = database.insert("_111111", null, cv);
		cv.clear();
		}
  
		catch (SQLiteException exception) {
               exception.printStackTrace();
           }
		return result;
	}

	/**
	 * Always returns a new LabelInfo, with its fields left unset when no row has aI equal to ID.
	 * Prefix and suffix are decoded in separate try blocks, so if one fails to decode, the other
	 * and the earlier fields are still set.
	 */
	public final LabelInfo getRecord(int ID) {
		Cursor data = null;
		LabelInfo record = new LabelInfo();
		try
		{
		
		data = database.query("_1", null, "aI = "+ ID, null, null, null, null);
		}
		
		catch (SQLiteException exception) {
            exception.printStackTrace();
        }
		if (data != null && data.getCount()>0) {
			
			data.moveToFirst();
						
			record.setTitle((data.getString(data.getColumnIndex("aRT"))));
			
			record.setSubtitle((data.getString(data.getColumnIndex("aRD"))));
			
			record.setMode((byte)data.getInt(data.getColumnIndex("a")));
			
			record.setState((byte)data.getInt(data.getColumnIndex("aT")));
			
			try
			{
			record.setPrefix(Manipulation.c(data.getString(data.getColumnIndex("aA"))));
			}
			catch (Exception ex){
				
				ex.printStackTrace();
			}
			try
			{
			record.setSuffix(Manipulation.c(data.getString(data.getColumnIndex("aNS"))));
			}
			catch (Exception ex){
				ex.printStackTrace();
			}	
			// Half of the receipt DAOs read the two text columns as name and caption.
			record.setName(record.getPrefix());
			record.setCaption(record.getSuffix());
		}
		
		if (data != null) {
			data.close();
		}
		return record;
		
	}	

	/**
	 * Returns [NN, aN] pairs for _1111 rows with TN equal to value. The result is an empty array
	 * when there are no matches and null only when the query threw.
	 */
	public final String[][] getNamedEntries(int value) {
		String[][] items = null;
		Cursor data = null;
		
		try
		{
		data = database.query("_1111", null, "TN = " + value, null, null, null, null);
		}
  
		catch (SQLiteException exception) {
               exception.printStackTrace();
           }
		
		if(data != null){
			data.moveToFirst();
			items = new String[data.getCount()][2];
			if(items.length > 0){
				int index = 0;
				
				while(index < items.length){
					items[index][0] = data.getString(data.getColumnIndex("NN"));
					items[index][1] = data.getString(data.getColumnIndex("aN"));
					data.moveToNext();
					++index;
				}
			}
		}
		if(data != null){
			data.close();			
		}
		return items;
	}


/**
 * Counts the rows that getNamedEntries would return for the same value.
 */
public final int countNamedEntries(int value) {
		
		int result = 0;
		String selectQuery = "SELECT Count(*) FROM _1111 where TN = " + value;
		Cursor data = database.rawQuery(selectQuery, null);
                 
        if (data != null && data.moveToFirst()){
			result = data.getInt(0); //The 0 is the number of the column in your SELECT. in this case 0 is the count
		}
        
		if(data != null){
			data.close();			
		}
       
		return result;	
	}

	/**
	 * Splits the _0 rows with types 1 to 5 into five lists, each value decoded by Manipulation.c
	 * and normalized, and ignores other types below 222. It returns false when rows were found and
	 * loaded, and true when there were none, which is the reverse of loadSettings.
	 */
	public final boolean loadAllSettings() {
	    boolean result = false;
	    Cursor cursor = null;
	    try
	{
	   cursor = database.query("_0", null, "aT < 222", null, null, null, null);
        }
	    catch (SQLiteException exception) {
           exception.printStackTrace();
       } 
	    if (cursor != null && cursor.getCount() > 0) {
	        result = false;
	        cursor.moveToFirst();
	        			
			ArrayList<String> keyList = new ArrayList<String>();
			ArrayList<String> nameList = new ArrayList<String>();
			ArrayList<String> codeList = new ArrayList<String>();
			ArrayList<String> messageList = new ArrayList<String>();
			ArrayList<String> itemList = new ArrayList<String>();
			
			String [] keys, names, messages, codes, items;
	        do{
	            // Looks up aT by column name, unlike loadSettings, which reads index 0.
	            switch(cursor.getInt(cursor.getColumnIndex("aT"))) {
	            case 1:
	            	// Each stored value is passed through Manipulation.c and then
	            	// ClientUtils.normalizeDecimal before it is kept.
	            	keyList.add(ClientUtils.normalizeDecimal(Manipulation.c(cursor.getString(cursor.getColumnIndex("bA"))))); 
	                break;
	            case 2:
	            	nameList.add(ClientUtils.normalizeDecimal(Manipulation.c(cursor.getString(cursor.getColumnIndex("bA"))))); 
	                break;
	            case 3:
	            	codeList.add(ClientUtils.normalizeDecimal(Manipulation.c(cursor.getString(cursor.getColumnIndex("bA"))))); 
	                break;
	            case 4:
	            	messageList.add(ClientUtils.normalizeDecimal(Manipulation.c(cursor.getString(cursor.getColumnIndex("bA"))))); 
	                break;
	            case 5:
	            	itemList.add(ClientUtils.normalizeDecimal(Manipulation.c(cursor.getString(cursor.getColumnIndex("bA"))))); 
	                break;
	            }
	        } while(cursor.moveToNext());
	         
	       // Each SharedStrings array is replaced even when its list is empty, so a type with no
	       // rows becomes a zero-length array.
	       keys = new String[keyList.size()]; 
       	   keyList.toArray(keys);
       	   SharedStrings.setKeys(keys);
 			
 			names = new String[nameList.size()]; 
       	   nameList.toArray(names);
       	   SharedStrings.setNames(names);
       	   
 			codes = new String[codeList.size()]; 
        	codeList.toArray(codes);
        	SharedStrings.setCodes(codes);
        	
        	messages = new String[messageList.size()]; 
        	messageList.toArray(messages);
        	SharedStrings.setMessages(messages);
        	
        	items = new String[itemList.size()]; 
        	itemList.toArray(items);
        	SharedStrings.setItems(items);	
			
		} else {
	        result = true;
	    }
	 
	    cursor.close();
	    return result;
	}

/**
 * Copies the non-empty aD keys of type-1 rows in _111 into DisplayConfig labels and sets
 * DisplayConfig enabled to the opposite of whether any were found. Example: no matching rows gives
 * an empty label array, enabled true and a return value of false. If the query throws, the labels
 * are left as they were and enabled is still set to true.
 */
public final boolean loadPendingAndSync() {
	    
		boolean result = false;
	    String[] placeholder = null;
		Cursor data = null;
		
		try
		{
			
	    data = database.query("_111", null, "aT = 1 AND aD <> '' ", null, null, null, null);
		}
		
		catch (SQLiteException exception) {
            exception.printStackTrace();
        }
	    if (data != null) {
	        result = false;
	    	data.moveToFirst();
	        placeholder = new String[data.getCount()];
	        if (placeholder.length > 0) {
	            
	        	for(int index = 0; index < placeholder.length; ++index) {
	             	placeholder[index] = data.getString(data.getColumnIndex("aD"));
	                data.moveToNext();
	            }
	        	
	        	result = true;
	        
	        }
	        	
	        DisplayConfig.setLabels(placeholder);
	        data.close();
	           
	    }
	    DisplayConfig.setEnabled(!result);
	    return result;
	}

/**
 * Encodes CA with Manipulation.b so that it matches the form insertCaEntry stored, then decodes
 * each bCA in ROWID order. The decoded values go to ConfigHolder, and online is set to true only
 * when no rows matched.
 */
public final boolean loadContacts(String CA) {
    
	boolean result = false;
    String[] placeholder = null;
    String args =  Manipulation.b(CA);
	Cursor data = database.query("_33333", null, 
               "CA = ?", new String[] { args }, null, null, "ROWID ASC");
    if (data != null) {
        result = false;
    	data.moveToFirst();
        placeholder = new String[data.getCount()];
        if (placeholder.length > 0) {
             for(int index = 0; index < placeholder.length; ++index) {
            	 placeholder[index] = Manipulation.c(data.getString(data.getColumnIndex("bCA")));
                 data.moveToNext();
			  }          
            result = true;            
         }  
        ConfigHolder.setItems(placeholder);
        data.close();       
    }
    ConnectionFlags.setOnline(!result);
    return result;
}

/**
 * Copies the aD values of type-2 rows in _111 into SessionHolder. When there are no rows,
 * SessionHolder keeps its previous items.
 */
public final void loadReminders() {
    String [] placeholder = null;
	Cursor data = database.query("_111", null, "aT = 2", null, null, null, null);
    if (data != null) {

    	data.moveToFirst();
        placeholder = new String[data.getCount()];
        if (placeholder.length > 0) {
        	for(int index = 0; index < placeholder.length; ++index) {
             	placeholder[index] = data.getString(data.getColumnIndex("aD"));
             	data.moveToNext();
            }
			SessionHolder.setItems(placeholder);
		}
	}
    if (data != null) {
    	data.close();
    }
}

	public final void deleteByCa(String CA) {
		try
		{
			// Uses the same encoding as insertCaEntry, so this call deletes every stored pair for
			// this CA.
			String tblreg = Manipulation.b(CA);
			database.delete("_33333",  "CA = ?", new String[] { tblreg });
		}
		catch (SQLiteException exception) {
     	    exception.printStackTrace();
     	} 
	}

	/**
	 * The return inside the try still runs the finally block, so the cursor is closed on both the
	 * true and false paths. Any exception is printed and the method returns false.
	 */
	public final boolean existsBc(int barcode) {
		
		 Cursor cursor =null;
		
		 try {
			 cursor = database.query("_111111", null, 
	                    "BC = ?", new String[] { String.valueOf(barcode) }, null, null, null);
	            if (cursor != null) {
	                if (cursor.moveToFirst()) {
	                    return true;
	                }
	            }
	        } catch (Exception exception) {
	            System.out.println("******************************" + exception);
	        } finally {
	            cursor.close();
	        }
	        return false;
	}

	/**
	 * Counts every type-1 row, including rows with an empty aD that loadPendingAndSync skips.
	 */
	public final int countPending() {
		int result = 0;
		String selectQuery = "SELECT Count(*) FROM _111 where aT=1";
	
		Cursor data = database.rawQuery(selectQuery, null);
                 
        if (data != null && data.moveToFirst()){
			result = data.getInt(0); //The 0 is the number of the column in your SELECT. in this case 0 is the count
		}
        
		if(data != null){
			data.close();			
		}
       
		return result;	
	}

	/**
	 * Returns the BCN of the first row whose BC equals the barcode, or null when there is no match
	 * or the query throws.
	 */
	public final String getBcName(int barcode) {
		
		 Cursor cursor =null;
		
		 try {
			 cursor = database.query("_111111", new String[] {"BCN"}, 
	                    "BC = ?", new String[] { String.valueOf(barcode) }, null, null, null);
	            if (cursor != null) {
	                if (cursor.moveToFirst()) {
	                	return cursor.getString(0);
	                }
	            }
	        } catch (Exception exception) {
	            System.out.println("******************************" + exception);
	        } finally {
	            cursor.close();
	        }
	        return null;
	}

	/**
	 * Looks up CHID from CHTYPE in _33. getChtypeById does the reverse, and each returns the first
	 * match or null.
	 */
	public final String getChidByType(String chtypeE) {
		
		 Cursor cursor =null;
		
		 try {
			 cursor = database.query("_33", new String[] {"CHID"}, 
	                    "CHTYPE = ?", new String[] { String.valueOf(chtypeE) }, null, null, null);
	            if (cursor != null) {
	                if (cursor.moveToFirst()) {
	                	return cursor.getString(0);
	                }
	            }
	        } catch (Exception exception) {
	            System.out.println("******************************" + exception);
	        } finally {
	            cursor.close();
	        }
	        return null;
	}

public final String getChtypeById(int chid) {
	
	 Cursor cursor =null;
	
	 try {
		 cursor = database.query("_33", new String[] {"CHTYPE"}, 
                    "CHID = ?", new String[] { String.valueOf(chid) }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                	return cursor.getString(0);
                }
            }
        } catch (Exception exception) {
            System.out.println("******************************" + exception);
        } finally {
            cursor.close();
        }
        return null;
}

	/**
	 * Loads the [NN, aN] pairs of the TN = 5 rows in _2222 and also publishes them through
	 * TableConfig.setTable. If the query threw, null is both published and returned.
	 */
	public final String[][] loadTn5Entries() {
		String[][] table = null;
        Cursor data = null;  
		
        try
		{
		data = database.query("_2222", null, "TN = 5", null, null, null, null);
		}
  
		catch (SQLiteException exception) {
               exception.printStackTrace();
           }
		
        if (data != null) {
        	data.moveToFirst();
        	table = new String[data.getCount()][2];
        	if(table.length>0){
        	for(int index = 0; index < table.length; ++index) {

        		table[index][0] = data.getString(data.getColumnIndex("NN"));
        		table[index][1] = data.getString(data.getColumnIndex("aN"));
        		data.moveToNext();
        	}
        	}
        }
        
        if (data != null) {
        	data.close();
        }
        
        TableConfig.setTable(table);
     return table;
	}

	public final int countTn5Entries() {
		int result = 0;
		String selectQuery = "SELECT Count(*) FROM _2222 where TN = 5";
	
		Cursor data = database.rawQuery(selectQuery, null);
                 
        if (data != null && data.moveToFirst()){
			result = data.getInt(0); //The 0 is the number of the column in your SELECT. in this case 0 is the count
		}
        
		if(data != null){
			data.close();			
		}
       
		return result;	
	}

	/**
	 * Reloads the table after the insert, so TableConfig includes the new row. It returns true
	 * even when the insert failed.
	 */
	public final boolean insertTn5Entry(String name, String value) {
		try
		{
		ContentValues cv = new ContentValues();
		cv.put("NN",name);
		cv.put("aN", value);
		cv.put("TN", 5);
		database.insert("_2222", null, cv);
		cv.clear();
		}
  
		catch (SQLiteException exception) {
               exception.printStackTrace();
           }
		 
		loadTn5Entries();	
	
		return true;
	}

	/**
	 * Both values are encoded with Manipulation.b. loadContacts, deleteByCa and deleteCaEntry
	 * encode their arguments the same way so that they match these rows.
	 */
	public final long insertCaEntry(String BCA, String CA) {
		long result = 0;
		try
		{		
		ContentValues cv = new ContentValues();
		cv.put("bCA", Manipulation.b(BCA));
		cv.put("CA", Manipulation.b(CA));
		result = database.insert("_33333", null, cv);
		cv.clear();
		}
      
		catch (SQLiteException exception) {
	               exception.printStackTrace();
	           } 

		return result;
	}

	// removes the list entries (types below 222) from the settings table
	public final void deleteListSettings() {
		try
		{
		database.delete("_0", "aT < 222", null);
		}
		
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 
	}

	public final void deleteBoolSettings() {
		try
		{
		// Removes the rows that loadSettings passes to AppSettings.setDebug (case 233).
		database.delete("_0", "aT = 233", null);
		}
		
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 
	}

	public final void deletePending(int type) {
		try
		{
		// Removes all _111 rows of the given type, for example 1 for the rows read by
		// loadPendingAndSync and 2 for loadReminders.
		database.delete("_111", "aT=" + type, null);
		}
		
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 

	}

	public final void deleteNamedEntries(String indexID) {
		try{
		// The string "0" means delete every row. Any other value deletes only the rows whose aN
		// equals it, so "7" removes the rows with aN "7" under all TN values.
		if("0".equals(indexID)){
			database.delete("_1111", null,  null);
		}
		else{
			database.delete("_1111", "aN = ?",  new String[] { String.valueOf(indexID) });
		}
		}
		catch (SQLiteException exception) {
		    exception.printStackTrace();
		} 

	}

	public final void deleteTn2Entries(String indexID) {
		try{
			// Uses the same "0" rule as deleteNamedEntries. This matches on aN across every TN
			// value in _2222, not only TN 5.
			if("0".equals(indexID)){
				database.delete("_2222", null,  null);
			}
			else{
				database.delete("_2222", "aN= ?",  new String[] { indexID });
			}
			}
			catch (SQLiteException exception) {
			    exception.printStackTrace();
			} 

	}

	public final void deleteCaEntry(String CA, String BC) {
		try{
			String tblreg = Manipulation.b(CA);
			String bcode = Manipulation.b(BC);
			// Removes only the rows where both encoded values match, unlike deleteByCa, which
			// removes every row for the CA.
			database.delete("_33333", "bCA = ? AND CA = ?",  new String[] { bcode, tblreg });
		}

    catch (SQLiteException exception) {
	    exception.printStackTrace();
    }
	}

		public final void release() {
			// Later calls skip the closing, but the fields are null after the first call, so any
			// other method used on this instance after release() throws NullPointerException.
			if(!closed) {
		    helper.close();
			helper.releaseResources();
			helper = null;
			database.close();
			database = null;
		 	closed = true;	
			}
			// Runs on every call, including calls after the instance is already closed.
			System.gc(); 
		}

}
