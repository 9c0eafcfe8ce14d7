/*
 * Stand-in for the reward promotion SDK (not served here): it names the activity that shows a
 * promotion.
 */
package b.a.a.a;

import android.content.Context;

public class a_2 {

    public static Class<?> a(Context context) {
        return PromotionActivity.class;
    }
}
