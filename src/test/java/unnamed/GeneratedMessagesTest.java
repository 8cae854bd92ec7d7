/*
 * Checks the message classes' shared machinery: SchemaRegistry caching, dynamicMethod dispatch in
 * its enum and int forms, builders, and parsing into unknown fields. It also checks the presence
 * bits and lists that TelemetryEvent setters maintain. The messages are split into two groups by
 * how their dispatch is coded, since only the enum-coded ones return a parser. Private fields are
 * read by reflection to see the setters' effects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class GeneratedMessagesTest {
    /**
     * getDeclaredField looks only at the message's own class, so the name must be declared on the
     * concrete type, not on a superclass.
     */
    private static Object field(Object message, String name) throws Exception {
        Field field = message.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(message);
    }

    @Test
    public void schemaRegistryKeepsOneSchemaPerMessageClass() {
        MessageSchema schema = SchemaRegistry.INSTANCE.getSchema(ShelfProto.class);
        assertSame(schema, SchemaRegistry.INSTANCE.getSchema(ShelfProto.class));
        assertNotSame(schema, SchemaRegistry.INSTANCE.getSchema(SettingsMessage.class));
        assertTrue(schema.newInstance() instanceof ShelfProto);
        assertThrows(IllegalArgumentException.class, () -> SchemaRegistry.INSTANCE.getSchema(String.class));
        // No default instance, so no message info.
        assertThrows(RuntimeException.class, () -> SchemaRegistry.INSTANCE.getSchema(HeaderMessage.class));
    }

    @Test
    public void messagesAnswerTheirDispatchAndTheirBuildersBuild() throws Exception {
        List<Class<? extends GeneratedMessageBase>> enumCoded = Arrays.asList(ProtoMessageImpl.class, SettingsProto.class,
                ValueBoundsMessage.class, TimeoutSettings.class, TelemetryEvent.class);
        List<Class<? extends GeneratedMessageBase>> intCoded = Arrays.asList(SettingsMessage.class, ShelfProto.class,
                ScanProtoMessage.class, ProtoPayload.class);
        for (List<Class<? extends GeneratedMessageBase>> group : Arrays.asList(enumCoded, intCoded)) {
            for (Class<? extends GeneratedMessageBase> type : group) {
                GeneratedMessageBase defaultInstance = GeneratedMessageBase.defaultInstanceOf(type);
                // NEW_MUTABLE_INSTANCE gives a new object of the same class rather than the
                // default.
                Object created = defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null);
                assertTrue(type.isInstance(created));
                assertNotSame(defaultInstance, created);
                assertSame(defaultInstance, defaultInstance.dynamicMethod(MethodToInvoke.GET_DEFAULT_INSTANCE, null));
                // The int form reaches the enum-coded messages too, as SchemaRegistry calls it.
                assertSame(defaultInstance, ((RawSchemaInfo) defaultInstance.dynamicMethod(3)).defaultInstance);
                // The builder starts from the default instance, and build returns a separate
                // object, so the shared default is not handed out.
                ProtoLiteBase builder = defaultInstance.createBuilder();
                GeneratedMessageBase built = builder.build();
                assertTrue(type.isInstance(built));
                assertNotSame(defaultInstance, built);
            }
        }
        for (Class<? extends GeneratedMessageBase> type : enumCoded) {
            GeneratedMessageBase defaultInstance = GeneratedMessageBase.defaultInstanceOf(type);
            MessageParser parser = (MessageParser) defaultInstance.dynamicMethod(MethodToInvoke.GET_PARSER, null);
            // The parser is cached, so asking twice yields the same object.
            assertSame(parser, defaultInstance.dynamicMethod(MethodToInvoke.GET_PARSER, null));
            // The two bytes end up in unknownFields as one entry with tag 8 and value 1, which the
            // expected set rebuilds by hand.
            GeneratedMessageBase parsed = (GeneratedMessageBase) parser.parseFrom(new byte[] {8, 1});
            assertTrue(type.isInstance(parsed));
            UnknownFields expected = UnknownFields.create();
            expected.store(8, 1L);
            assertEquals(expected, parsed.unknownFields);
            assertFalse(parsed.unknownFields.isMutable);
        }
        // SettingsMessage, from the int-coded group, answers null for the parser.
        assertNull(GeneratedMessageBase.defaultInstanceOf(SettingsMessage.class).dynamicMethod(MethodToInvoke.GET_PARSER, null));

        ArrayWrapper builder = (ArrayWrapper) GeneratedMessageBase.defaultInstanceOf(ShelfProto.class).createBuilder();
        ArrayWrapper copy = (ArrayWrapper) builder.clone();
        // The clone's unknown-field set is expected to be the very object that the original
        // builder builds.
        assertSame(builder.build(), copy.getUnknownFieldSet());
    }

    @Test
    public void telemetrySettersSetPresenceBitsAndListsGrow() throws Exception {
        TelemetryEvent event = (TelemetryEvent) TelemetryEvent.newBuilder().message;
        // The setters act directly on the builder's message field without any build call; the
        // twelve of them set twelve of the low thirteen bits of zza, which together would make
        // 0x1fff.
        event.setTimestampMs(1);
        event.setVersionName("v");
        event.setAppId("a");
        event.setStatusCode(3);
        event.setOsVersion("o");
        event.setUptimeMs(2);
        event.setCountry("c");
        event.setLanguage("l");
        event.setStartMs(3);
        event.setEndMs(4);
        event.setKind(4);
        event.setPhase(1);
        // Every bit but setModel's 0x2, which reads Build.MODEL.
        assertEquals(0x1ffd, field(event, "zza"));
        assertEquals(2, field(event, "zzg"));
        assertEquals(2, field(event, "zzo"));

        TelemetryEntry element = new TelemetryEntry() {
        };
        event.addEvent(element);
        event.addEvent(element);
        // The same element added twice appears twice; adding does not deduplicate.
        assertEquals(Arrays.asList(element, element), field(event, "zzb"));
        event.clearEvents();
        // Clearing swaps in the shared ObjectArrayList.EMPTY_LIST instead of emptying the old list
        // in place.
        assertSame(ObjectArrayList.EMPTY_LIST, field(event, "zzb"));

        IntList spans = new IntList(new int[] {7, 8}, 2, false);
        event.addAllSpans(spans);
        event.addAllSpans(spans);
        // Each call appends the whole IntList, keeping duplicates and order.
        assertEquals(Arrays.asList(7, 8, 7, 8), field(event, "zzn"));
    }
}
