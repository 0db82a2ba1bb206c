/*
 * Holds a row's label, an optional icon resource id and the screen class to open for it. An
 * iconRes of -1 means no icon; the two-argument constructor keeps that default, so hasIcon returns
 * false.
 */
package com.sollaria.haiertvremotecontrol.remotecontrol;

public class RemoteItem {


    private String name;
    private int iconRes = -1;
    private Class targetClass;

    public RemoteItem(String name, int iconRes, Class targetClass) {
        this.name = name;
        this.iconRes = iconRes;
        this.targetClass = targetClass;
    }

    public RemoteItem(String name, Class targetClass) {
        this.name = name;
        this.targetClass = targetClass;
    }

    public String getName() {
        return name;
    }

    public Class getTargetClass()
    {
        return targetClass;
    }

    int getIconRes() {
        return iconRes;
    }

    boolean hasIcon() {
        return iconRes != -1;
    }
}
