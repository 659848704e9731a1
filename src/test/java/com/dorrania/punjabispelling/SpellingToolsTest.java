/*
 * Robolectric tests of the static SpellingTools helpers, run against the bundled database. They
 * cover splitting a word into units, mapping an independent vowel to its carrier, dp and pixel
 * conversion, distinct random indices, random words limited to a category, and four-option
 * replacements. setUp gives SpellingTools the application context before each test.
 */
package com.dorrania.punjabispelling;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SpellingToolsTest {
    @Before
    public void setUp() {
        SpellingTools.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void splitsWordIntoUnits() {
        // Each consonant keeps the vowel sign or mark that follows it: ਪ takes ੰ and ਜ takes ਾ,
        // while ਬ stands alone.
        assertArrayEquals(new String[]{"ਪੰ", "ਜਾ", "ਬ"}, SpellingTools.getArrayFromThisWord("ਪੰਜਾਬ"));
        assertArrayEquals(new String[]{"ਖੁ", "\u0A36ੀ"}, SpellingTools.getArrayFromThisWord("ਖੁ\u0A36ੀ"));
        // An empty word gives one empty unit, not an empty array.
        assertArrayEquals(new String[]{""}, SpellingTools.getArrayFromThisWord(""));
    }

    @Test
    public void mapsIndependentVowelToCarrier() {
        assertEquals("ਅ", SpellingTools.getActualCharacter("ਆ"));
        assertEquals("ੲ", SpellingTools.getActualCharacter("ਈ"));
        assertEquals("ੳ", SpellingTools.getActualCharacter("ਓ"));
        // A character without a carrier mapping comes back unchanged.
        assertEquals("ਕ", SpellingTools.getActualCharacter("ਕ"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void convertsDpAndPixels() {
        // xhdpi has a density factor of 2, so 10 dp becomes 20 px and 20 px converts back to 10
        // dp.
        assertEquals(20f, SpellingTools.convertDpToPixel(10, RuntimeEnvironment.getApplication()), 0);
        assertEquals(10f, SpellingTools.convertPixelsToDp(20, RuntimeEnvironment.getApplication()), 0);
    }

    @Test
    public void givesDistinctRandomIndices() {
        Set<Integer> seen = new HashSet<Integer>();
        // Asking for 5 indices below 5 must give a permutation of 0 to 4, with no repeats.
        for (int i : SpellingTools.getRandoms(5, 5)) {
            assertTrue(i >= 0 && i < 5 && seen.add(i));
        }
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void refusesMoreIndicesThanTheLimit() {
        // Asking for more distinct indices than the limit allows throws instead of looping
        // forever.
        SpellingTools.getRandoms(6, 5);
    }

    @Test
    public void givesRandomWordsOfACategory() {
        List<String> listWords = SpellingTools.getRandomWordsDB(3, true, 2);
        assertEquals(3, listWords.size());
        assertTrue(Arrays.asList("ਇੱਕ", "ਦੋ", "ਤਿੰਨ", "ਚਾਰ").containsAll(listWords));
        // A category with no words gives an empty list, not null.
        assertTrue(SpellingTools.getRandomWordsDB(3, true, 3).isEmpty());
    }

    @Test
    public void givesFourOptionsForAUnit() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        for (String unit : new String[]{"ਬ", "ਜਾ", "ਤਿੰ"}) {
            // The query needs an open database, so it is opened and closed around each lookup.
            databaseAccess.open();
            // Weighted characters are looked up by the unit's first character only.
            List<String> weighted = databaseAccess.getWeightedCharacters(unit.substring(0, 1));
            databaseAccess.close();
            String[] fields = SpellingTools.getReplacement(unit, true, 0).split("\\|");
            // Five fields come back: four options and one trailing field that is not an option.
            assertEquals(5, fields.length);
            List<String> options = Arrays.asList(fields).subList(0, 4);
            // The correct unit appears exactly once. Every other option must begin with one of the
            // unit's weighted characters.
            assertEquals(1, Collections.frequency(options, unit));
            for (String option : options) {
                assertTrue(option.equals(unit) || weighted.contains(option.substring(0, 1)));
            }
        }
    }
}
