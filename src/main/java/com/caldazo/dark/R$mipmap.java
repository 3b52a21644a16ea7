/*
 * Resource IDs of the launcher icon in its square and round forms.
 */
package com.caldazo.dark;

public final class R$mipmap {
    public static int ic_launcher = 2131558400;
    public static int ic_launcher_round = 2131558401;

    private R$mipmap() {
    }
}
