/*
 * Returns the package name of the given context; a null context throws.
 */
package app.zallatix.utils;

import android.content.Context;

public class PackageUtils {
    public static String getAppPackage (Context context){
        return context.getPackageName();
    }
}
