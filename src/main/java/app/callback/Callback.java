/*
 * Result listener for asynchronous work: an untyped result with an int state, or the exception.
 */
package app.callback;

// 网络请求等异步操作的结果回调
public interface Callback {
    void onSuccess(Object result, int state);

    void onError(Exception e);
}
