/*
 * Marks an activity class with two display flags; runtime retention lets BaseActivity read them
 * while the app runs.
 */
package cn.telvobex.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by BaseActivity for screens with a light toolbar and status bar: primary draws the toolbar's
 * title and back arrow in dark text colour, secondary makes the status bar icons dark.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityOptions {
    /**
     * Both flags default to false, so a screen can set either one alone.
     */
    boolean primary() default false;

    boolean secondary() default false;
}
