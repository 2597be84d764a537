/*
 * Two consecutive int values, assigned once by a static initializer on first use.
 */
package app.res.ids;

public final class StringIds {

    public static final int stringTitle;

    public static final int stringSubtitle;

    static {
        int i = 2131755103;
        stringTitle = i;

        int i2 = 2131755104;
        stringSubtitle = i2;
    }
}
