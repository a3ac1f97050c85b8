/*
 * Each getter passes a resource type name to one lookup in the resources of the context's own
 * package, so getLayoutId(ctx, "x") finds layout x.
 */
package plugin.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's own package; 0 when there is none.
 */
public class GameGetIDUtils {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // Names go without a type prefix, and the package is always the context's.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
