/*
 * Maps a bill identifier string to the drawable resource id of its bill-type icon.
 */
package com.aldaria.client.cache;

import com.aldaria.client.Activity.R;

public final class BillIconMapper
{
  /**
   * Returns 0 for strings of two characters or fewer and -1 for 7, 8 or any other value outside
   * the cases; for example "1234517" yields the water icon. A non-digit in that position makes
   * Byte.parseByte throw NumberFormatException.
   */
  public static int getBillIcon(String paramString)
  {
    int i = 0;
    if (paramString.length() > 2)
      // the second-to-last digit selects the bill type
      switch (Byte.parseByte(paramString.substring(paramString.length() - 2, paramString.length() - 1)))
      {
      case 0:
        i = R.drawable.bill_reciept_other;
        break;
      case 1:
        i = R.drawable.bill_reciept_water;
        break;
      case 2:
        i = R.drawable.bill_reciept_electric;
        break;
      case 3:
        i = R.drawable.bill_reciept_gas;
        break;
      case 4:
        i = R.drawable.bill_reciept_tell;
        break;
      case 5:
        i = R.drawable.bill_reciept_mobile;
        break;
      case 6:
        i = R.drawable.bill_mayoralty_reciept;
        break;
      case 9:
        i = R.drawable.bill_reciept_public;
        break;
      default:
        i = -1;
        break;
      }
    return i;
  }
}
