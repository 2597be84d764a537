/*
 * One int value, assigned once by a static initializer.
 */
package app.res.ids;

public final class MenuIds {

    public static final int menuMain;

    static {
        int i = 2131361802;
        menuMain = i;
    }
}
