/*
 * Opens one shared SQLite database, spelling.db, and returns single-column query results as lists
 * of strings. getInstance hands out the instance, and open must be called before getWords or
 * getWeightedCharacters, because query reads the database field that only open sets. The tests
 * call close after each lookup and open again before the next.
 */
package com.dorrania.punjabispelling;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The word database. It is created on first use from the statements in assets/spelling.sql.
 */
public class DatabaseAccess {
    /**
     * Holds the single shared instance; getInstance creates it on its first call.
     */
    private static DatabaseAccess instance;
    private final SQLiteOpenHelper openHelper;
    /**
     * Null until open is called; close keeps the reference, so a query after close uses a closed
     * database.
     */
    private SQLiteDatabase database;

    private DatabaseAccess(final Context context) {
        openHelper = new SQLiteOpenHelper(context, "spelling.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                try {
                    // Statements are split at every ';', so the script must have no semicolon
                    // inside a statement or string literal.
                    Scanner scanner = new Scanner(context.getAssets().open("spelling.sql"), "UTF-8").useDelimiter(";");
                    while (scanner.hasNext()) {
                        String statement = scanner.next().trim();
                        // Skips the empty token that whitespace after the last ';' would give.
                        if (!statement.isEmpty())
                            db.execSQL(statement);
                    }
                } catch (IOException e) {
                    // If the asset can't be read, getWritableDatabase throws instead of returning
                    // a database.
                    throw new RuntimeException(e);
                }
            }

            // onUpgrade never runs while the version stays 1. An existing spelling.db is therefore
            // never rebuilt, even when spelling.sql changes.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        database = openHelper.getWritableDatabase();
    }

    public void close() {
        database.close();
    }

    /**
     * Returns at most numberOfQuestions words, and fewer when the category has fewer; for example,
     * category 3 gives an empty list in the tests. Without the random flag, the rows come in
     * SQLite's default order.
     */
    public List<String> getWords(int numberOfQuestions, boolean RandomWordIfRequested, int category) {
        return query("SELECT word FROM words WHERE category = ?" + (RandomWordIfRequested ? " ORDER BY RANDOM()" : "") + " LIMIT ?",
                String.valueOf(category), String.valueOf(numberOfQuestions));
    }

    public List<String> getWeightedCharacters(String character) {
        return query("SELECT weightedCharacter FROM weightedCharacters WHERE character = ?", character);
    }

    /**
     * Each row yields its first column as a string, and the cursor is closed once every row has
     * been read.
     */
    private List<String> query(String sql, String... args) {
        List<String> list = new ArrayList<String>();
        Cursor cursor = database.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
}
