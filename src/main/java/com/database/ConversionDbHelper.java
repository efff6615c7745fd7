/*
 * Ships a prebuilt SQLite file from the app's assets and keeps stored rows across asset updates.
 * The constructor checks whether the file exists in the app's database directory: if not, it
 * copies the asset; if so, it compares a version kept in the private "dbVersion" preferences with
 * DB_VERSION and either opens the file or runs upgradedatabase. An upgrade dumps each table to
 * INSERT statements through the shared convSqliteDB handle, replaces the file with the asset,
 * reopens it and replays the statements. SQLiteOpenHelper's own versioning is not used for this,
 * so onCreate and onUpgrade are empty.
 */
package com.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ConversionDbHelper extends SQLiteOpenHelper {

	/**
	 * Names both the asset that is copied and the file in the database directory.
	 */
	public static String DB_NAME = "selnotix.sqlite";
	/**
	 * Target version compared with the stored preference; raising it makes the next construction
	 * run every upgradedatabase block above the stored value.
	 */
	private static int DB_VERSION = 5;
	private final Context mycontext;
	/**
	 * Directory of the database file, ending in a slash so DB_NAME can be appended.
	 */
	private final String DB_PATH;
	/**
	 * Handle opened by opendatabase and used by the dump and replay steps; it is separate from the
	 * connection SQLiteOpenHelper manages.
	 */
	private SQLiteDatabase convSqliteDB;

	public ConversionDbHelper(Context context) {
		// The superclass gets version 1 while the real version lives in preferences, so the
		// upgrade path here does not go through onUpgrade.
		super(context, DB_NAME, null, 1);
		mycontext = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		boolean dbExists = checkdatabase();
		SharedPreferences dbPreference = context.getSharedPreferences(
				"dbVersion", Context.MODE_PRIVATE);
		if (dbExists) {
			// A missing preference reads as 0, so an existing file with no stored version runs
			// every upgrade block; with a stored 3, only the blocks for versions below 4 and below
			// 5 run.
			if (dbPreference.getInt("dbVersion", 0) < DB_VERSION) {
				upgradedatabase(dbPreference.getInt("dbVersion", 0), DB_VERSION);

				// The new version is stored only after upgradedatabase returns; if it throws, the
				// old value stays and the next construction tries again.
				SharedPreferences.Editor dbPreferencesEdit = dbPreference.edit();
				dbPreferencesEdit.putInt("dbVersion", DB_VERSION);
				dbPreferencesEdit.commit();
			} else {
				opendatabase();
			}
		} else {
			System.out.println("Database doesn't exist");

			// The version is stored as current right after the copy so the fresh asset is not
			// upgraded on the next start.
			createdatabase();
			SharedPreferences.Editor dbPreferencesEdit = dbPreference.edit();
			dbPreferencesEdit.putInt("dbVersion", DB_VERSION);
			dbPreferencesEdit.commit();
		}
	}

	public void createdatabase() {
		boolean dbExists = checkdatabase();
		if (!dbExists) {
			try {
				copydatabase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Tests only that a file exists at DB_PATH + DB_NAME; its contents are not opened or checked.
	 */
	private boolean checkdatabase() {
		boolean checkdb = false;
		try {
			String myPath = DB_PATH + DB_NAME;
			File dbfile = new File(myPath);
			checkdb = dbfile.exists();
		} catch (SQLiteException e) {

			System.out.println("Database doesn't exist");

		}
		return checkdb;

	}

	private void copydatabase() throws IOException {

		// Open the bundled db asset as the input stream

		InputStream myinput = mycontext.getAssets().open(DB_NAME);
		// The directory is created first because on a fresh install it may not exist and
		// FileOutputStream would fail; the output stream truncates any existing file, which is how
		// an upgrade replaces the old database.
		new File(DB_PATH).mkdirs();
		// Path of the app's database file
		String outfilename = DB_PATH + DB_NAME;
		// Open the database file as the output stream
		OutputStream myoutput = new FileOutputStream(outfilename);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the asset, ending the loop; each pass writes only the
		// bytes read, so the last partial chunk is not padded.
		while ((length = myinput.read(buffer)) > 0) {
			myoutput.write(buffer, 0, length);
		}
		// Close the streams
		myoutput.flush();
		myoutput.close();
		myinput.close();
	}

	/**
	 * Opens read-write and replaces the convSqliteDB reference; upgradedatabase closes the old
	 * handle before each call.
	 */
	public void opendatabase() {
		String myPath = DB_PATH + DB_NAME;
		// open the database
		convSqliteDB = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
		Log.d("DB Status", "****" + convSqliteDB.isOpen());

	}

	/**
	 * Releases the direct handle and then the superclass's connection; upgradedatabase calls this
	 * so the file is not in use while it is overwritten.
	 */
	public synchronized void close() {
		if (convSqliteDB != null)
			convSqliteDB.close();
		super.close();
	}

	/**
	 * Empty because the schema comes from the copied asset, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Empty; upgrades run through upgradedatabase, driven by the stored preference.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Steps are cumulative: from version 1, all four blocks run in order. Each snapshots the rows
	 * as INSERT statements, then closes, overwrites the file with the asset, reopens and replays
	 * them. The snapshot must be taken before the copy, or the rows are lost.
	 */
	public void upgradedatabase(int oldVersion, int newVersion) {

		// The dump queries need an open handle on the old file.
		opendatabase();
		if (oldVersion < 2) {
			ArrayList<String> arrConduit_tbl = createInserts("conduit_tbl");
			ArrayList<String> arrProject_Details = createInserts("project_Details");
			ArrayList<String> arrPull_Details = createInserts("pull_Details");
			ArrayList<String> arrSegment_tbl = createInserts("segment_tbl");
			// sqlite_sequence is dumped and replayed last so the AUTOINCREMENT counters of the old
			// file are restored.
			ArrayList<String> arrSqlite_sequence = createInserts("sqlite_sequence");

			// Both connections close so nothing holds the file while copydatabase overwrites it.
			close();
			try {
				copydatabase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
			opendatabase();

			for (String string : arrConduit_tbl) {
				convSqliteDB.execSQL(string);
			}

			for (String s : arrProject_Details) {
				convSqliteDB.execSQL(s);
			}

			for (String s : arrPull_Details) {
				convSqliteDB.execSQL(s);
			}

			for (String s : arrSegment_tbl) {
				convSqliteDB.execSQL(s);
			}

			for (String s : arrSqlite_sequence) {
				convSqliteDB.execSQL(s);
			}
			// Replayed rows carry their old values, so the rename of 'RMC' raceway types has to
			// run after the inserts.
			convSqliteDB
					.execSQL("UPDATE project_Details SET raceway_type = 'RMC Galv or AL' WHERE raceway_type = 'RMC'");
		}
		if (oldVersion < 3) {
			ArrayList<String> arrConduit_tbl = createInserts("conduit_tbl");
			ArrayList<String> arrProject_Details = createInserts("project_Details");
			ArrayList<String> arrPull_Details = createInserts("pull_Details");
			// Only this block rebuilds segment rows with createNewSegmentInserts, so its replay
			// names ubr_radius and succeeds only if the copied segment_tbl has that column.
			ArrayList<String> arrSegment_tbl = createNewSegmentInserts("segment_tbl");
			ArrayList<String> arrSqlite_sequence = createInserts("sqlite_sequence");

			close();
			try {
				copydatabase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
			opendatabase();

			for (String string : arrConduit_tbl) {
				convSqliteDB.execSQL(string);
			}

			for (String s : arrProject_Details) {
				convSqliteDB.execSQL(s);
			}

			for (String s : arrPull_Details) {
				convSqliteDB.execSQL(s);
			}

			for (String s : arrSegment_tbl) {
				convSqliteDB.execSQL(s);
			}

			for (String s : arrSqlite_sequence) {
				convSqliteDB.execSQL(s);
			}
			convSqliteDB
					.execSQL("UPDATE project_Details SET raceway_type = 'RMC Galv or AL' WHERE raceway_type = 'RMC'");
		}

		if (oldVersion < 4) {
			ArrayList<String> arrConduit_tbl = createInserts("conduit_tbl");
			ArrayList<String> arrProject_Details = createInserts("project_Details");
			ArrayList<String> arrPull_Details = createInserts("pull_Details");
			ArrayList<String> arrSegment_tbl = createInserts("segment_tbl");
			ArrayList<String> arrSqlite_sequence = createInserts("sqlite_sequence");

			close();
			try {
				copydatabase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
			opendatabase();

			for (String string : arrConduit_tbl) {
				convSqliteDB.execSQL(string);
			}

			for (String s : arrProject_Details) {
				convSqliteDB.execSQL(s);
			}

			for (String s : arrPull_Details) {
				convSqliteDB.execSQL(s);
			}

			for (String s : arrSegment_tbl) {
				convSqliteDB.execSQL(s);
			}

			for (String s : arrSqlite_sequence) {
				convSqliteDB.execSQL(s);
			}
			convSqliteDB
					.execSQL("UPDATE project_Details SET raceway_type = 'RMC Galv or AL' WHERE raceway_type = 'RMC'");
		}

		if (oldVersion < 5) {
			ArrayList<String> arrConduit_tbl = createInserts("conduit_tbl");
			ArrayList<String> arrProject_Details = createInserts("project_Details");
			ArrayList<String> arrPull_Details = createInserts("pull_Details");
			ArrayList<String> arrSegment_tbl = createInserts("segment_tbl");
			ArrayList<String> arrSqlite_sequence = createInserts("sqlite_sequence");

			close();
			try {
				copydatabase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
			opendatabase();

			for (String string : arrConduit_tbl) {
				convSqliteDB.execSQL(string);
			}

			for (String s : arrProject_Details) {
				convSqliteDB.execSQL(s);
			}

			for (String s : arrPull_Details) {
				convSqliteDB.execSQL(s);
			}

			for (String s : arrSegment_tbl) {
				convSqliteDB.execSQL(s);
			}

			for (String s : arrSqlite_sequence) {
				convSqliteDB.execSQL(s);
			}
		}
	}

	/**
	 * Reads every row of the table and turns it into one INSERT naming each column; in a table t,
	 * a row with id 7 and name 6' run becomes INSERT INTO t (id,name ) VALUES (7,'6'' run'). An
	 * empty table gives an empty list, because moveToFirst leaves the cursor after the last row
	 * and the loop never runs.
	 */
	private ArrayList<String> createInserts(String tableName) {
		ArrayList<String> insertStatements = new ArrayList<>();

		final Cursor cursor = convSqliteDB.rawQuery("SELECT * FROM "
				+ tableName, null);
		// One builder serves all rows and is cleared with setLength(0) after each statement is
		// stored.
		StringBuilder insertStatement = new StringBuilder(1024);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			insertStatement.append("INSERT INTO " + tableName + " (");
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				if (i != 0) {
					insertStatement.append(",");
				}
				insertStatement.append(cursor.getColumnName(i));
			}

			insertStatement.append(" ) VALUES (");

			for (int i = 0; i < cursor.getColumnCount(); i++) {
				if (i != 0) {
					insertStatement.append(",");
				}
				// Add coloumns according to their types
				if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {// ~integer
					// Integers are written unquoted; SQL NULL becomes the literal null.
					if (!cursor.isNull(i)) {
						insertStatement.append(cursor.getInt(i));

					} else {
						insertStatement.append("null");
					}
				} else if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) {// ~string
					if (!cursor.isNull(i)) {
						insertStatement.append("'");

						// Single quotes inside the value are escaped by doubling them
						String valueString = returnDoubleQuote(cursor
								.getString(i));
						insertStatement.append(valueString);

						insertStatement.append("'");
					} else {
						insertStatement.append("null");
					}
				} else {
					insertStatement.append("null");
				}

			}
			insertStatement.append(")");
			insertStatements.add(insertStatement.toString());
			insertStatement.setLength(0);
			cursor.moveToNext();
		}
		cursor.close();
		return insertStatements;
	}

	/**
	 * Like createInserts, but adds ubr_radius before the fourth column, so columns id,a,b,c become
	 * id,a,b,ubr_radius,c. The fourth column's value, of any type, is preceded by an empty string
	 * value for ubr_radius. REAL, BLOB and other types are written as null, as in createInserts.
	 */
	private ArrayList<String> createNewSegmentInserts(String tableName) {
		ArrayList<String> insertStatements = new ArrayList<>();

		final Cursor cursor = convSqliteDB.rawQuery("SELECT * FROM "
				+ tableName, null);
		StringBuilder insertStatement = new StringBuilder(1024);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			insertStatement.append("INSERT INTO " + tableName + " (");
			// With fewer than four columns i never reaches 3, so no ubr_radius is added and the
			// statement is the same as from createInserts.
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				if (i != 0) {
					insertStatement.append(",");
				}

				// The new ubr_radius column is inserted before the fourth column
				if (i == 3) {
					insertStatement.append("ubr_radius");
					insertStatement.append(",");
					insertStatement.append(cursor.getColumnName(i));
					// continue skips the plain append below so the fourth column's name is not
					// written twice.
					continue;
				}

				insertStatement.append(cursor.getColumnName(i));
			}

			insertStatement.append(" ) VALUES (");

			for (int i = 0; i < cursor.getColumnCount(); i++) {
				if (i != 0) {
					insertStatement.append(",");
				}
				// The empty ubr_radius value goes before the fourth column's value
				if (i == 3) {
					// Values 1,'a','b',5 become 1,'a','b','',5, lining up with the column list
					// where ubr_radius precedes the fourth name.
					insertStatement.append("'");
					insertStatement.append("");
					insertStatement.append("'");
					insertStatement.append(",");
				}
				// Add coloumns according to their types
				if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {// ~integer
					if (!cursor.isNull(i)) {
						insertStatement.append(cursor.getInt(i));

					} else {
						insertStatement.append("null");
					}
				} else if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) {// ~string
					if (!cursor.isNull(i)) {
						insertStatement.append("'");
						insertStatement.append(returnDoubleQuote(cursor.getString(i)));
						insertStatement.append("'");

					} else {
						insertStatement.append("null");
					}
				} else {
					insertStatement.append("null");
				}

			}
			insertStatement.append(")");
			insertStatements.add(insertStatement.toString());
			insertStatement.setLength(0);
			cursor.moveToNext();
		}
		cursor.close();
		return insertStatements;
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal; the argument
	 * must be non-null, which both callers ensure through their isNull checks.
	 */
	public static String returnDoubleQuote(String string) {
		return (string.contains("'")) ? string.replace("'", "''") : string;
	}

	public static String returnEscapeStringForInsertOrUpdate(String string) {
		return (string.contains("'")) ? string.replace("'", "'") : string;
	}

}
