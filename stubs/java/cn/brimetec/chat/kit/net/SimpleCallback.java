// Stand-in for the chat kit's cn.brimetec.chat.kit.net.SimpleCallback: the answer of an
// OKHttpHelper request, on the main thread. T, the type argument of the subclass, is what the
// answer's JSON is read as.
package cn.brimetec.chat.kit.net;

public abstract class SimpleCallback<T> {

    public abstract void onUiSuccess(T t);

    /** code: the HTTP status, or -1 when no answer came. */
    public abstract void onUiFailure(int code, String msg);
}
