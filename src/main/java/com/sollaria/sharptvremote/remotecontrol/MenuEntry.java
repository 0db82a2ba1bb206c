/*
 * Holds one menu row: a display name, the screen class it leads to and an optional icon resource,
 * where -1 in iconRes means no icon.
 */
package com.sollaria.sharptvremote.remotecontrol;

public class MenuEntry {

    private int iconRes = -1;
    private String name;
    private Class targetClass;

    public MenuEntry(String name, int iconRes, Class targetClass) {
        this.name = name;
        this.iconRes = iconRes;
        this.targetClass = targetClass;
    }

    /**
     * Leaves iconRes at -1, so hasIcon returns false.
     */
    public MenuEntry(String name, Class targetClass) {
        this.name = name;
        this.targetClass = targetClass;
    }

    public String getName() {
        return name;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    int getIconRes() {
        return iconRes;
    }

    boolean hasIcon() {
        return iconRes != -1;
    }
}
