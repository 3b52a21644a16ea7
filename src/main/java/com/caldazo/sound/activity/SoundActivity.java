/*
 * needVip returns a constant true, with no check of any purchase or setting.
 */
package com.caldazo.sound.activity;

/**
 * The sound screen of this build. It is the free build, with no purchase that unlocks VIP
 * sounds, so they stay locked.
 */
public final class SoundActivity extends SoundBaseActivity {
    @Override
    public boolean needVip() {
        return true;
    }
}
