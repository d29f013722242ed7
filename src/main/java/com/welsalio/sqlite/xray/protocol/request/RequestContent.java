/*
 * Union tags for request content, with 0 left for no content. Each handler reports the tag it
 * serves from these values.
 */
package com.welsalio.sqlite.xray.protocol.request;

public final class RequestContent {
  private RequestContent() { }
  public static final byte DatabasesRequest = 1;
  public static final byte TablesRequest = 2;
  public static final byte ColumnsRequest = 3;
  public static final byte QueryRequest = 4;
  public static final byte ExecuteInsertRequest = 5;
  public static final byte ExecuteUpdateRequest = 6;
}
