/*
 * Stand-in for iFlytek's InitListener (com.iflytek.cloud): hears the engine's start-up code
 * (0 when ready).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
