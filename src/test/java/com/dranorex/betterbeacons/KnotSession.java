package com.dranorex.betterbeacons;

import net.fabricmc.loader.impl.Knot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Loads the test classes through the launcher, so the game classes they use have the mixins applied. */
public final class KnotSession implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(final LauncherSession session) {
        Thread.currentThread().setContextClassLoader(Knot.instance());
    }
}
