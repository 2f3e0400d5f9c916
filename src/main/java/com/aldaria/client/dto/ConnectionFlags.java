/*
 * Keeps one process-wide online flag, which reads false until setOnline(true) is called.
 */
package com.aldaria.client.dto;

public final class ConnectionFlags
{
    private static boolean Online;

    public static void setOnline(boolean Online) { ConnectionFlags.Online = Online; }
    public static boolean getOnline() { return ConnectionFlags.Online; }
}
