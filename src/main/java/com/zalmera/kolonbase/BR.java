package com.zalmera.kolonbase;

/**
* Ids of the fields used in data binding expressions.
*/
public class BR {
  /**
   * 0 is kept for _all. Field ids start at 1.
   */
  public static final int _all = 0;

  public static final int errorDialogData = 1;

  public static final int item = 2;

  public static final int noTitleDialogData = 3;
}
