/*
 * Holds two int compile-time constants, which the compiler copies into every class that reads
 * them.
 */
package androidx.recyclerview.bbv.ohffttedekdtogozeknhgoc;

public final class jybbqmjlburmwupwrbyvqjuqubrpl {
    public static final int FEAAADTLHY = 1602715452;
    public static final int JADCDOZFYO = -1834042299;
}
