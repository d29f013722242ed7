/*
 * Builds the root Response table. Its three slots hold the union tag byte, the content table
 * offset and an optional error string. The union tag has its own slot ahead of the content, as
 * FlatBuffers lays out unions. The caller builds the content, and any error string, before
 * startResponse, then finishes the buffer with endResponse's offset.
 */
package com.welsalio.sqlite.xray.protocol.response;

import com.google.flatbuffers.FlatBufferBuilder;

// Response protocol, in flatc's Java form (building side only):
//   union ResponseContent { DatabasesResponse = 1, TablesResponse, ColumnsResponse, QueryResponse, ExecuteUpdateResponse }
//   table DatabasesResponse { databases:[string]; }
//   table TablesResponse { tables:[string]; }
//   table ColumnEntry { name:string; type:string; notNull:bool; primaryKey:bool; }
//   table ColumnsResponse { columns:[ColumnEntry]; }
//   table Cell { type:byte (a Cursor.FIELD_TYPE_*); stringValue:string; blobValue:[ubyte]; }
//   table Row { values:[Cell]; }
//   table QueryResponse { columnNames:[string]; rows:[Row]; }
//   table ExecuteUpdateResponse { updateCount:int; }
//   table Response { content:ResponseContent; error:string; }
//   root_type Response;
public final class Response {
  public static void startResponse(FlatBufferBuilder builder) { builder.startTable(3); }
  /**
   * A tag of 0 equals the default and is not written, so readers would see no content type.
   */
  public static void addContentType(FlatBufferBuilder builder, byte contentType) { builder.addByte(0, contentType, 0); }
  public static void addContent(FlatBufferBuilder builder, int contentOffset) { builder.addOffset(1, contentOffset, 0); }
  public static void addError(FlatBufferBuilder builder, int errorOffset) { builder.addOffset(2, errorOffset, 0); }
  public static int endResponse(FlatBufferBuilder builder) { return builder.endTable(); }
}
