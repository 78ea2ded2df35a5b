/*
 * Holds one public, non-final static key string that any code can reassign.
 */
package com.mivivio.android.api;

public class ApiKeys {
    public static String APP_KEY = "YOUR_API_KEY";
}
