/*
 * Checks that XieyiActivitygv fills its dtext view with the agreement, using the text itself as
 * the failure message when the opening words differ.
 */
package jalvarel.caipu1;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XieyiActivitygvTest {

    @Test
    public void showsTheAgreement() {
        XieyiActivitygv activity = Robolectric.buildActivity(XieyiActivitygv.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.dtext)).getText().toString();
        assertTrue(text, text.startsWith("用户协议"));
    }
}
