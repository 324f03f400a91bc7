/*
 * Queues network tasks and runs them on two executors, and logs in again first when the gap since
 * the last non-heartbeat request exceeds RE_LOGIN_TIME. submit adds a task to a deque and calls
 * commit. commit either runs the newest queued task or, when a re-login is due, registers this
 * engine as the login callback and starts the login. success and fail then resume with
 * commitNetWork. A second submit overload loads a URL in a WebView instead. The engine also hands
 * out one ReentrantLock per URI string, which the tasks hold around their requests.
 */
package com.green.weclass.mvc.executor;

import android.webkit.WebView;

import com.green.weclass.mvc.student.bean.LoginResult;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.service.LoginService;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LinkedBlockingDeque;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public class NetWorkEngine implements LoginService.CallBackOfZhxy{
	// 单例模式
	private static NetWorkEngine sInstance;
	/**
	 * 默认开启10个线程
	 */
	public final static int DEFAULT_THREAD_POOL_SIZE = 10;

	/**
	 * 分发线程池
	 */
	private Executor taskDistributor;
	/**
	 * 执行任务的线程池
	 */
	private Executor threadExecutor;

	private String webViewUrl;
	private WebView webView;

	/**
	 * Weak keys let an entry drop out once its URI string is no longer referenced elsewhere;
	 * access to the map is guarded by synchronizing on the map itself.
	 */
	private final Map<String, ReentrantLock> uriLocks = new WeakHashMap<String, ReentrantLock>();

	/**
	 * Creates the shared instance lazily on the first call.
	 */
	public static NetWorkEngine getInstance() {
		if (sInstance == null) {
			synchronized (NetWorkEngine.class) {
				if (sInstance == null)
					sInstance = new NetWorkEngine();
			}
		}
		return sInstance;
	}
	/**
	 * 重新登录时间间隔
	 */
	private static final int RE_LOGIN_TIME = 1200000;

	/**
	 * Creates both executors on first use but returns only the distributor.
	 */
	public Executor getThreadExecutor() {
		// threadExecutor is assigned only here, so the runnable in commitNetWorkTask depends on
		// this method having run, which it has, since that method calls it to get the distributor.
		if (taskDistributor == null) {
			synchronized (this) {
				taskDistributor = DefaultExecutorFactory.createTaskDistributor();
				threadExecutor = DefaultExecutorFactory.createExecutor(DEFAULT_THREAD_POOL_SIZE, Thread.NORM_PRIORITY, QueueProcessingType.LIFO);
			}
		}
		return taskDistributor;
	}

	public void submit(NetWorkable task) {
        // Clears the WebView flag so that commitNetWork takes a task from the deque instead of
        // reloading the page.
        isWebViewWork = false;
		netWorkables.add(task);
		// end records the time of this submit, and commit compares it with start, the last time a
		// non-heartbeat request ran or a login began.
		end = System.currentTimeMillis();
		commit();
	}
	
	private long start = System.currentTimeMillis();
	private long end = System.currentTimeMillis();
	private boolean isWebViewWork = false;

    /**
     * 提交处理网络任务
     */
    public void commit() {
        // Logs in again only when more than RE_LOGIN_TIME ms have passed, Preferences.getFirst()
        // is false and no login callback is registered yet; e.g. start 0 and end 1200001 triggers
        // it.
        if (end - start > RE_LOGIN_TIME && !Preferences.getFirst() && LoginService.getInstance().getCallBackOfZhxy() == null) {
            start = System.currentTimeMillis();
            LoginService.getInstance().setCallBackOfZhxy(this);
            LoginService.getInstance().setDllx(Preferences.getDllx());
            // The task that triggered the login stays in the deque and is sent from success or
            // fail once the login finishes.
            LoginService.getInstance().loginZhxy(0);
            return;
        }
        commitNetWork();
    }
	
	public void submit(WebView webView,String url)
	{
        isWebViewWork = true;
		this.webView = webView;
		this.webViewUrl = url;
        commit();
    }

    public void commitNetWork(){
        if (!isWebViewWork) {
            // pollLast takes the most recently added task, so the deque is used as a stack and one
            // task is taken per call.
            commitNetWorkTask(netWorkables.pollLast());
        } else {
            commitWebViewTask();
        }
    }

    private LinkedBlockingDeque<NetWorkable> netWorkables = new LinkedBlockingDeque<>();

	
	public void commitNetWorkTask(final NetWorkable task)
	{
		getThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Heartbeat requests leave start unchanged, so heartbeats alone never postpone the
                // re-login check.
                if (!task.getUrl().contains("heartService/hitHeart")) {
                    start = System.currentTimeMillis();
                }
                // The distributor only hands the task to the worker pool, which then runs it.
                threadExecutor.execute(task);
            }
        });
    }

    public void commitWebViewTask(){
        // 网页任务
        webView.loadUrl(webViewUrl);
    }

    @Override
    public void getUrlCallback() {

    }

    @Override
    public void success() {
        System.out.println("*****************************重新调用登录接口更新token啦!!!**********************************");
        // After the login refreshes the token, the newest pending task is sent, or the WebView
        // reloads if the last submit was a page.
        commitNetWork();
    }

    @Override
    public void fail(LoginResult loginResult) {
        commitNetWork();
    }


    /**
     * Returns the same lock for equal URI strings while their entry lives, so tasks aimed at the
     * same URL send their requests one at a time.
     */
    public ReentrantLock getLockForUri(String uri) {
		synchronized (uriLocks) {
			ReentrantLock lock = uriLocks.get(uri);
			if (lock == null) {
				lock = new ReentrantLock();
				uriLocks.put(uri, lock);
			}
			return lock;
		}
	}
}
