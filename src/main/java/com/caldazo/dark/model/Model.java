/*
 * Holds one list-entry kind from Type plus an untyped payload in data, which stays null until a
 * caller assigns it.
 */
package com.caldazo.dark.model;

public class Model {
    public Type type;

    public enum Type {
        NONE,
        MODEL_AD,
        MODEL_THEME,
        MODEL_AUTO,
        MODEL_ALPHA,
        MODEL_BRIGHTNESS,
        SETTING_APPS,
        SETTING_WELCOME,
        SETTING_ABOUT_US,
        COMMON_DIVIDER,
        COMMON_SWIPE_HEADER
    }

    public Object data = null;

    public Model(Type type) {
        this.type = type;
    }
}
