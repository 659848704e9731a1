/*
 * Builds a text screen from one random word of category 1. Each unit the word splits into gets its
 * own line, made of the unit, a colon and its options. The stored quiz count and average score are
 * then passed to callWS with an empty ID.
 */
package com.dorrania.punjabispelling;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a random word's units, each with its four options, and uploads the stored statistics.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the SpellingTools lookups below; SpellingTools keeps the first context
        // it is given.
        SpellingTools.setContext(getApplicationContext());
        String text = "";
        List<String> listWords = SpellingTools.getRandomWordsDB(1, true, 1);
        // When no list comes back, the screen text stays empty.
        if (listWords != null) {
            String[] units = SpellingTools.getArrayFromThisWord(listWords.get(0));
            for (int i = 0; i < units.length; i++) {
                String options = SpellingTools.getReplacement(units[i], true, i);
                // getReplacement returns four '|'-separated options and then one more field.
                // Cutting at the last '|' keeps only the options, as in "ਬ: a|ਬ|b|c".
                text = text + units[i] + ": " + options.substring(0, options.lastIndexOf("|")) + "\n";
            }
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        setContentView(textView);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both figures default to 0 when they were never stored; with a count of 0, callWS sends
        // nothing.
        new SpellingTools().callWS(sharedPreferences.getInt("intNumberOfQuizes", 0), sharedPreferences.getInt("intAverageScore", 0), "");
    }
}
