/*
 * Checks the text forms of DLDate and DLTime: parsing accepts unpadded fields, and printing pads
 * each field to two digits and the year to four.
 */
package ru.p5277.cip.dataline.protocol.primitives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TextDateTimeTest
{

    @Test
    public void parsesAndPrintsText() throws Exception
    {
        assertEquals("05.03.2024", new DLDate("5.3.24").toString());
        // getYear gives 24 for 2024, so the year is kept as two digits.
        assertEquals(24, new DLDate("05.03.2024").getYear());
        DLTime shortTime = new DLTime("7:05");
        assertEquals("07:05", shortTime.toString());
        // getLength counts the fields given: 2 for hours and minutes, 3 with seconds.
        assertEquals(2, shortTime.getLength());
        DLTime longTime = new DLTime("07:05:09");
        assertEquals("07:05:09", longTime.toString());
        assertEquals(3, longTime.getLength());
    }

    @Test
    public void refusesMalformedTime()
    {
        // Text without a colon is refused, and so are four fields.
        assertEquals("invalid data", assertThrows(Exception.class, () -> new DLTime("0705")).getMessage());
        assertThrows(Exception.class, () -> new DLTime("07:05:09:01"));
    }
}
