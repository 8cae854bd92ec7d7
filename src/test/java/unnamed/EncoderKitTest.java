/*
 * Loads each encoder class while ProtoRegistry.register is spied on, and collects the descriptors
 * its static initializer registers. It then checks their tag numbers in registration order and
 * that each uses NumberEncoding.DEFAULT. Each class's INSTANCE is shown to refuse both a null and
 * a String value. A second test checks how KeyParametersBuilder.register moves a type from the
 * value-encoder map into the object-encoder map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.mockito.MockedStatic;

public class EncoderKitTest {

    @Test
    public void loadingEachEncoderBuildsItsTagDescriptorsAndEncodeRefusesEveryValue() throws Exception {
        Map<String, List<Integer>> expected = new LinkedHashMap<>();
        expected.put("ScanPricingEncoder", List.of(1, 2, 3, 1, 2));
        expected.put("ScanPricingRegistrar", List.of(1, 2, 3));
        expected.put("ScanRecordRegistrar", List.of(1));
        expected.put("SdkEventEncoder", List.of(1));
        expected.put("SdkEventBindingRegistry", List.of(1, 2, 3, 4, 5));
        expected.put("SerializerRegistrar", List.of(1, 2, 3));
        expected.put("SessionEncoder", List.of(1, 2, 3, 4));
        expected.put("SessionEventEncoder", List.of(1, 2, 3));
        expected.put("SessionEventFieldEncoder", List.of(1, 2, 3));
        expected.put("LogEventEncoder", List.of(1, 2));
        expected.put("LogEventRegistrar", List.of(1, 2, 3, 4));
        expected.put("MessageDecoderRegistrar", List.of(1, 2));
        expected.put("MessageEncoderRegistrar", List.of(1, 2, 3));
        expected.put("ModuleRegistrar", List.of(1, 2, 3, 4));
        expected.put("NetworkEncoder", List.of(1, 2, 3));
        expected.put("ClientEventEncoder", List.of(1, 2, 3));
        expected.put("ProtoRegistrar", List.of(1, 2, 3, 4, 5));
        expected.put("LegacyKeyTypeRegistrar", List.of(1, 2, 3));
        expected.put("ModernKeyTypeRegistrar", List.of(1, 2, 3));
        expected.put("BindingRegistry", List.of(1, 2, 3, 4));
        expected.put("ClassRegistryInitializer", List.of(1, 2, 3));
        expected.put("ConverterRegistrar", List.of(1, 2, 3, 4));
        expected.put("ConverterRegistry", List.of(1, 2, 3));
        expected.put("DefaultConverterRegistry", List.of(1, 2, 3, 4));
        expected.put("ShortConverterRegistry", List.of(1, 2));

        for (Map.Entry<String, List<Integer>> entry : expected.entrySet()) {
            List<JsonWriter> built = new ArrayList<>();
            Class<?> encoderClass;
            // The static mock lasts only for this block, so the class must be initialized inside
            // it; CALLS_REAL_METHODS keeps every other ProtoRegistry method real.
            try (MockedStatic<ProtoRegistry> registry = mockStatic(ProtoRegistry.class, CALLS_REAL_METHODS)) {
                // callRealMethod builds the real descriptor and returns it, so the class receives
                // the same object the test records.
                registry.when(() -> ProtoRegistry.register(any())).thenAnswer(call -> {
                    JsonWriter descriptor = (JsonWriter) call.callRealMethod();
                    built.add(descriptor);
                    return descriptor;
                });
                // Class.forName initializes the class, running its registrations while the spy is
                // active; a class already initialized earlier in this JVM registers nothing here
                // and its tag list comes out empty.
                encoderClass = Class.forName("unnamed." + entry.getKey());
            }
            List<Integer> tags = new ArrayList<>();
            for (JsonWriter descriptor : built) {
                FieldTag tag = descriptor.getProperty(FieldTag.class);
                tags.add(tag.tag());
                assertSame(entry.getKey(), NumberEncoding.DEFAULT, tag.intEncoding());
            }
            // Tags follow the order of register calls, so ScanPricingEncoder's 1, 2, 3, 1, 2 means
            // its tag numbers start again at 1 partway through.
            assertEquals(entry.getKey(), entry.getValue(), tags);

            SdkEncoder encoder = (SdkEncoder) encoderClass.getField("INSTANCE").get(null);
            try {
                encoder.encode(null, null);
                fail(entry.getKey() + " encoded null");
            } catch (NullPointerException expectedFailure) {
            }
            try {
                // A ClassCastException rather than a NullPointerException with a null context
                // means the value is cast before the context is used.
                encoder.encode("value", null);
                fail(entry.getKey() + " encoded a value");
            } catch (ClassCastException expectedFailure) {
            }
        }
    }

    @Test
    public void registeringAnObjectEncoderReplacesTheValueEncoderForThatTypeOnly() {
        HashMap<Class<?>, Object> objectEncoders = new HashMap<>();
        HashMap<Class<?>, Object> valueEncoders = new HashMap<>();
        Object stringValueEncoder = new Object();
        Object longValueEncoder = new Object();
        valueEncoders.put(String.class, stringValueEncoder);
        valueEncoders.put(Long.class, longValueEncoder);
        KeyParametersBuilder builder = new KeyParametersBuilder(objectEncoders, valueEncoders, null);
        SdkEncoder first = (value, context) -> ((ValueWriter) context).writeValue(null, value);
        SdkEncoder second = (value, context) -> ((ValueWriter) context).writeLong(null, 0L);

        // register returns the builder itself, so calls can be chained.
        assertSame(builder, builder.register(String.class, first));
        assertSame(first, objectEncoders.get(String.class));
        // Registering an object encoder drops the value encoder for the same type, while Long's
        // entry stays.
        assertFalse(valueEncoders.containsKey(String.class));
        assertSame(longValueEncoder, valueEncoders.get(Long.class));

        builder.register(String.class, second);
        // A second registration for String replaces the first instead of adding an entry.
        assertSame(second, objectEncoders.get(String.class));
        assertEquals(1, objectEncoders.size());
    }
}
