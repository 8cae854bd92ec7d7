// Stand-in for the Flutter embedding's MethodCodec: encodes a method call's success or error envelope.
package unnamed;

import java.nio.ByteBuffer;

public interface EnvelopeCodec {
    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String errorCode, String errorMessage, Object errorDetails);
}
