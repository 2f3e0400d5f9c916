/*
 * Sets the cleaned flag on the first call and requests garbage collection on every call.
 */
package com.aldaria.client.cache;

public final class CacheCleaner
{
  private boolean cleaned;

  public final void clean()
  {
    if (!this.cleaned)
      this.cleaned = true;
    System.gc();
  }
}
