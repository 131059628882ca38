/*
 * Shows that BasePresenter forwards lifecycle events to its do... hooks only after markReady().
 * ON_CREATE arrives before the mark and never reaches doCreate, while ON_START and ON_DESTROY
 * arrive after it and reach their hooks in order.
 */
package jalvarel.caipu1.base;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    @Test
    public void forwardsEventsOnceReady() {
        LifecycleOwner[] owner = new LifecycleOwner[1];
        // The registry needs an owner, and the owner must return the registry. A one-element array
        // breaks this cycle, because the lambda reads owner[0] only when it is called, after
        // owner[0] has been set.
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> owner[0].getLifecycle());
        owner[0] = () -> lifecycle;
        StringBuilder seen = new StringBuilder();
        BasePresenter presenter = new BasePresenter(null, lifecycle) {
            @Override
            public void doCreate() {
                seen.append("create ");
            }

            @Override
            public void doStart() {
                seen.append("start ");
            }

            @Override
            public void doDestroy() {
                seen.append("destroy");
            }
        };
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        presenter.markReady();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertEquals("start destroy", seen.toString());
    }
}
