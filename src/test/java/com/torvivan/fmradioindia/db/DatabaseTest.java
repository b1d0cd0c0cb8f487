/*
 * Checks the favourites database round trip: two stations are added, looked up by their three
 * positions, read back as parallel lists in the order added, and removed by position.
 */
package com.torvivan.fmradioindia.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void keepsFavouritesByTheirThreePositions() {
        Database database = new Database(RuntimeEnvironment.getApplication());
        database.addFavourite(1, 0, 2, 3, "Radio One", "http://one", "http://one.png");
        // A title holding single quotes must come back unchanged.
        database.addFavourite(2, 1, 0, 4, "Radio 'Two'", "http://two", "http://two.png");

        // check answers 0 for a stored key and 1 otherwise; 0, 2, 4 differs from the first
        // favourite only in pos.
        assertEquals(0, database.check(0, 2, 3));
        assertEquals(0, database.check(1, 0, 4));
        assertEquals(1, database.check(0, 2, 4));
        assertEquals(Arrays.asList("Radio One", "Radio 'Two'"), database.getname());
        assertEquals(Arrays.asList("http://one", "http://two"), database.geturl());
        assertEquals(Arrays.asList("http://one.png", "http://two.png"), database.getimage());
        assertEquals(Arrays.asList(0, 1), database.getpositiont());
        assertEquals(Arrays.asList(2, 0), database.getposition1());
        assertEquals(Arrays.asList(3, 4), database.getposition2());

        database.removeFavourite(0, 2, 3);
        assertEquals(Arrays.asList("Radio 'Two'"), database.getname());
        // Removing a key that isn't stored leaves the list as it was.
        database.removeFavourite(2, 2, 2);
        assertEquals(Arrays.asList("Radio 'Two'"), database.getname());
        assertEquals(1, database.check(0, 2, 3));
    }
}
