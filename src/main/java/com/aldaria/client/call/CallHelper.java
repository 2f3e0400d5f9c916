package com.aldaria.client.call;

/**
 * Has no members: its one caller only creates an instance.
 */
public final class CallHelper {
}
