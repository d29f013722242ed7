/*
 * Reads the root Request table. getRootAsRequest switches the buffer to little-endian, as
 * FlatBuffers data is stored, and follows the root offset found at the buffer's position.
 * contentType and content then give the union's tag and its table.
 */
package com.welsalio.sqlite.xray.protocol.request;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Request protocol, in flatc's Java form (reading side only):
//   union RequestContent { DatabasesRequest = 1, TablesRequest, ColumnsRequest, QueryRequest,
//                          ExecuteInsertRequest, ExecuteUpdateRequest }
//   table DatabasesRequest {}
//   table TablesRequest { databaseName:string; }
//   table ColumnsRequest { databaseName:string; tableName:string; }
//   table QueryRequest { databaseName:string; query:string; }
//   table ExecuteInsertRequest { databaseName:string; query:string; args:[UpdateArg]; }
//   table ExecuteUpdateRequest { databaseName:string; query:string; args:[UpdateArg]; }
//   table UpdateArg { type:byte (a Cursor.FIELD_TYPE_*); stringValue:string; longValue:long; doubleValue:double; blobValue:[ubyte]; }
//   table Request { content:RequestContent; }
//   root_type Request;
public final class Request extends Table {
  /**
   * The four bytes at the position hold the root table's offset relative to that position, so a
   * value of 12 at position 0 puts the table at byte 12.
   */
  public static Request getRootAsRequest(ByteBuffer _bb) { _bb.order(ByteOrder.LITTLE_ENDIAN); return new Request().__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public Request __assign(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * Returns 0 when the tag is absent, and 0 matches no RequestContent value.
   */
  public byte contentType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Positions the caller's object on the union table instead of allocating one, and returns null
   * when content is absent.
   */
  public Table content(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }
}
