package com.green.weclass.mvc.executor;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;

/**
 * 网络任务的线程池：分发线程池和执行线程池，即 Universal Image Loader 的 DefaultConfigurationFactory
 */
public class DefaultExecutorFactory extends DefaultConfigurationFactory {
}
