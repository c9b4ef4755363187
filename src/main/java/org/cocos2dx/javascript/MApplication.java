/*
 * Application class that adds nothing to ZSApplication's own startup.
 */
package org.cocos2dx.javascript;

import work.zs.mid.sdk.proxy.ZSApplication;

public class MApplication extends ZSApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
