/*
 * Four int values set once in a static initializer on first use of the class; the first two are
 * consecutive, as are the last two.
 */
package app.res.ids;

public final class DrawableIds {

    public static final int drawableFirst;

    public static final int drawableSecond;

    public static final int drawableThird;

    public static final int drawableFourth;

    static {
        int i = 2130837509;
        drawableFirst = i;

        int i2 = 2130837510;
        drawableSecond = i2;

        int i3 = 2130837516;
        drawableThird = i3;

        int i4 = 2130837517;
        drawableFourth = i4;
    }
}
