package com.project.mishiyy.mishiyymarket.progress;

/**
 * 此接口用于在用户取消操作后回调执行相应的操作
 *
 */

public interface CancelListener {
    /**
     * 当用户取消操作时回调此方法
     */
    void onCancel();
}
