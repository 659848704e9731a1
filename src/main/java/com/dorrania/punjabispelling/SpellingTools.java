/*
 * Static helpers for a Gurmukhi spelling quiz: screen unit conversion, splitting a word into
 * letter units using character lists from the app resources, fetching words from the database, and
 * building three distractor spellings for a letter unit. The resource and database helpers read
 * the static context, so setContext must run before getArrayFromThisWord, getRandomWordsDB or
 * getReplacement. Instances hold quiz statistics for callWS, whose background task sends them
 * through WebService and clears the stored counters when the reply is "100".
 */
package com.dorrania.punjabispelling;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class SpellingTools {
    /**
     * Shared by every static helper and by onPostExecute; it is set once through setContext.
     */
    private static Context context;

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The float cast keeps the ratio fractional: at densityDpi 240 the factor is 240/160 =
        // 1.5, so 10dp gives 15px, whereas integer division would give 1.
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public static String getActualCharacter(String mChar) {
        // Get the corresponding vowel carrier if it is a vowel
        if ("ਆ".equals(mChar) || "ਐ".equals(mChar) || "ਔ".equals(mChar)) { //ਅ
            mChar = "ਅ";
        } else if ("ਇ".equals(mChar) || "ਈ".equals(mChar) || "ਏ".equals(mChar)) { //ੲ
            mChar = "ੲ";
        } else if ("ਉ".equals(mChar) || "ਊ".equals(mChar) || "ਓ".equals(mChar)) { //ੳ
            mChar = "ੳ";
        }
        return mChar;
    }

    /**
     * Example: for word XYZ where only Y is in either resource set, the loop builds "X|YZ" and
     * split returns ["X", "YZ"]. The first character never gets a separator, so no leading empty
     * element appears. An empty word returns [""].
     */
    public static String[] getArrayFromThisWord(String word) {
        String newWord="";
        String replaceWord="|";
        Set<String> arrCharacters = new HashSet<String>(Arrays.asList(context.getResources().getStringArray(R.array.arrayCharacters)));
        Set<String> arrCombinedCharacters = new HashSet<String>(Arrays.asList(context.getResources().getStringArray(R.array.arrayCombinedCharactersCharacter)));
        for (int i = 0; i < word.length(); i++) {
            if(i==0) {
                newWord=word.substring(i,i+1);
            }
            else if(arrCharacters.contains(word.substring(i,i+1))) //If the character is for example - "ਂ"
                newWord=newWord + replaceWord + word.substring(i,i+1);
            else if(arrCombinedCharacters.contains(word.substring(i,i+1)))//If the character is in the combined characters list
                newWord=newWord + replaceWord + word.substring(i,i+1);
            else
                newWord=newWord + word.substring(i,i+1);
        }
        // The pipe is escaped because split takes a regex, and a bare "|" would split between
        // every character.
        return newWord.split("\\" + replaceWord);
    }

    /**
     * Returns null on any failure, including a failed open. Callers must check for null.
     */
    public static List<String> getRandomWordsDB(int numberOfQuestions,boolean RandomWordIfRequested,int category) {
        try {
            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
            databaseAccess.open();
            List<String> listWords = databaseAccess.getWords(numberOfQuestions, RandomWordIfRequested, category);
            databaseAccess.close();
            return listWords;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns howMany distinct values from 0 to upperLimit-1. If howMany exceeds upperLimit,
     * list.get throws IndexOutOfBoundsException.
     */
    public static int[] getRandoms(int howMany, int upperLimit)
    {
        int[] result = new int[howMany];

        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < upperLimit; i++)
            list.add(i);

        Collections.shuffle(list);

        for (int i = 0; i < howMany; i++)
            result[i] = list.get(i);
        return result;
    }

    /**
     * Returns five pipe-separated fields: wrongWord and three distractors in shuffled order, then
     * a label naming the branch taken. The weighted-character list must hold at least three
     * entries, because getRandoms draws three distinct indices.
     */
    public static String getReplacement(String wrongWord, boolean RandomReplacementIfrequired,int countOfQuestion) {
        // The first letter is mapped to its carrier so the weighted-character lookup is keyed by
        // the carrier rather than by the vowel letter itself.
        String singleConsonant=getActualCharacter(String.valueOf(wrongWord.charAt(0)));
        List<String> listCharactersToAvoid= Arrays.asList("ਆ","ਇ","ਈ","ਉ","ਊ","ਏ","ਐ","ਓ","ਔ");
        List<String> listVowels= new ArrayList<String>(Arrays.asList("\u0A3E","\u0A3F","\u0A40","\u0A41","\u0A42","\u0A47","\u0A48","\u0A4B","\u0A4C","ਂ","ੰ","ੱ"));
        String newWord="";
        String r1,r2,r3;
        DatabaseAccess databaseAccess=DatabaseAccess.getInstance(context);
        databaseAccess.open();
        List<String> listWeightedCharacters=databaseAccess.getWeightedCharacters(singleConsonant);
        databaseAccess.close();

        Random rand = new Random();

        int[] randomNumbers = getRandoms(3, listWeightedCharacters.size());
        if(wrongWord.length()>1) {
            for (int i=0; i< listVowels.size(); i++ ) {
                // This removes the word's own suffix from the pool, so r2 cannot get it. It only
                // matches when the suffix is a single character. A three-character word leaves the
                // list unchanged.
                if(listVowels.get(i).equals(wrongWord.substring(1))){
                    listVowels.remove(i);
                    break;
                }
            }
            // r1 keeps the original suffix but gets a different first character. For a
            // three-character word, the third character is appended below.
            r1=listWeightedCharacters.get(randomNumbers[0]) + wrongWord.charAt(1);
            String debugLog="Len>1, ";
            if(wrongWord.length()==3){
                r1=r1+wrongWord.charAt(2);
                debugLog="Len>1, Combined gets treated as single";
                debugLog=debugLog+"3rd char added";
            }
            r2= listWeightedCharacters.get(randomNumbers[1]) + listVowels.get(rand.nextInt(listVowels.size()));
            r3= listWeightedCharacters.get(randomNumbers[2]);
            newWord="Len>1, ";
        }
        else {
            // For a one-character word, a vowel letter gets two distractors with a random sign
            // added. Any other letter gets only one.
            if(listCharactersToAvoid.contains(String.valueOf(wrongWord.charAt(0)))) { //Contains ਆ,ਇ,ਈ,ਉ,ਊ,ਏ,ਐ,ਓ or ਔ
                r1 = listWeightedCharacters.get(randomNumbers[0]) + listVowels.get(rand.nextInt(listVowels.size()));
                r2 = listWeightedCharacters.get(randomNumbers[1]) + listVowels.get(rand.nextInt(listVowels.size()));
                r3 = listWeightedCharacters.get(randomNumbers[2]);
                newWord="Len=1, combined character smart";
            }
            else{
                r1 = listWeightedCharacters.get(randomNumbers[0]) + listVowels.get(rand.nextInt(listVowels.size()));
                r2 = listWeightedCharacters.get(randomNumbers[1]);
                r3 = listWeightedCharacters.get(randomNumbers[2]);
                newWord="Len=1, NO combined character";
            }
        }
        List<String> list=new ArrayList<String>();
        list.add(wrongWord);
        list.add(r1);
        list.add(r2);
        list.add(r3);
        Collections.shuffle(list);

        // Example: shuffled [r2, wrongWord, r3, r1] gives "r2|wrongWord|r3|r1|Len>1, ".
        newWord=list.get(0) + "|" + list.get(1) + "|" + list.get(2) + "|" + list.get(3)+"|"+ newWord;
        return newWord;
    }

    /**
     * Only the first non-null call takes effect. Later calls keep the existing context.
     */
    public static void setContext(Context ct){
        if(context==null){
            context=ct;
        }
    }

    public String displayText,strID;
    public int intNumberOfQuizes,intAverageScore;

    public void callWS(int intCountofQuiz,int intAverageScore,String strID){
        this.intNumberOfQuizes=intCountofQuiz;this.intAverageScore=intAverageScore;this.strID=strID;
        // The service is only called when at least one quiz was counted.
        if(this.intNumberOfQuizes>0){
            this.strID="Nothing";
            AsyncCallWS task = new AsyncCallWS();
            task.execute();
        }
    }

    /**
     * An inner class, so it reads and writes the enclosing instance's fields. doInBackground
     * writes displayText on a worker thread, and onPostExecute reads it afterwards.
     */
    public class AsyncCallWS extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Integer doInBackground(String... params) {
            displayText=WebService.invokeGetUpdateWS(intNumberOfQuizes,intAverageScore,98765,strID);
            return 1;
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Integer result) {
            // On the reply "100", both stored counters are reset to zero. Any other reply,
            // including "Error", leaves them as they are.
            if(displayText.equals("100")){
                SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putInt("intAverageScore",0);
                editor.putInt("intNumberOfQuizes",0);
                editor.commit();
            }
        }
    }

    public void setDisplayText(String s){
        displayText=s;
    }
}
