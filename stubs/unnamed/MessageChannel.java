// Stand-in for the Flutter embedding's BinaryMessenger.BinaryReply: the reply to one message from Dart.
package unnamed;

import java.nio.ByteBuffer;

public interface MessageChannel {
    void reply(ByteBuffer reply);
}
