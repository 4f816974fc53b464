package common.app.base.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import encoded.text.table.StringTable;

import java.util.Arrays;
import java.util.List;

/**
 * Steps that the remote screens share: splitting and reading an IR code, and building the intents
 * of their menus. The numbers are string table entries.
 */
public final class IrUtils {
    private IrUtils() {
    }

    /** The code split on the delimiter of entry {@code delimiterEntry}. */
    public static List<String> split(int delimiterEntry, String code) {
        return Arrays.asList(code.split(StringTable.get(delimiterEntry)));
    }

    /** Reads {@code word} in {@code radix}, then drops the words at {@code first} and {@code second} of {@code words}. */
    public static double parseHexValue(String word, int radix, List<String> words, int first, int second) {
        double value = Integer.parseInt(word, radix);
        words.remove(first);
        words.remove(second);
        return value;
    }

    /** The carrier frequency in Hz: {@code scale / (code * factor)}; {@code sameCode} repeats the code. */
    public static double computeCarrier(double code, double sameCode, double factor, double scale) {
        return scale / (code * factor);
    }

    /** Sets the intent's data to the address of entry {@code uriEntry}. */
    public static void prepareIntent(int uriEntry, Intent intent) {
        intent.setData(Uri.parse(StringTable.get(uriEntry)));
    }

    /** Puts entry {@code valueEntry} under {@code key}, then sets the type of entry {@code typeEntry}. */
    public static void putIntentExtra(int valueEntry, Intent intent, String key, int typeEntry) {
        intent.putExtra(key, StringTable.get(valueEntry));
        intent.setType(StringTable.get(typeEntry));
    }

    /** Entry {@code entry} followed by {@code text}, appended to {@code builder}. */
    public static String appendToBuilder(int entry, StringBuilder builder, String text) {
        builder.append(StringTable.get(entry));
        builder.append(text);
        return builder.toString();
    }

    /** Sets the type of entry {@code typeEntry} and starts the text that appendToBuilder finishes. */
    public static StringBuilder prepareIntentText(int typeEntry, Intent intent) {
        intent.setType(StringTable.get(typeEntry));
        return new StringBuilder();
    }

    /** Puts entry {@code valueEntry} under {@code key}, and {@code text} under entry {@code textKeyEntry}. */
    public static void putIntentExtras(int valueEntry, Intent intent, String key, int textKeyEntry, String text) {
        intent.putExtra(key, StringTable.get(valueEntry));
        intent.putExtra(StringTable.get(textKeyEntry), text);
    }

    /** Stores the class name under {@code key} as the last screen shown. */
    public static void commitFlag(Class<?> screen, SharedPreferences.Editor editor, String key) {
        editor.putString(key, screen.getName());
        editor.apply();
    }
}
