/*
 * Groups three compile-time int constants for image resources; final, so never subclassed.
 */
package net.sourceforge.gallarel;

public final class DrawableIds {
    public static final int imageResourceOne = 2130837684;
    public static final int imageResourceThree = 2130837878;
    public static final int imageResourceTwo = 2130837877;
}
