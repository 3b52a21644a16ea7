/*
 * XML resource IDs of the provider files for the two widget sizes, 1x1 and 4x2.
 */
package com.caldazo.dark;

public final class R$xml {
    public static int widget_provider_filter_1x1 = 2131886085;
    public static int widget_provider_filter_4x2 = 2131886086;

    private R$xml() {
    }
}
