/*
 * Runs one insert request against a named database and wraps the outcome in a FlatBuffers update
 * response. apply copies the request's arguments into UpdateArgument objects and hands them with
 * the SQL to the owner's sqlHelper. It then writes the returned count into the caller's builder
 * and returns the table offset tagged with its content type, so the caller can finish the buffer.
 */
package com.welsalio.sql;

import com.google.flatbuffers.FlatBufferBuilder;
import com.welsalio.sqlite.xray.protocol.request.ExecuteInsertRequest;
import com.welsalio.sqlite.xray.protocol.request.UpdateArg;
import com.welsalio.sqlite.xray.protocol.response.ExecuteUpdateResponse;
import com.welsalio.sqlite.xray.protocol.response.ResponseContent;

import java.util.ArrayList;
import java.util.List;

class InsertExecutor implements Transformer<FlatBufferBuilder, HandlerResult> {

    final InsertRequestHandler owner;
    final ExecuteInsertRequest request;
    final String databaseName;
    final String sql;

    InsertExecutor(InsertRequestHandler owner, ExecuteInsertRequest request, String databaseName, String sql) {
        this.owner = owner;
        this.request = request;
        this.databaseName = databaseName;
        this.sql = sql;
    }

    @Override
    public HandlerResult apply(FlatBufferBuilder builder) {
        // Arguments are copied in request order, so list position i matches request argument i;
        // with zero arguments the list is simply empty.
        int argsLength = request.argsLength();
        List<UpdateArgument> args = new ArrayList<>(argsLength);
        for (int i = 0; i < argsLength; i++) {
            UpdateArg arg = request.args(i);
            args.add(new UpdateArgument(arg));
        }

        // Per SqlHelper.insert, this is 1 when a row was inserted and 0 when SQLite returned row
        // id -1.
        int result = owner.sqlHelper.insert(databaseName, sql, args);

        ExecuteUpdateResponse.startExecuteUpdateResponse(builder);
        ExecuteUpdateResponse.addUpdateCount(builder, result);
        // The offset refers into this builder's buffer and is only meaningful to whoever finishes
        // that builder.
        int response = ExecuteUpdateResponse.endExecuteUpdateResponse(builder);

        return new HandlerResult(ResponseContent.ExecuteUpdateResponse, response);
    }

}
