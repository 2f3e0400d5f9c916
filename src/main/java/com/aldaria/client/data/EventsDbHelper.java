package com.aldaria.client.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database helper that manages creation and version upgrades of the local
 * database.
 */
public final class EventsDbHelper extends SQLiteOpenHelper {
	/**
	 * Starts false and becomes true on the first call to releaseResources; no shown code sets it
	 * back to false.
	 */
	private boolean gcRequested = false;

	/**
	 * Marks that a release was requested and asks the VM to collect garbage.
	 */
	public final void releaseResources() {
		// Only the first call changes the flag; later calls leave it true but still go on to
		// request a collection.
		if (!gcRequested) {
			gcRequested = true;
		}
		// Runs on every call whatever the flag says, and it only asks the VM to collect garbage,
		// so memory may not be freed right away.
		System.gc();
	}

	/**
	 * Constructs a new instance of {@link EventsDbHelper}.
	 *
	 * @param context
	 *            of the app
	 */
	public EventsDbHelper(Context context) {
		// Opens the file "MB" with the default cursor factory at schema version 6.
		// SQLiteOpenHelper compares 6 with the version stored in the file: with no file it calls
		// onCreate, and with a lower stored version it calls onUpgrade with that stored value as
		// oldVersion and 6 as newVersion. Raising this number is what makes onUpgrade run.
		super(context, "MB", null, 6);
	}

	/**
	 * Runs once, when the database file does not exist yet. Each CREATE sits in its own try, so a
	 * failing statement is only printed and the tables after it are still created.
	 */
	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabase) {
		// _0 has no key, so nothing prevents identical rows.
		String SQL_CREATE_EVENTS_TABLE0 = "CREATE TABLE _0(aT INTEGER, bA TEXT);";
		Log.d("EventsData", "onCreate: " + SQL_CREATE_EVENTS_TABLE0);
		try {
			sqLiteDatabase.execSQL(SQL_CREATE_EVENTS_TABLE0);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		// AUTOINCREMENT makes SQLite hand out aI values that are never reused, even after the row
		// holding the highest id is deleted.
		String SQL_CREATE_EVENTS_TABLE = "CREATE TABLE _1(aI INTEGER PRIMARY KEY AUTOINCREMENT, aRT TEXT, aRD TEXT ,a INTEGER, aT INTEGER, aA TEXT, aNS TEXT, aF INTEGER);";
		Log.d("EventsData", "onCreate: " + SQL_CREATE_EVENTS_TABLE);
		try {
			sqLiteDatabase.execSQL(SQL_CREATE_EVENTS_TABLE);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		// _10 has the columns of _1 plus aIT and p. SQLite does not know the type name
		// uniqueidentifier; it holds none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB, so
		// aIT gets NUMERIC affinity.
		String SQL_CREATE_EVENTS_TABLE1 = "CREATE TABLE _10(aI INTEGER PRIMARY KEY AUTOINCREMENT, aIT uniqueidentifier, p INTEGER, aRT TEXT, aRD TEXT ,a INTEGER, aT INTEGER, aA TEXT, aNS TEXT, aF INTEGER);";
		Log.d("EventsData", "onCreate: " + SQL_CREATE_EVENTS_TABLE1);
		try {
			sqLiteDatabase.execSQL(SQL_CREATE_EVENTS_TABLE1);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		String SQL_CREATE_EVENTS_TABLE2 = "CREATE TABLE _111(aI INTEGER PRIMARY KEY AUTOINCREMENT, aT INTEGER, aD TEXT);";
		Log.d("EventsData", "onCreate: " + SQL_CREATE_EVENTS_TABLE2);
		try {
			sqLiteDatabase.execSQL(SQL_CREATE_EVENTS_TABLE2);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		// SQLite ignores the size arguments of DEC(0,19) and gives aN NUMERIC affinity. Because aN
		// is a non-INTEGER primary key, it is enforced as a unique index, so a second row with the
		// same aN fails, as does any row without NN.
		String SQL_CREATE_EVENTS_TABLE3 = "CREATE TABLE _1111(NN TEXT NOT NULL, TN INTEGER, aN DEC(0,19) PRIMARY KEY);";
		Log.d("EventsData", "onCreate: " + SQL_CREATE_EVENTS_TABLE3);
		try {
			sqLiteDatabase.execSQL(SQL_CREATE_EVENTS_TABLE3);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		// onUpgrade creates _11111 with this same definition, so fresh and upgraded databases end
		// up with the same columns.
		String SQL_CREATE_EVENTS_TABLE4 = "CREATE TABLE _11111(nI INTEGER PRIMARY KEY AUTOINCREMENT, nRD TEXT, nRT TEXT, nNS TEXT);";
		Log.d("EventsData", "onCreate: " + SQL_CREATE_EVENTS_TABLE4);
		try {
			sqLiteDatabase.execSQL(SQL_CREATE_EVENTS_TABLE4);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		// These three helpers are shared with onUpgrade, which keeps the two paths in step. Only
		// createBankTable also inserts rows.
		createBankTable(sqLiteDatabase);
		createNameTable(sqLiteDatabase);
		createCaTable(sqLiteDatabase);
		// _33 has no key, so running this seeding a second time would duplicate every row.
		String SQL_CREATE_EVENTS_TABLE8 = "CREATE TABLE _33 ( CHID INTEGER , CHTYPE TEXT );";
		Log.d("EventsData", "onCreate: " + SQL_CREATE_EVENTS_TABLE8);
		try {
			sqLiteDatabase.execSQL(SQL_CREATE_EVENTS_TABLE8);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		// A single ContentValues is reused for every row: each put replaces the value under the
		// same key, so each insert sees only the latest CHID and CHTYPE. Fourteen rows follow,
		// with CHID 1 through 14 in order. The ids are passed as strings, and the INTEGER affinity
		// of CHID stores "14" as the integer 14.
		ContentValues values = new ContentValues();

		values.put("CHID", "1");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 25 \u0628\u0631\u06af\u064a \u062c\u0627\u0645");
		// insert reports a failure by returning -1 instead of throwing, and the following inserts
		// still run.
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "2");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 50\u0628\u0631\u06af\u064a \u062c\u0627\u0645 ");
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "3");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 10 \u0628\u0631\u06af\u064a \u062c\u0627\u0645");
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "4");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 50 \u0628\u0631\u06af\u064a \u067e\u0632\u0634\u06a9\u0627\u0646");
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "5");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 25 \u0628\u0631\u06af\u064a \u0627\u0631\u0632\u064a \u062c\u0627\u0645");
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "6");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 50 \u0628\u0631\u06af\u064a \u0627\u0631\u0632\u064a \u062c\u0627\u0645");
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "7");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 10 \u0628\u0631\u06af\u064a \u0627\u0631\u0632\u064a \u062c\u0627\u0645");
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "8");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 50 \u0628\u0631\u06af\u064a \u0645\u0647\u0627\u0646");
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "9");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 50 \u0628\u0631\u06af\u064a \u0634\u0627\u064a\u0627\u0646");
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "10");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 25 \u0628\u0631\u06af\u064a \u0634\u0627\u064a\u0627\u0646");
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "11");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 10 \u0628\u0631\u06af\u064a \u0634\u0627\u064a\u0627\u0646");
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "12");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 50 \u0628\u0631\u06af\u064a \u067e\u0648\u064a\u0627\u0646");
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "13");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 25 \u0628\u0631\u06af\u064a \u067e\u0648\u064a\u0627\u0646");
		sqLiteDatabase.insert("_33", null, values);
		values.put("CHID", "14");
		values.put("CHTYPE", "\u062f\u0633\u062a\u0647 \u0686\u06a9 10 \u0628\u0631\u06af\u064a \u067e\u0648\u064a\u0627\u0646");
		sqLiteDatabase.insert("_33", null, values);

	}

	/**
	 * Creates _111111 and fills it with 35 fixed BC/BCN pairs, all with distinct BC values. The
	 * inserts sit in a separate try from the CREATE, so they run even when the CREATE fails
	 * because the table already exists. Called from onCreate and, below version 4, from onUpgrade.
	 */
	private static void createBankTable(SQLiteDatabase sqLiteDatabase) {
		String SQL_CREATE_EVENTS_TABLE6 = "CREATE TABLE _111111(BC INTEGER ,BCN TEXT );";
		Log.d("EventsData", "onCreate: " + SQL_CREATE_EVENTS_TABLE6);
		try {
			sqLiteDatabase.execSQL(SQL_CREATE_EVENTS_TABLE6);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		try {
			// Reused for each row in the same way as the values in onCreate, and cleared after the
			// last insert.
			ContentValues values = new ContentValues();
			// BC values are inserted in no sorted order. Queries that need a particular order have
			// to use ORDER BY, because SQLite does not promise that rows come back in insertion
			// order.
			values.put("BC", "18");
			values.put("BCN", "\u062a\u062c\u0627\u0631\u062a");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "13");
			values.put("BCN", "\u0631\u0641\u0627\u0647 \u06a9\u0627\u0631\u06af\u0631\u0627\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "15");
			values.put("BCN", "\u0633\u067e\u0647");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "19");
			values.put("BCN", "\u0635\u0627\u062f\u0631\u0627\u062a \u0627\u06cc\u0631\u0627\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "11");
			values.put("BCN", "\u0635\u0646\u0639\u062a \u0648 \u0645\u0639\u062f\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "16");
			values.put("BCN", "\u06a9\u0634\u0627\u0648\u0631\u0632\u06cc");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "14");
			values.put("BCN", "\u0645\u0633\u06a9\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "12");
			values.put("BCN", "\u0645\u0644\u062a");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "17");
			values.put("BCN", "\u0645\u0644\u06cc \u0627\u06cc\u0631\u0627\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "20");
			values.put("BCN", "\u062a\u0648\u0633\u0639\u0647 \u0635\u0627\u062f\u0631\u0627\u062a \u0627\u06cc\u0631\u0627\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "10");
			values.put("BCN", "\u0628\u0627\u0646\u06a9 \u0645\u0631\u06a9\u0632\u064a \u062c.\u0627.\u0627");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "54");
			values.put("BCN", "\u067e\u0627\u0631\u0633\u06cc\u0627\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "55");
			values.put("BCN", "\u0627\u0642\u062a\u0635\u0627\u062f \u0646\u0648\u06cc\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "53");
			values.put("BCN", "\u06a9\u0627\u0631\u0622\u0641\u0631\u06cc\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "56");
			values.put("BCN", "\u0633\u0627\u0645\u0627\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "21");
			values.put("BCN", "\u067e\u0633\u062a \u0628\u0627\u0646\u06a9");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "57");
			values.put("BCN", "\u067e\u0627\u0633\u0627\u0631\u06af\u0627\u062f");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "58");
			values.put("BCN", "\u0633\u0631\u0645\u0627\u06cc\u0647");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "51");
			values.put("BCN", "\u062a\u0648\u0633\u0639\u0647");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "60");
			values.put("BCN", "\u0642\u0631\u0636 \u0627\u0644\u062d\u0633\u0646\u0647 \u0645\u0647\u0631 \u0627\u06cc\u0631\u0627\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "59");
			values.put("BCN", "\u0633\u06cc\u0646\u0627");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "22");
			values.put("BCN", "\u062a\u0648\u0633\u0639\u0647 \u062a\u0639\u0627\u0648\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "62");
			values.put("BCN", "\u0622\u06cc\u0646\u062f\u0647");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "61");
			values.put("BCN", "\u0634\u0647\u0631");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "66");
			values.put("BCN", "\u062f\u06cc");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "63");
			values.put("BCN", "\u0627\u0646\u0635\u0627\u0631");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "95");
			values.put("BCN", "\u0627\u064a\u0631\u0627\u0646   \u0648\u0646\u0632\u0648\u0626\u0644\u0627");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "64");
			values.put("BCN", "\u06af\u0631\u062f\u0634\u06af\u0631\u06cc");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "65");
			values.put("BCN", "\u062d\u06a9\u0645\u062a \u0627\u06cc\u0631\u0627\u0646\u06cc\u0627\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "69");
			values.put("BCN", "\u0627\u06cc\u0631\u0627\u0646 \u0632\u0645\u06cc\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "70");
			values.put("BCN", "\u0642\u0631\u0636 \u0627\u0644\u062d\u0633\u0646\u0647 \u0631\u0633\u0627\u0644\u062a");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "78");
			values.put("BCN", "\u062e\u0627\u0648\u0631\u0645\u06cc\u0627\u0646\u0647");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "52");
			values.put("BCN", "\u0642\u0648\u0627\u0645\u06cc\u0646");
			sqLiteDatabase.insert("_111111", null, values);
			values.put("BC", "73");
			values.put("BCN", "\u0645\u0648\u0633\u0633\u0647 \u0645\u0627\u0644\u064a \u0648 \u0627\u0639\u062a\u0628\u0627\u0631\u064a \u06a9\u0648\u062b\u0631 ");
			sqLiteDatabase.insert("_111111", null, values);
			// onUpgrade from version 4 onward deletes this BC 75 row and inserts its own; a fresh
			// install keeps the row inserted here.
			values.put("BC", "75");
			values.put("BCN", "\u0645\u0648\u0633\u0633\u0647 \u0645\u0627\u0644\u06cc \u0648 \u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u0639\u0633\u06a9\u0631\u06cc\u0647");
			sqLiteDatabase.insert("_111111", null, values);

			values.clear();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * _2222 has the same columns as _1111, except that aN is TEXT, so keys are compared as text.
	 * Only the table is created, with no rows. On an existing table the CREATE error is printed
	 * and existing rows are left as they are, which lets onUpgrade call this on every upgrade.
	 */
	private static void createNameTable(SQLiteDatabase sqLiteDatabase) {
		String SQL_CREATE_EVENTS_TABLE5 = "CREATE TABLE _2222(NN TEXT NOT NULL, TN INTEGER, aN TEXT PRIMARY KEY);";
		Log.d("EventsData", "onCreate: " + SQL_CREATE_EVENTS_TABLE5);
		try {
			sqLiteDatabase.execSQL(SQL_CREATE_EVENTS_TABLE5);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * _33333 holds two TEXT columns with no key. Like the other helpers, calling it again on an
	 * existing table only prints the error.
	 */
	private static void createCaTable(SQLiteDatabase sqLiteDatabase) {
		String SQL_CREATE_EVENTS_TABLE7 = "CREATE TABLE _33333(bCA TEXT, CA TEXT);";
		Log.d("EventsData", "onCreate: " + SQL_CREATE_EVENTS_TABLE7);
		try {
			sqLiteDatabase.execSQL(SQL_CREATE_EVENTS_TABLE7);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Here we do any database upgrades required to keep existing databases from
	 * old versions of our app working.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
		// The _1111 step and the bank seeding are keyed on oldVersion. The other steps are keyed
		// on newVersion and run on any upgrade whatever the starting version. Each step
		// therefore has to tolerate a schema that already has its table or column, which is why
		// each statement sits in its own try.
		if (oldVersion < newVersion) {

			// Traced for an upgrade from 2 to 6: 2 < 3, so this block runs, and so do the >= 2
			// block and the >= 4 block with bank seeding. From 5 to 6 this block and the bank
			// seeding are skipped, and every CREATE below fails on the existing tables and is
			// caught.
			if (oldVersion < 3) {
				try {
					// _1111 is emptied before TN is added, so no existing row is left with a NULL
					// TN. This runs only when upgrading from a version below 3.
					String query = "DELETE FROM _1111";
					sqLiteDatabase.execSQL(query);
				} catch (Exception ignored) {
				}
				try {
					// If TN already exists, SQLite rejects the duplicate column, and the empty
					// catch lets the upgrade go on.
					String query2 = " ALTER TABLE _1111 ADD TN INTEGER";
					sqLiteDatabase.execSQL(query2);
				} catch (Exception ignored) {
				}
			}

			if (newVersion >= 2) {

				try {
					// Same statement as in onCreate, so a database that reaches version 2 or later
					// by upgrade gets the same _11111.
					String SQL_CREATE_ACTIVATION_TABLE = "CREATE TABLE _11111(nI INTEGER PRIMARY KEY AUTOINCREMENT, nRD TEXT, nRT TEXT, nNS TEXT);";
					sqLiteDatabase.execSQL(SQL_CREATE_ACTIVATION_TABLE);
				} catch (SQLiteException ignored) {
				}

				String SQL_CREATE_EVENTS_TABLE1 = "CREATE TABLE _10(aI INTEGER PRIMARY KEY AUTOINCREMENT, aIT uniqueidentifier, p INTEGER, aRT TEXT, aRD TEXT ,a INTEGER, aT INTEGER, aA TEXT, aNS TEXT, aF INTEGER);";
				// Uses the same tag and "onCreate" prefix as the create path, so create and
				// upgrade output look alike in the log.
				Log.d("EventsData", "onCreate: " + SQL_CREATE_EVENTS_TABLE1);
				try {
					sqLiteDatabase.execSQL(SQL_CREATE_EVENTS_TABLE1);

				} catch (SQLiteException ignored) {
				}
			}

			if (newVersion >= 4) {
				// BC has no uniqueness constraint, so seeding again would add rows next to any
				// rows already there. The bank table is created and seeded only from below 4.
				if (oldVersion < 4) {
					createBankTable(sqLiteDatabase);
				}
				// These run on every upgrade to 4 or above. When the tables already exist, the
				// failure is caught inside each helper.
				createNameTable(sqLiteDatabase);
				createCaTable(sqLiteDatabase);

				// The bound "75" is text, but BC has INTEGER affinity, so the comparison converts
				// it and rows stored as 75 match. Deleting before inserting leaves exactly one BC
				// 75 row: from 3 to 6, createBankTable inserts one, this removes it, and the
				// insert below adds the replacement.
				sqLiteDatabase.delete("_111111", "BC= ?",
						new String[] { "75" });

				ContentValues values = new ContentValues();

				values.put("BC", "75");
				values.put("BCN", "\u0645\u0648\u0633\u0633\u0647 \u0645\u0627\u0644\u064a \u0648 \u0627\u0639\u062a\u0628\u0627\u0631\u064a \u0639\u0633\u06a9\u0631\u064a\u0647 ");
				sqLiteDatabase.insert("_111111", null, values);

				// Clears the values after the single insert, as the other seeding code does.
				values.clear();
			}
		}
	}

}
