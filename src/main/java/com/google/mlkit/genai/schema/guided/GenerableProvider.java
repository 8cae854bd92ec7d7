package com.google.mlkit.genai.schema.guided;

import kotlin.reflect.KClass;

/**
 * Pairs a generable detail with the class it targets.
 */
public interface GenerableProvider {

    GenerableDetail<?> getGenerableDetail();

    KClass getTargetClass();
}
