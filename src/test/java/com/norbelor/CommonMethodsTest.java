/*
 * Checks the shared helpers in CommonMethods: rounding up to the next multiple, building hourly
 * time slots, and reading and writing the offer date in shared preferences on the Robolectric
 * application.
 */
package com.norbelor;

import com.norbelor.utils.CommonMethods;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class CommonMethodsTest extends AppTest {

    @Test
    public void nearestNumbersAreStrictlyAbove() {
        // The result is always strictly above the input, even at an exact multiple: 0 gives 10 and
        // 20 gives 30, not 20.
        assertEquals(10, CommonMethods.getNearestTenthNumber(0));
        assertEquals(30, CommonMethods.getNearestTenthNumber(23));
        assertEquals(30, CommonMethods.getNearestTenthNumber(20));
        // The step is the second argument: 50 with step 50 gives 100, while 49 gives 50.
        assertEquals(100, CommonMethods.getNearestNumber(50, 50));
        assertEquals(50, CommonMethods.getNearestNumber(49, 50));
    }

    @Test
    public void allSlotsAreHourlyBoundariesWithBothEnds() {
        // Both the start and the end time are included, so a three-hour span gives four entries.
        assertEquals(Arrays.asList("09:00 AM", "10:00 AM", "11:00 AM", "12:00 PM"),
                CommonMethods.getAllSlots("09:00 AM", "12:00 PM"));
    }

    @Test
    public void offerDateBeforeAnyLetsThePopUpShow() {
        // Before anything has been saved, reading the offer date still returns a non-null value.
        String date = CommonMethods.getSharedPref(RuntimeEnvironment.getApplication());
        assertNotEquals(null, date);
        CommonMethods.saveSharedPref("2026-12-15", RuntimeEnvironment.getApplication());
        assertEquals("2026-12-15", CommonMethods.getSharedPref(RuntimeEnvironment.getApplication()));
    }
}
