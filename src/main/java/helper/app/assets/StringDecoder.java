package helper.app.assets;

import encoded.text.table.StringTable;

/**
 * Another name of the string table lookup.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(int entry) {
        return StringTable.get(entry);
    }
}
