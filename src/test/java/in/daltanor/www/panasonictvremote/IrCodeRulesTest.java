/*
 * Runs the same IR codes through the parser of each of the seven remote screens and compares every
 * result as one array, frequency first, so a parser that drifts from the rest fails here.
 */
package in.daltanor.www.panasonictvremote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The IR code rules: remfrag0_0, remfrag10 and remfrag12 write the parsing out in full, the other
 * screens go through IrUtils; all must read a code alike.
 */
@RunWith(RobolectricTestRunner.class)
public class IrCodeRulesTest {
    /**
     * One entry per screen, refilled before each test because JUnit makes a new test instance for
     * each test method.
     */
    private final List<Function<String, int[]>> parsers = new ArrayList<>();

    /**
     * Example: 39857 and {6375, 250, 25} give {39857, 6375, 250, 25}.
     */
    static int[] join(int frequency, int[] pattern) {
        int[] all = new int[pattern.length + 1];
        all[0] = frequency;
        System.arraycopy(pattern, 0, all, 1, pattern.length);
        return all;
    }

    @Before
    public void parsersOfEachScreen() {
        remfrag0 screen0 = Robolectric.buildActivity(remfrag0.class).setup().get();
        remfrag0_0 screen00 = Robolectric.buildActivity(remfrag0_0.class).setup().get();
        remfrag1 screen1 = Robolectric.buildActivity(remfrag1.class).setup().get();
        remfrag10 screen10 = Robolectric.buildActivity(remfrag10.class).setup().get();
        remfrag11 screen11 = Robolectric.buildActivity(remfrag11.class).setup().get();
        remfrag12 screen12 = Robolectric.buildActivity(remfrag12.class).setup().get();
        remfrag13 screen13 = Robolectric.buildActivity(remfrag13.class).setup().get();
        // Each screen returns its own result type, so each lambda reads that type's own field
        // names.
        parsers.add(code -> join(screen0.parseIrPattern(code).carrierFrequency, screen0.parseIrPattern(code).timings));
        parsers.add(code -> join(screen00.parseSignal(code).frequency, screen00.parseSignal(code).pattern));
        parsers.add(code -> join(screen1.buildPattern(code).frequency, screen1.buildPattern(code).pattern));
        parsers.add(code -> join(screen10.makeIrSignal(code).frequency, screen10.makeIrSignal(code).pattern));
        parsers.add(code -> join(screen11.parseIrCode(code).frequency, screen11.parseIrCode(code).timings));
        parsers.add(code -> join(screen12.buildIrCode(code).frequency, screen12.buildIrCode(code).pattern));
        parsers.add(code -> join(screen13.parsePattern(code).frequency, screen13.parsePattern(code).pattern));
    }

    @Test
    public void wordsOneThreeAndFourAreDroppedAndTheRestAreHexCyclesOfWholeMicroseconds() {
        // 0x0068 = 104: 1000000 / (104 * 0.241246) = 39857.6, so 39857 Hz and 25 us a cycle.
        for (Function<String, int[]> parser : parsers) {
            // Words are counted from one: FFFF, 7777 and 8888 are dropped, 0068 gives the
            // frequency, and 00ff, 000A and 0001 are 255, 10 and 1 cycles of 25 us.
            assertArrayEquals(new int[]{39857, 255 * 25, 10 * 25, 1 * 25},
                    parser.apply("FFFF 0068 7777 8888 00ff 000A 0001"));
            // 0x006D = 109: 1000000 / (109 * 0.241246) = 38028.8, truncated to 38028 Hz, about 26
            // us a cycle, so 0x0010 = 16 cycles is 416 us.
            assertArrayEquals(new int[]{38028, 16 * 26}, parser.apply("0000 006D 0000 0000 0010"));
        }
    }

    @Test
    public void aMalformedCodeFails() {
        for (Function<String, int[]> parser : parsers) {
            // Three words leave no fourth word to drop, so the drop fails by index.
            assertThrows(IndexOutOfBoundsException.class, () -> parser.apply("0000 006D 0000"));
            // A G in a pattern word, or an X in the frequency word, is not hexadecimal, so reading
            // that word fails.
            assertThrows(NumberFormatException.class, () -> parser.apply("0000 006D 0000 0001 00G0"));
            assertThrows(NumberFormatException.class, () -> parser.apply("0000 XX6D 0000 0001 0010"));
        }
    }
}
