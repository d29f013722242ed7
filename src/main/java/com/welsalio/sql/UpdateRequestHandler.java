/*
 * Serves update requests. The step decodes each UpdateArg into an UpdateArgument, passes the
 * database name, SQL and arguments to SqlHelper.update, and returns the resulting count in an
 * ExecuteUpdateResponse.
 */
package com.welsalio.sql;

import androidx.annotation.NonNull;

import com.google.flatbuffers.FlatBufferBuilder;
import com.welsalio.sqlite.xray.protocol.request.ExecuteUpdateRequest;
import com.welsalio.sqlite.xray.protocol.request.Request;
import com.welsalio.sqlite.xray.protocol.request.RequestContent;
import com.welsalio.sqlite.xray.protocol.response.ExecuteUpdateResponse;
import com.welsalio.sqlite.xray.protocol.response.ResponseContent;

import java.util.ArrayList;
import java.util.List;

class UpdateRequestHandler extends RequestHandler {

    UpdateRequestHandler(@NonNull SqlHelper sqlHelper) {
        super(sqlHelper);
    }

    @Override
    byte contentType() {
        return RequestContent.ExecuteUpdateRequest;
    }

    @NonNull
    @Override
    Transformer<FlatBufferBuilder, HandlerResult> transformer(@NonNull Request request) {
        ExecuteUpdateRequest updateRequest = (ExecuteUpdateRequest) request.content(new ExecuteUpdateRequest());
        return builder -> {
            int argsLength = updateRequest.argsLength();
            List<UpdateArgument> args = new ArrayList<>(argsLength);
            // Arguments keep their request order, which ArgBinder maps to parameters 1..n. A
            // request without an args vector gives an empty list.
            for (int i = 0; i < argsLength; i++) {
                args.add(new UpdateArgument(updateRequest.args(i)));
            }
            int result = sqlHelper.update(updateRequest.databaseName(), updateRequest.query(), args);
            ExecuteUpdateResponse.startExecuteUpdateResponse(builder);
            // A count of 0 equals the field default and is not written; readers then see the
            // default 0.
            ExecuteUpdateResponse.addUpdateCount(builder, result);
            return new HandlerResult(ResponseContent.ExecuteUpdateResponse, ExecuteUpdateResponse.endExecuteUpdateResponse(builder));
        };
    }

}
