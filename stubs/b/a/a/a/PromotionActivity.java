/*
 * Stand-in for the reward promotion SDK's offer wall (not served here): a plain screen that shows
 * which promotion it was opened for.
 */
package b.a.a.a;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PromotionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("MEDIA_ID " + getIntent().getIntExtra("MEDIA_ID", 0)
                + "\nPROMOTION_ID " + getIntent().getIntExtra("PROMOTION_ID", 0)
                + "\nIDENTIFIER " + getIntent().getStringExtra("IDENTIFIER"));
        setContentView(text);
    }
}
