package com.belnoren.relist_app;

import java.io.ByteArrayOutputStream;

/** Writes small ONNX models by hand (protobuf wire format), for the photo-edit cutout. */
final class OnnxModels {
    private OnnxModels() {
    }

    /**
     * A model that maps a [1,3,320,320] image to its channel mean, [1,1,320,320], padded with a
     * doc string to exactly {@code size} bytes.
     */
    static byte[] channelMean(int size) {
        byte[] axes = concat(field(1, "axes".getBytes()), varintField(8, 1), varintField(20, 7));
        byte[] node = concat(field(1, "input".getBytes()), field(2, "output".getBytes()), field(4, "ReduceMean".getBytes()), field(5, axes));
        byte[] graph = concat(field(1, node), field(2, "mask".getBytes()), field(11, tensor("input", 3)), field(12, tensor("output", 1)));
        byte[] model = concat(varintField(1, 7), field(7, graph), field(8, concat(field(1, new byte[0]), varintField(2, 13))));
        int padding = size - model.length - 1;
        while (padding + varint(padding).length != size - model.length - 1) {
            padding--;
        }
        byte[] doc = new byte[padding];
        java.util.Arrays.fill(doc, (byte) ' ');
        return concat(model, field(6, doc));
    }

    private static byte[] tensor(String name, int channels) {
        byte[] shape = concat(dim(1), dim(channels), dim(320), dim(320));
        byte[] tensorType = concat(varintField(1, 1), field(2, shape));
        return concat(field(1, name.getBytes()), field(2, field(1, tensorType)));
    }

    private static byte[] dim(long value) {
        return field(1, varintField(1, value));
    }

    private static byte[] field(int number, byte[] payload) {
        return concat(varint(number << 3 | 2), varint(payload.length), payload);
    }

    private static byte[] varintField(int number, long value) {
        return concat(varint(number << 3), varint(value));
    }

    private static byte[] varint(long value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
