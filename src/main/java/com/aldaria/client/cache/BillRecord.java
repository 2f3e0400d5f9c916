/*
 * Holds the string lists one bill type needs, taken from SharedStrings and, for some types,
 * TableConfig, DisplayConfig or SessionHolder. A caller fills it with loadWithCode or loadDefault,
 * both keyed on the type byte, then reads arrays and counts through the getters; release sets a
 * flag and requests garbage collection. Counts are written only when a list is non-null and
 * non-empty, so a record loaded twice can keep an older count.
 */
package com.aldaria.client.cache;

import com.aldaria.client.dto.DisplayConfig;
import com.aldaria.client.dto.SessionHolder;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.TableConfig;
import com.aldaria.client.layout.ClientUtils;

public final class BillRecord
{
  private String[] codes;
  /**
   * Counts are stored as bytes, so a list of 200 entries wraps to -56.
   */
  private byte codeCount;
  private String[] items;
  private String[] names;
  private byte nameCount;
  private String[] options;
  private byte optionCount;
  private byte type;
  private String[] units;
  private byte unitCount;
  private String[] values;
  private byte valueCount;
  private byte listCount;
  private byte itemCount;
  private byte groupCount;
  private boolean loaded;

  /**
   * paramByte2 acts as a mode: 3 drops names, values and options, and units need mode 1 or 3. Each
   * list is passed through ClientUtils.removeItem together with the code.
   */
  public final void loadWithCode(byte paramByte1, byte paramByte2, String paramString)
  {
    this.type = paramByte1;
    // Strips that six-character prefix first, e.g. "6104331234" becomes "1234", so the shorter
    // code is what reaches removeItem.
    if (paramString.startsWith("610433"))
      paramString = paramString.substring(6);
    // Types 16, 20, 22, 80 and -2 get no codes; the options block below loads only for 16, 20, 22
    // and 80 outside mode 3.
    if ((paramByte1 != 16) && (paramByte1 != 20) && (paramByte1 != 80) && (paramByte1 != 22) && (paramByte1 != -2))
    {
      this.codes = ClientUtils.removeItem(SharedStrings.getKeys(), paramString);
      if ((this.codes != null) && (this.codes.length > 0))
        this.codeCount = (byte)this.codes.length;
    }
    if ((paramByte1 != 80) && (paramByte1 != 12) && (paramByte1 != 18) && (paramByte1 != 16) && (paramByte1 != 20) && (paramByte1 != 22) && (paramByte1 != -2) && (paramByte2 != 3))
    {
      this.names = ClientUtils.removeItem(SharedStrings.getNames(), paramString);
      if ((this.names != null) && (this.names.length > 0))
        this.nameCount = (byte)this.names.length;
      this.values = ClientUtils.removeItem(SharedStrings.getMessages(), paramString);
      if ((this.values != null) && (this.values.length > 0))
        this.valueCount = (byte)this.values.length;
    }
    // The value 156 is compared through ClientUtils.toUnsignedByte because a signed byte holds at
    // most 127.
    if ((paramByte1 != 12) && (paramByte1 != 18) && (paramByte1 != 10) && (paramByte1 != 20) && (paramByte1 != 40) && (paramByte1 != 36) && (ClientUtils.toUnsignedByte(paramByte1) != 156) && (paramByte1 != 34) && (paramByte1 != -2) && ((paramByte2 == 3) || (paramByte2 == 1)))
    {
      this.units = ClientUtils.removeItem(SharedStrings.getCodes(), paramString);
      if ((this.units != null) && (this.units.length > 0))
        this.unitCount = 0;
    }
    if ((paramByte1 != -2) && (paramByte2 != 3) && ((paramByte1 == 16) || (paramByte1 == 20) || (paramByte1 == 22) || (paramByte1 == 80)))
    {
      this.options = ClientUtils.removeItem(SharedStrings.getItems(), paramString);
      if ((this.options != null) && (this.options.length > 0))
        this.optionCount = (byte)this.options.length;
    }
  }

  /**
   * Loads the full shared lists without filtering by code. paramBoolean matters only for type 26,
   * where it adds the options list; types -5, -3 and 53 also record counts or items from other
   * sources.
   */
  public final void loadDefault(byte paramByte, boolean paramBoolean)
  {
    this.type = paramByte;
    if ((paramByte != 16) && (paramByte != 20) && (paramByte != 22) && (paramByte != -2) && (paramByte != 80))
    {
      this.codes = SharedStrings.getKeys();
      if ((this.codes != null) && (this.codes.length > 0))
        this.codeCount = (byte)this.codes.length;
    }
    if ((paramByte != 80) && (paramByte != 12) && (paramByte != 18) && (paramByte != 16) && (paramByte != 20) && (paramByte != 22) && (paramByte != -2))
    {
      this.names = SharedStrings.getNames();
      if ((this.names != null) && (this.names.length > 0))
        this.nameCount = (byte)this.names.length;
      this.values = SharedStrings.getMessages();
      if ((this.values != null) && (this.values.length > 0))
        this.valueCount = (byte)this.values.length;
    }
    if ((paramByte != 12) && (paramByte != 18) && (paramByte != 10) && (paramByte != 20) && (paramByte != 40) && (paramByte != 36) && (ClientUtils.toUnsignedByte(paramByte) != 156) && (paramByte != 34) && (paramByte != -2))
    {
      this.units = SharedStrings.getCodes();
      if ((this.units != null) && (this.units.length > 0))
        this.unitCount = 0;
    }
    if ((paramByte != -2) && ((paramByte == 16) || (paramByte == 20) || (paramByte == 22) || (paramByte == 80) || ((paramByte == 26) && (paramBoolean))))
    {
      this.options = SharedStrings.getItems();
      if ((this.options != null) && (this.options.length > 0))
        this.optionCount = (byte)this.options.length;
    }
    // Only the number of table rows is kept, not the table.
    if (paramByte == -5)
    {
      String[][] arrayOfString = TableConfig.getTable();
      if ((arrayOfString != null) && (arrayOfString.length > 0))
        this.groupCount = (byte)arrayOfString.length;
    }
    if (paramByte == -3)
    {
      String[] arrayOfString1 = DisplayConfig.getLabels();
      if ((arrayOfString1 != null) && (arrayOfString1.length > 0))
        this.listCount = (byte)arrayOfString1.length;
    }
    if (paramByte == 53)
    {
      this.items = SessionHolder.getItems();
      if ((this.items != null) && (this.items.length > 0))
        this.itemCount = (byte)this.items.length;
    }
  }

  /**
   * Returns the stored array itself, not a copy, so a caller's changes show in this record; it is
   * null until a load sets it.
   */
  public final String[] getCodes()
  {
    return this.codes;
  }

  public final byte getCodeCount()
  {
    return this.codeCount;
  }

  public final String[] getItems()
  {
    return this.items;
  }

  public final String[] getNames()
  {
    return this.names;
  }

  public final byte getNameCount()
  {
    return this.nameCount;
  }

  public final String[] getOptions()
  {
    return this.options;
  }

  public final byte getOptionCount()
  {
    return this.optionCount;
  }

  public final String[] getUnits()
  {
    return this.units;
  }

  public final byte getUnitCount()
  {
    return this.unitCount;
  }

  public final String[] getValues()
  {
    return this.values;
  }

  public final byte getValueCount()
  {
    return this.valueCount;
  }

  /**
   * Sets the flag on the first call and asks for garbage collection on every call; System.gc is
   * only a request to the runtime.
   */
  public final void release()
  {
    if (!this.loaded)
      this.loaded = true;
    System.gc();
  }

  /**
   * listCount is set only by loadDefault with type -3.
   */
  public final byte getListCount() {
	return listCount;
}
}
