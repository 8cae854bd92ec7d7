package com.google.mlkit.genai.schema.guided;

import unnamed.SchemaType;

/**
 * Pairs a generable detail with the SchemaType it targets.
 */
public interface GenerableProvider {

    GenerableDetail<?> getGenerableDetail();

    SchemaType getTargetClass();
}
