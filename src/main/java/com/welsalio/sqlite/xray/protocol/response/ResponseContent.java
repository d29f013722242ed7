/*
 * Byte tags 1 to 5 naming the kind of response content; the private constructor blocks instances.
 */
package com.welsalio.sqlite.xray.protocol.response;
public final class ResponseContent {
  private ResponseContent() { }
  public static final byte DatabasesResponse = 1;
  public static final byte TablesResponse = 2;
  public static final byte ColumnsResponse = 3;
  public static final byte QueryResponse = 4;
  public static final byte ExecuteUpdateResponse = 5;
}
