package h.a.a;

import encoded.text.table.StringTable;

/**
 * Short name of the string table lookup.
 */
public final class a_2 {
    private a_2() {
    }

    public static String a(int entry) {
        return StringTable.get(entry);
    }
}
