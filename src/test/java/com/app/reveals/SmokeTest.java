package com.app.reveals;

import com.app.reveals.ui.splash.activities.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class SmokeTest extends RevealsTest {
    @Test
    public void starts() {
        loadCatalogue();
        assertNotNull(start(SplashActivity.class));
    }
    @Test
    public void startsAgain() {
        loadCatalogue();
        assertNotNull(start(SplashActivity.class));
    }
}
