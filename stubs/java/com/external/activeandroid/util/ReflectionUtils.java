package com.external.activeandroid.util;

import java.util.regex.Pattern;

/**
 * Stand-in for the ActiveAndroid ORM's ReflectionUtils, holding the one helper the app calls: an
 * email address check.
 */
public final class ReflectionUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True for a name@domain.tld address; false for null, empty or malformed text.
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
