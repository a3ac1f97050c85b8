package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/**
 * 创建ISdkClient的策略，可创建降级的ISdkClient或指定类型的ISdkClient
 */
public interface IClientPolicy {

    /**
     * 获取降级ISdkClient方法
     * @param application 上下文
     * @return 降级ISdkClient实例
     */
    ISdkClient createDegradeClient(Context application);

    /**
     * 创建ISdkClient
     * @param application 上下文
     * @param version 版本
     * @param serverConfig 配置
     * @return 创建的ISdkClient实例
     */
    ISdkClient createClient(Context application, String version, SparseArray serverConfig, int type);
}
