/*
 * Starts MainActivity under Robolectric and reads the text of the view it set as content. Each
 * line must split into a unit and four '|'-separated options, and the unit must be among them.
 * Joined in order, the units must form one of the expected words.
 */
package com.dorrania.punjabispelling;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Also the app's start here: prints what its screen shows. */
    @Test
    public void showsUnitsOfAWordWithTheirOptions() {
        // The view given to setContentView is the only child of the android.R.id.content group.
        ViewGroup content = Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content);
        String screen = ((TextView) content.getChildAt(0)).getText().toString();
        System.out.println(screen);
        String word = "";
        for (String line : screen.split("\n")) {
            String[] unitAndOptions = line.split(": ");
            List<String> options = Arrays.asList(unitAndOptions[1].split("\\|"));
            word = word + unitAndOptions[0];
            assertTrue(options.size() == 4 && options.contains(unitAndOptions[0]));
        }
        // The word is rebuilt by concatenating the units line by line.
        assertTrue(Arrays.asList("ਪੰਜਾਬ", "ਪਾਣੀ", "ਘਰ", "\u0A36ੇਰ").contains(word));
    }
}
