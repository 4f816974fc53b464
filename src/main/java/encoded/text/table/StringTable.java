package encoded.text.table;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's one string table: every text, key, address and IR code, by entry number. The entries
 * are read once from the class-path resource {@code encoded/text/table/strings.properties}, keyed
 * by the entry's number; an entry that the table lacks is null.
 */
public final class StringTable {
    private static final Properties ENTRIES = new Properties();

    static {
        try (InputStream in = StringTable.class.getResourceAsStream("strings.properties")) {
            if (in != null) {
                ENTRIES.load(in);
            }
        }
        catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private StringTable() {
    }

    public static String get(int entry) {
        return ENTRIES.getProperty(Integer.toString(entry));
    }
}
