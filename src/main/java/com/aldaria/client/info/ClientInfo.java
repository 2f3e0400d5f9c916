/*
 * Declares an empty final class with no fields or methods.
 */
package com.aldaria.client.info;

public final class ClientInfo
{
}
