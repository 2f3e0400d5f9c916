/*
 * Mutable pair of integer width and height values.
 */
package com.aldaria.client.layout;

public final class Size
{
    public int width, height;
    
    public Size(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
