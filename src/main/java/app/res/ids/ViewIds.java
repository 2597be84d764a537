/*
 * Two int values, assigned once by a static initializer when the class initializes.
 */
package app.res.ids;

public final class ViewIds {

    public static final int viewPrimary;

    public static final int viewSecondary;

    static {
        int i = 2131230869;
        viewPrimary = i;

        int i2 = 2131230980;
        viewSecondary = i2;
    }
}
