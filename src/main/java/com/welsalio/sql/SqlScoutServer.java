/*
 * Builds a BaseServer that answers FlatBuffers requests about the app's SQLite databases.
 * Construction shares one SqlHelper among six handlers and files each one under the content-type
 * byte it reports. handleRequest parses the incoming bytes as a Request, looks up the handler for
 * its content type and returns that handler's bytes, or a fixed error response when none is
 * registered. The handler map is filled only in the constructor and only read afterwards.
 */
package com.welsalio.sql;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.flatbuffers.FlatBufferBuilder;
import com.welsalio.base.BaseServer;
import com.welsalio.sqlite.xray.protocol.request.Request;
import com.welsalio.sqlite.xray.protocol.response.Response;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class SqlScoutServer extends BaseServer {
	/**
	 * Set once at class load; indexes 0 and 1 go to the BaseServer constructor, 2 is the error
	 * text and 3 is the duplicate-handler format.
	 */
	private static final String[] strings;

	private final Map<Byte, RequestHandler> handlers = new HashMap<>();

	// Decodes the XOR-encoded string table of this class.
	static {
		String[] decodedStrings = new String[4];
		String encoded = "";
		int state = -1;
		int slot = 0;
		outer: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int position;
			int decodeNow;
			if (length <= 1) {
				position = 0;
				decodeNow = 1;
			} else {
				position = 0;
				decodeNow = 0;
			}
			while (true) {
				if (decodeNow != 0) {
					int keyIndex = position;
					while (true) {
						char ch = chars[position];
						int key;
						switch (keyIndex % 5) {
							case 0:
								key = 91;
								break;
							case 1:
								key = 11;
								break;
							case 2:
								key = 111;
								break;
							case 3:
								key = 56;
								break;
							default:
								key = 4;
								break;
						}
						chars[position] = (char) (ch ^ key);
						keyIndex++;
						if (length != 0) {
							break;
						}
						position = length;
					}
					position = keyIndex;
					decodeNow = 0;
					continue;
				}
				if (length <= position) {
					String decoded = new String(chars).intern();
					switch (state) {
						case 0:
							decodedStrings[slot] = decoded;
							encoded = "";
							state = 1;
							slot = 2;
							continue outer;
						case 1:
							decodedStrings[slot] = decoded;
							slot = 3;
							encoded = "";
							state = 2;
							continue outer;
						case 2:
							decodedStrings[slot] = decoded;
							strings = decodedStrings;
							break outer;
						default:
							decodedStrings[slot] = decoded;
							encoded = "";
							state = 0;
							slot = 1;
							continue outer;
					}
				}
				decodeNow = 1;
			}
		}
	}

	/**
	 * Private, so instances come only from create; the token is passed to BaseServer together with
	 * two string-table values.
	 */
	private SqlScoutServer(@NonNull Context context, @NonNull String token) {
		super(token, strings[0], strings[1]);
		SqlHelper sqlHelper = new SqlHelper(context);
		register(new DatabasesRequestHandler(sqlHelper));
		register(new TablesRequestHandler(sqlHelper));
		register(new ColumnsRequestHandler(sqlHelper));
		register(new QueryRequestHandler(sqlHelper));
		register(new InsertRequestHandler(sqlHelper));
		register(new UpdateRequestHandler(sqlHelper));
	}

	@NonNull
	public static SqlScoutServer create(@NonNull Context context, @NonNull String token) {
		return new SqlScoutServer(context, token);
	}

	/**
	 * Refuses a second handler for a content type that is already taken, naming the registered
	 * class and the byte. Two handlers reporting the same type therefore fail at construction
	 * instead of one silently replacing the other.
	 */
	private void register(@NonNull RequestHandler handler) {
		byte contentType = handler.contentType();
		RequestHandler previousHandler = handlers.get(contentType);
		if (previousHandler != null) {
			throw new IllegalArgumentException(
					String.format(strings[3],
							previousHandler.getClass().getSimpleName(),
							contentType));
		}
		handlers.put(contentType, handler);
	}

	@NonNull
	@Override
	protected byte[] handleRequest(@NonNull byte[] request) {
		ByteBuffer buffer = ByteBuffer.wrap(request);
		// getRootAsRequest reads the root table offset from the start of the wrapped bytes; its
		// content type then selects the handler.
		Request fbRequest = Request.getRootAsRequest(buffer);

		RequestHandler handler = handlers.get(fbRequest.contentType());
		// A content type that none of the six handlers reports gets the error response rather than
		// an exception.
		if (handler == null) {
			return errorResponse();
		}
		return handler.handle(fbRequest);
	}

	@NonNull
	private byte[] errorResponse() {
		// 1024 is only the initial capacity, and the builder grows if needed. Content type 0 is
		// the FlatBuffers union's none value, so the error string is the only payload.
		FlatBufferBuilder errorResponseBuilder = new FlatBufferBuilder(1024);
		final int errorData = errorResponseBuilder.createString(strings[2]);
		Response.startResponse(errorResponseBuilder);
		Response.addError(errorResponseBuilder, errorData);
		Response.addContentType(errorResponseBuilder, (byte) 0);
		errorResponseBuilder.finish(Response.endResponse(errorResponseBuilder));

		// sizedByteArray copies just the finished bytes out of the builder's larger backing
		// buffer.
		return errorResponseBuilder.sizedByteArray();
	}

}
