/*
 * Tinker entry point that only hands TinkerApplication its flags, the delegate and loader class
 * names, and false for load verification.
 */
package com.jalterel.browser.ui;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * Tinker入口Application,
 * 实际的application实现放在ElephantApplicationLike里.
 */
public class ElephantApplication extends TinkerApplication
{
    public ElephantApplication()
    {
        super(7, "com.jalterel.browser.ui.ElephantApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
