/*
 * Unit tests for small helpers: an MD5 helper for text and files, a city comparator that sorts
 * cities filed under '#' last, a date-time formatter, and a repeating timer whose task can be
 * swapped. Robolectric supplies the application cache directory for the file test and a paused
 * main Looper whose clock the timer test moves forward.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.project.mishiyy.mishiyymarket.model.CityListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The helpers' rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class GoodsspecTest {

    @Test
    public void md5IsThirtyTwoHexDigitsForTextAndFiles() throws Exception {
        // The text "a" and the file holding the single byte 'a' must give the same expected
        // digest, so md5Text and md5File must hash the same bytes and print them in the same
        // lowercase hex form.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", FileMd5.md5Text("a"));
        // The file sits in the app cache directory and is overwritten on each run;
        // try-with-resources closes the stream before hashing, so the byte is on disk when md5File
        // reads it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.txt");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write('a');
        }
        assertEquals("0cc175b9c0f1b6a831c399e269772661", FileMd5.md5File(f));
    }

    /**
     * Only the index character is set, so every comparison below depends on that field alone.
     */
    private static CityListResult.CityModel city(String character) {
        CityListResult.CityModel c = new CityListResult.CityModel();
        c.setCityCharacter(character);
        return c;
    }

    @Test
    public void citiesUnderHashSortLastAndEqualAmongThemselves() {
        CityComparator comparator = new CityComparator();
        assertEquals(0, comparator.compare(city("#"), city("#")));
        // '#' must come out greater than a letter whichever side it is on, so a sort puts those
        // cities after "B" and not merely unequal to it.
        assertTrue(comparator.compare(city("#"), city("B")) > 0);
        assertTrue(comparator.compare(city("B"), city("#")) < 0);
    }

    @Test
    public void dateTimeUsesTheTwentyFourHourClock() {
        // GregorianCalendar counts months from 0, so month 0 is January; hour 15 must print as
        // "15", where a 12-hour pattern would print "03".
        long afternoon = new GregorianCalendar(2020, 0, 2, 15, 0, 0).getTimeInMillis();
        assertEquals("2020-01-02 15:00:00", CommonUtil.formatDateTime(afternoon));
    }

    @Test
    public void aTaskReplacedWhileRunningStopsWithTheTimer() {
        AtomicInteger runs = new AtomicInteger();
        DelayedTask timer = new DelayedTask(1000);
        // The first task is never meant to run: it is replaced before any tick, and stop must
        // cancel the pending callback whichever task the timer then holds.
        timer.startWithInterval(1000, runs::incrementAndGet);
        timer.setTask(runs::incrementAndGet);
        timer.stop();
        // idleFor moves the paused main Looper clock forward by five seconds, which is five 1000
        // ms intervals, running every callback due in that time; zero runs proves nothing was left
        // scheduled.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(0, runs.get());
    }
}
