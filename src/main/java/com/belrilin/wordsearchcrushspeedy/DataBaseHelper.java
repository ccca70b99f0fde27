package com.belrilin.wordsearchcrushspeedy;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The dictionary: a SQLite database shipped in the assets, copied to the app's database path */
public class DataBaseHelper extends SQLiteOpenHelper
{
	// The asset and its copy; the file's user_version is VERSION, so the helper never upgrades it
	private static final String DB_NAME = "words.db";
	private static final int VERSION = 1;
	private final Context context;
	public DataBaseHelper(Context context)
	{
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}
	/** Copy the dictionary from the assets on first start; a copy that is already there is kept */
	public void createDataBase() throws IOException
	{
		File file = context.getDatabasePath(DB_NAME);
		if (file.exists())
		{
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file))
		{
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, n);
			}
		}
	}
	/** Open the copy of the dictionary */
	public void openDataBase() throws SQLException
	{
		getReadableDatabase();
	}
	/** True when the word is in the dictionary */
	public boolean wordExists(String word)
	{
		try (Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM words WHERE word = ?", new String[] { word }))
		{
			return cursor.moveToFirst();
		}
	}
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The table comes with the copied file
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
