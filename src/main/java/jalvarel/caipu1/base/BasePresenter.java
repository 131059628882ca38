/*
 * Presenter base that, in its constructor, registers itself as an observer of the given Lifecycle
 * and maps each lifecycle event to an empty do* hook for subclasses to override. Hooks run only
 * once markReady has set ready; events that arrive before that are dropped and not replayed. The
 * Context argument is not stored.
 */
package jalvarel.caipu1.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class BasePresenter implements LifecycleObserver {

    /**
     * Set only by markReady and never reset, so once true every later event reaches its hook.
     */
    public boolean ready;
    public Lifecycle lifecycle;
    public BasePresenter(Context context, Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // An observer added after the lifecycle has moved past INITIALIZED receives catch-up
        // events right away. Those arrive inside the constructor, before markReady can be called,
        // so they are skipped.
        this.lifecycle.addObserver(this);
    }

    public void markReady() {
        ready = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if(ready) doCreate();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if(ready) doStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if(ready) doDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if(ready) doResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if(ready) doPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if(ready) doStop();
    }

    public void doCreate() {}

    public void doStart() {}

    public void doDestroy() {}

    public void doResume() {}

    public void doPause() {}

    public void doStop() {}
}
