/*
 * Keeps process-wide settings in static fields that any code can read or overwrite through static
 * accessors, without creating an instance. Values start from the defaults below and stay until a
 * setter replaces them; nothing here validates or persists them.
 */
package com.aldaria.client.dto;

public final class AppSettings
{
    private static String Host = "";
    private static String Token = "";
    private static boolean Enabled = false;
    /**
     * Level starts at 2 and Scale at 13; Host, Token, Label and Language start empty rather than
     * null, Enabled and Debug start false, and Key stays null until setKey runs.
     */
    private static byte Level = 2;
    private static float Scale = 13F;
    private static String Label = "";
    private static boolean Debug = false;
    private static byte[] Key;
    private static String Language = "";

    public static String getLanguage() { return Language; }
    public static void setLevel(byte level) { Level = level; }
    public static void setScale(float size) { Scale = size; }
    public static void setLanguage(String language) { Language = language; }

    public static void setEnabled(boolean enabled) { Enabled = enabled; }

    /**
     * The array is stored by reference, so changes the caller makes to it afterwards change the
     * stored key too.
     */
    public static void setKey(byte[] key) { Key = key; }

    public static String getLabel() { return Label; }
    public static void setLabel(String label) { Label = label; }

    public static void setDebug(boolean debug) { Debug = debug; }

    public static float getScale() { return Scale; }

    public static void setHost(String host) { Host = host; }
    public static String getHost() { return Host; }

    public static void setToken(String token) { Token = token; }
    public static String getToken() { return Token; }

    public static byte[] getKey() { return Key; }

    public static boolean getEnabled() { return Enabled; }
    public static byte getLevel() { return Level; }

    public static boolean getDebug() { return Debug; }

    /**
     * The bank's GPRS server and the update server; runs and tests here point them at this machine.
     */
    private static String Server = "https://gprs.service-host.example";
    /**
     * Both addresses can be replaced at run time through the setters, and the new value is what
     * every later getter call returns.
     */
    private static String UpdateServer = "https://updates.example";
    public static String getServer() { return Server; }
    public static void setServer(String server) { Server = server; }
    public static String getUpdateServer() { return UpdateServer; }
    public static void setUpdateServer(String server) { UpdateServer = server; }
}
