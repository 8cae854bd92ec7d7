/*
 * Checks that GenerableDetail and its nested GuideDetail compare by value. Two details built from
 * equal descriptions and equal guide lists must be equal and hash alike. A guide copied with only
 * its name changed must equal a guide built fresh with that name.
 */
package com.google.mlkit.genai.schema.guided;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.junit.Test;

public class GenerableDetailTest {
    private static final KClass<?> STRING = JvmClassMappingKt.getKotlinClass(String.class);

    /**
     * Every guide this helper builds shares all constructor arguments except the name, so whether
     * two of its guides are equal depends on the name alone.
     */
    private static GenerableDetail.GuideDetail guide(String name) {
        return new GenerableDetail.GuideDetail(name, STRING, false, "the title", 3, 1, 10.0, 0.0, null, true, STRING);
    }

    @Test
    public void equalDetailsCompareAndHashEqualAndCopyChangesOneField() {
        GenerableDetail<?> first = new GenerableDetail<>("A listing", List.of(guide("title")));
        GenerableDetail<?> second = new GenerableDetail<>("A listing", List.of(guide("title")));
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());

        // Every argument to copy except the first matches the helper's fixed values, so the
        // renamed guide must differ from the original only by name.
        GenerableDetail.GuideDetail renamed = guide("title").copy("name", STRING, false, "the title", 3, 1, 10.0, 0.0, null, true, STRING);
        assertEquals("name", renamed.getName());
        assertEquals(guide("name"), renamed);
        assertNotEquals(guide("title"), renamed);
    }
}
